/*
 * Custom view that draws up to six percentage bars side by side, each labelled with its value,
 * plus a legend of paired text lines stacked upward. setData stores the arrays and a mode, then
 * triggers a redraw. onDraw sizes mode 0 from the whole screen's metrics and mode 1 from the
 * view's own size. The labels and legend arrays must be at least as long as values, and values
 * must not exceed the six-entry colors list.
 */
package com.pelvivo.android.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import com.pelvivo.R;

public class BarGraphview extends View {
    private String[] variables, legendValues;
    private int values[];
    /**
     * Layout mode chosen in setData: 0 is screen-based, 1 is view-based, and any other value draws
     * nothing.
     */
    private int x;
    Paint paint = new Paint();
    int width,height;

    public BarGraphview(Context context) {
        super(context);
    }

    protected void onDraw(Canvas canvas) {

        // Uses system display metrics rather than the view bounds, with 100 px added to the
        // height.
        width=Resources.getSystem().getDisplayMetrics().widthPixels;
        height=Resources.getSystem().getDisplayMetrics().heightPixels+100;
        paint.setStyle(Paint.Style.FILL);
        int initialInterval = 0;
        String colors[] = {"#b39ddb", "#FFCC70", "#A5D6A7", "#b39ddb", "#FFCC70", "#A5D6A7"};
        int adjust_interval = (int) getResources().getDimension(R.dimen.summaryBar_global);
        if(x==0){
            int end_y=height;
            for (int i = 0; i < values.length; i++) {
                int next_interval = initialInterval + adjust_interval;
                paint.setColor(Color.parseColor(colors[i]));
                int curr_init_width = width / 2 + initialInterval;
                // The top of the bar is derived from the axis at 3/5 of the height. For height
                // 1000, adjust 50 and value 40: 50 + 600 - 240 = 410, with the bottom at 650.
                int end_width = adjust_interval + height * 3 / 5 - height * 3 / 5 * values[i] / 100;
                int init_width = width / 2 + next_interval;
                int barAxis = height * 3 / 5;
                // end_y keeps the highest bar top seen so far, that is, the smallest y.
                end_y = end_y > end_width ? end_width : end_y;
                int alignCheck = end_width + 100;
                // If the top sits more than 100 px above the axis, it is moved down by 100 px.
                // Continuing the example, 410 becomes 510, so the drawn bar is 140 px tall.
                end_width = alignCheck - barAxis < 0 ? alignCheck : end_width;
                canvas.drawRect(curr_init_width, end_width, init_width, barAxis + adjust_interval, paint);
                paint.setTextSize(getResources().getDimension(R.dimen.bar_summmary_font));
                paint.setColor(Color.BLACK);
                canvas.drawText(String.valueOf(values[i]) + "%", curr_init_width + 10, end_width - 20, paint);
                // Each bar is adjust_interval wide, followed by a gap of three grid widths.
                initialInterval = next_interval + (int) getResources().getDimension(R.dimen.width_grid) * 3;

            }
            // The legend starts at the bar bottom. Each entry draws its legend value, then the
            // label above it, each step rising 2 × adjust_interval.
            int update_variables = height * 3 / 5 + adjust_interval;
            int axisDiff = update_variables - end_y;
            if(axisDiff<0){
                axisDiff=axisDiff*(-1);
            }
            int yaxis_maxi = axisDiff / 6;
            Typeface font1 = Typeface.createFromAsset(getResources().getAssets(), "fonts/Roboto-Regular.ttf");
            paint.setTypeface(font1);
            // Legend entries are drawn upwards from below the bar axis
            for (int j = 0; j < values.length; j++) {
                paint.setTextSize(getResources().getDimension(R.dimen.bar_summmary_font_preview));
                paint.setColor(Color.BLACK);
                canvas.drawText(String.valueOf(legendValues[j]), adjust_interval * 2, update_variables, paint);
                update_variables -= adjust_interval * 2;
                paint.setTextSize(getResources().getDimension(R.dimen.bar_summmary_font_value));
                paint.setColor(Color.parseColor(colors[j]));
                canvas.drawText(variables[j], adjust_interval * 2, update_variables, paint);
                update_variables -= adjust_interval * 2;
            }
        }
        else if(x==1){
            // In mode 1, bars scale to 2/3 of the view's own height.
            int bar_height=getHeight()*2/3;
            int end_y=getHeight();
            for (int i = 0; i < values.length; i++) {
                // Bars are half as wide as in mode 0, with a gap of one grid width.
                int next_interval = initialInterval + adjust_interval / 2;
                paint.setColor(Color.parseColor(colors[i]));
                int curr_init_width = getWidth() / 2 + initialInterval;
                // For a height of 300, adjust 40 and value 50: bar_height is 200, so the top is 40
                // + 200 - 100 = 140 and the bottom is 240.
                int end_width = adjust_interval + bar_height - values[i] * bar_height / 100;
                int init_width = getWidth() / 2 + next_interval;
                int barAxis = getHeight() * 2 / 3;
                end_y = end_y > end_width ? end_width : end_y;
                // Clamps the top to the bottom, so a negative value gives a zero-height bar
                // instead of one drawn below the axis. For example, -10 gives 260, which is
                // clamped to 240.
                end_width = end_width > barAxis + adjust_interval ? barAxis + adjust_interval : end_width;
                canvas.drawRect(curr_init_width, end_width, init_width, barAxis + adjust_interval, paint);
                paint.setTextSize(getResources().getDimension(R.dimen.bar_summmary_value));
                paint.setColor(Color.BLACK);
                canvas.drawText(String.valueOf(values[i]) + "%", curr_init_width - 5, end_width - 20, paint);
                initialInterval = next_interval + (int) getResources().getDimension(R.dimen.width_grid);

            }

            int update_variables = getHeight() * 2 / 3 + adjust_interval;
            int axisDiff = update_variables - end_y;
            if(axisDiff<0){
                axisDiff=axisDiff*(-1);
            }
            int yaxis_maxi = axisDiff / 6;
            // Legend entries are drawn upwards from below the bar axis
            for (int j = 0; j < values.length; j++) {
                Typeface font1 = Typeface.createFromAsset(getResources().getAssets(), "fonts/Roboto-Regular.ttf");
                paint.setTextSize(getResources().getDimension(R.dimen.bar_summmary_font));
                paint.setTypeface(font1);
                paint.setColor(Color.BLACK);
                canvas.drawText(String.valueOf(legendValues[j]), 25, update_variables, paint);
                update_variables -= adjust_interval;
                paint.setTextSize(getResources().getDimension(R.dimen.bar_summmary_value));
                paint.setColor(Color.parseColor(colors[j]));
                canvas.drawText(variables[j], 25, update_variables, paint);
                update_variables -= adjust_interval;
            }
        }
    }

    /**
     * Stores the array references as given and then invalidates. This must run before the view is
     * first drawn, because onDraw reads values.length.
     */
    public void setData(String[] final_values, int value[], String[] legend_values, int i) {
        values = value;
        variables = final_values;
        legendValues = legend_values;
        x = i;
        this.invalidate();
    }
}
