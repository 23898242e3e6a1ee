package com.calvodex.wifimonitor.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calvodex.wifimonitor.R;

import java.util.ArrayList;

/**
 * Class to draw Bar Charts
 */
public class BarChart {
    /**
     * Starts true so getGraphasBitmap returns null until a draw pass has finished.
     */
    private Boolean drawing = true;
    /**
     * Bar fill colours. Bars cycle through these 11 entries, so the twelfth bar reuses the first
     * colour.
     */
    private int[] Colors = {Color.rgb(255, 157, 140), Color.rgb(153, 202, 255), Color.rgb(255, 235, 153),
            Color.rgb(183, 240, 193), Color.rgb(255, 213, 153), Color.rgb(188, 187, 239),
            Color.rgb(193, 175, 169), Color.rgb(191, 203, 209), Color.rgb(153, 213, 207),
            Color.rgb(247, 204, 254), Color.rgb(226, 164, 145)};

    //Value to draw Bar Charts - Recieved from calling class
    private ArrayList<HolderClass> barchartValue;

    //ImageView to draw BarCharts components
    ImageView yAxisImageView, barChartImageView;

    //Bitmaps to hold the Y axis and BarCharts Image
    public Bitmap bitMap, barBitmap;
    //Context of the calling activity
    private Context context;
    //Layout which holds the elements of Bar Charts
    RelativeLayout relativeLayout;
    //Base View of the calling activity
    private View view;


    /**
     * Constructor function which initializes the BarCharts variables
     *
     * @param context      Context of the calling activity
     * @param view         Base view of the calling activity
     * @param barchartData Bar Chart Data of Form <code>ArrayList<HolderClass></code>
     */
    public BarChart(Context context, View view, ArrayList<HolderClass> barchartData) {

        this.barchartValue = barchartData;
        this.context = context;
        this.view = view;

        // The base view must contain both the yaxisview and barchart ids. They are looked up once
        // here and reused by every draw.
        yAxisImageView = (ImageView) view.findViewById(R.id.yaxisview);
        barChartImageView = (ImageView) view.findViewById(R.id.barchart);

    }

    /**
     * Method to update the bar chart values.
     *
     * @param barChartData Data of the Bar Chart
     */
    public void setbarchartValue(ArrayList<HolderClass> barChartData) {
        // Replacing the data redraws at once, so nothing appears unless the chart layout has
        // already been measured.
        this.barchartValue = barChartData;
        draw();
    }

    /**
     * Method to draw the BarChart on a ImageView
     */
    public void draw() {
        // Cleared only at the end of the pass. An early return after a failed bitmap allocation
        // leaves it true.
        drawing = true;
        //Declaration of BarChat variables

        relativeLayout = (RelativeLayout) view.findViewById(R.id.chart_layout);

        // Measured sizes are zero before the first layout pass, and then the whole drawing block
        // below is skipped.
        int widthPixels = relativeLayout.getMeasuredWidth();
        int heightPixels = relativeLayout.getMeasuredHeight();

        // Kept fractional, so a density of 2.625 scales every dp size below by 2.625.
        float density = context.getResources().getDisplayMetrics().density;
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;

//Resetting Image view to 0 before redrawing bar chart
        yAxisImageView.setImageBitmap(null);
        // Both views are emptied before the old bitmaps are recycled, so neither view is left
        // showing a recycled bitmap.
        barChartImageView.setImageBitmap(null);
//Y axis of the bar chart is drawn with 40dp to the left (In Pixels)
        int y_widthPixels = (int) (density * 40);
//If barbitmap is already available recycle it
        if (barBitmap != null)
            barBitmap.recycle();
        if (bitMap != null)
            bitMap.recycle();
//Drawing barchart initialization
        if (heightPixels > 0 && widthPixels > 0) {
            try {
                //Bitmap to store Y axis
                bitMap = Bitmap.createBitmap(y_widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
            } catch (Exception e) {
                return;
            }

            final Canvas canvas = new Canvas(bitMap);
            final Paint paint = new Paint();
            paint.setStrokeWidth(1);
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#AAAAAA"));
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
            paint.setTypeface(typeface);

            //Y axis
            canvas.drawLine(y_widthPixels - 1, 0, y_widthPixels - 1, heightPixels, paint);
            //parallel to x axis
            canvas.drawLine(y_widthPixels - 1, heightPixels - 1, y_widthPixels, heightPixels - 1, paint);

            int max = getXAxisMaxLimit();
            // Rounds the largest value down to a multiple of ten before the headroom is added. 87
            // becomes 80 and then 95, while 90 stays 90 and becomes 105. With no data or no
            // positive value this yields 15, so max is never zero when it is used as a divisor.
            if (max % 10 > 0)
                max = ((max / 10) * 10);

            //Add 15 to the range so that the tallest bar doesn't reach the top
            max = max + 15;

            // Five equal tick intervals. The remainder of the integer division is left over at the
            // top.
            int y_interval = heightPixels / 5;
            for (int i = 0; i <= 5; i++) {
                paint.setTextSize(10 * fontScale);

                if (!(i == 0)) {
                    //Draw the tick marks on the y axis
                    canvas.drawLine(y_widthPixels - density * 5, heightPixels - y_interval * i, y_widthPixels, heightPixels - y_interval * i, paint);
                }

                String str = "";
                // Axis labels show the scale minus 100. With max 95 they read -100, -81, -62, -43,
                // -24 and -5.
                int strlen = (int) paint.measureText(i == 0 ? "-100" : ((max * i) / 5 - 100) + str);
                // The bottom label sits on the baseline. The top one is pushed down 10dp so it
                // stays inside the bitmap, and the middle ones are nudged down a third of that to
                // sit by their tick.
                if (i == 0)
                    canvas.drawText("-100", y_widthPixels - density * 10 - strlen, heightPixels - y_interval * i, paint);
                else if (i == 5)
                    canvas.drawText(((max) - 100) + str, y_widthPixels - density * 10 - strlen, heightPixels - y_interval * i + density * 10, paint);
                else
                    canvas.drawText(((max * i) / 5 - 100) + str, y_widthPixels - density * 10 - strlen, heightPixels - y_interval * i + (density * 10) / 3, paint);
            }
            yAxisImageView.setImageBitmap(bitMap);

            //Drawing BarGraph
            int st_x = (int) (density * 20);
            int space_height = (int) (density * 30);
            Rect bounds = new Rect();
            // Measures only the first character, so the height of 'Z' becomes the width unit for
            // the bars.
            paint.getTextBounds("Zeta-Sample", 0, 1, bounds);
            int hei = bounds.height();

            //One frame width
            int one_cycle_width = st_x + space_height + hei;

            // Each bar takes 20dp + 30dp + hei. At density 2 with hei 14 that is 114 px, so 10
            // bars need 10 * 114 + 60 = 1200 px.
            int width = barchartValue.size() * one_cycle_width + space_height;


            int width1 = widthPixels - y_widthPixels;
            // A chart narrower than the space beside the axis is widened to fill that space, less
            // 20dp.
            if (width < width1)
                width = width1 - st_x;

            try {
                // A non-positive width makes creation throw. The pass then stops with no bar image
                // shown.
                barBitmap = Bitmap.createBitmap(width, heightPixels, Bitmap.Config.ARGB_8888);
            } catch (Exception e) {
                return;
            }

            final Canvas barcanvas = new Canvas(barBitmap);
            barcanvas.drawLine(0, heightPixels - 1, width, heightPixels - 1, paint);

            Paint paint1 = new Paint();
            if (barchartValue.size() > 0) {
                int color_count = 0;
                for (int i = 0; i < barchartValue.size(); i++) {
                    HolderClass value = barchartValue.get(i);
                    // The colour index wraps at the end of the palette, which matches i %
                    // Colors.length.
                    paint1.setColor(Colors[color_count]);

                    barcanvas.save();

                    // Rotating around the label's start point makes the x-axis label read upwards.
                    // Save and restore keep the rotation off the bars.
                    barcanvas.rotate(-90, (float) space_height + ((i) * one_cycle_width), (float) heightPixels - 25);
                    // Reset to grey for every bar, because the value caption below switches the
                    // same paint to a darker colour.
                    paint.setColor(Color.parseColor("#AAAAAA"));
                    barcanvas.drawText(value.getXAxisValue(), (float) space_height + ((i) * one_cycle_width), (float) heightPixels - 25, paint);

                    barcanvas.restore();

                    //Draw vertical bars for the graphs
                    int hei_2 = hei / 2;
                    // Computed in int before conversion, so the height is truncated to whole
                    // pixels. Value 87 with max 95 and height 500 gives a top at 500 - 457 = 43.
                    // The +15 headroom keeps every bar below the top edge.
                    float top_height = heightPixels - (value.getYAxisValue() * heightPixels / max);
                    float bottom_height = heightPixels;
                    // The bar runs from half a glyph height past the label to 20dp + 2 px beyond a
                    // full glyph height. Its width is hei - hei/2 + 2 + 20dp.
                    int start_left = space_height + hei_2 + ((i) * one_cycle_width);
                    int end_right = space_height + ((i) * one_cycle_width) + hei + 2 + st_x;
                    barcanvas.drawRect(start_left, top_height, end_right, bottom_height, paint1);
                    //Write value over the bar graph
                    paint.setColor(Color.parseColor("#555555"));
                    String str = "";
                    int yaxis_strlen = (int) paint.measureText((value.getYAxisValue() - 100) + str);
                    // The caption is centred in the 20dp slot after the label and lifted half a
                    // glyph height above the bar top.
                    barcanvas.drawText(((value.getYAxisValue() - 100) + str), space_height + hei + ((i) * one_cycle_width) + (st_x - yaxis_strlen) / 2, heightPixels - (value.getYAxisValue() * heightPixels / max) - hei_2, paint);

                    color_count++;
                    if (Colors.length <= color_count)
                        color_count = 0;
                }
            } else {

                paint.setColor(Color.parseColor("#ceb123"));
                paint.setTextSize(12 * fontScale);
                String str = "No chart data available";
                // Centred on the visible width beside the axis, not on the bitmap width.
                int strlen = (int) (((float) width1 - paint.measureText(str)) / 2);
                barcanvas.drawText(str, strlen, heightPixels / 2, paint);
            }

            barChartImageView.setImageBitmap(barBitmap);
            // Reached only when both bitmaps were drawn.
            drawing = false;
        }
    }

    /**
     * Takes the maximum of the bar values to set the maximum Y axis limit for the BarCharts
     *
     * @return Maximum limit value for y axis
     */
    private int getXAxisMaxLimit() {
        // Starting at 0 means negative values never raise the limit, and an empty list returns 0.
        int max = 0;
        for (int i = 0; i < barchartValue.size(); i++) {
            if (barchartValue.get(i).getYAxisValue() > max)
                max = barchartValue.get(i).getYAxisValue();

        }
        return max;
    }

    //Scrolls the chart to its end and then back to the start
    private void animate() {
        final HorizontalScrollView barChartScr = (HorizontalScrollView) view.findViewById(R.id.horizontalScrollview);

        Log.e("ScrollWidth", Integer.toString(barBitmap.getWidth() - barChartScr.getMeasuredWidth()));
        if (barBitmap.getWidth() - barChartScr.getMeasuredWidth() > 0) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    barChartScr.smoothScrollTo(barBitmap.getWidth() - barChartScr.getMeasuredWidth(), 0);
                }
            }, 100);

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    barChartScr.smoothScrollTo(0, 0);
                }
            }, 700);
        }
    }

    /**
     * Converting the drawn Graphs to a bitmap
     *
     * @return Bitmap containing the drawn barchart graph
     */
    public Bitmap getGraphasBitmap() {
        // Returns a new bitmap for the caller. It is null while a draw is incomplete or when
        // allocation fails.
        Bitmap bitmap = null;
        if (!drawing) {
            int width = bitMap.getWidth() + barBitmap.getWidth();
            // Adds 300 extra px of height below the chart, left blank.
            int height = bitMap.getHeight() + 300;

            try {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } catch (Exception e) {
                return null;
            }

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            // The white fill comes first so transparent areas of the chart bitmaps come out white
            // in the export.
            paint.setColor(Color.parseColor("#FFFFFF"));
            Rect rect = new Rect(0, 0, width, height);
            canvas.drawRect(rect, paint);
            // The axis sits at the left edge, and the bars start right after it at the axis
            // bitmap's width.
            canvas.drawBitmap(bitMap, 0, 0, null);
            canvas.drawBitmap(barBitmap, bitMap.getWidth(), 0, null);

        }
        return bitmap;
    }
}
