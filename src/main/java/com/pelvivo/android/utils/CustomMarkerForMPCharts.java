/*
 * Draws a chart tooltip that shows the time, the value and the label of the touched stack segment.
 * The highlighted entry's x value is the index into the x-label list and into the list of per-bar
 * value arrays. The x labels hold epoch milliseconds. The highlight's stack index picks both the
 * value and the title. The time is formatted with the pattern and time zone from CredUtil. When
 * drawing, the marker is placed left or right of the touch point depending on which half of the
 * canvas the point falls in, and its background is swapped to match.
 */
package com.pelvivo.android.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivo.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import utils.CredUtil;

public class CustomMarkerForMPCharts extends MarkerView {

    private TextView tvContent;
    private RelativeLayout relativeLayout;

    private MPPointF mOffset;
    private List<float[]> valuesList;
    private ArrayList<String> xvals;
    private Context con;
    private String[] titles;

    /**
     * The lists are kept by reference. xvals and yvals need an element for every x index the chart
     * can highlight, and titles and each value array must cover every stack index.
     */
    public CustomMarkerForMPCharts(Context context, int layoutResource, List<float[]> yvals,ArrayList<String> xvals, String[] titles) {
        super(context, layoutResource);
        // text view for the content and its background layout
        tvContent = (TextView) findViewById(R.id.tvContent);
        relativeLayout = (RelativeLayout) findViewById(R.id.text_back_layout);
        valuesList = yvals;
        this.xvals = xvals;
        this.con = context;
        this.titles = titles;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if(e == null || highlight == null)
            super.refreshContent(e, highlight);
        else {

            String x = xvals.get((int) e.getX());

            // The float x is truncated to an index, so x = 2.7 reads element 2. A label that is
            // not a whole number makes Long.parseLong throw NumberFormatException.
            long timeStamp = Long.parseLong((xvals.get((int) e.getX())));

            // The formatter is built on each refresh, so every call uses the format and zone that
            // CredUtil holds at that moment.
            SimpleDateFormat format = new SimpleDateFormat(CredUtil.INSTANCE.getTimeFormat(), Locale.getDefault());
            format.setTimeZone(TimeZone.getTimeZone(CredUtil.INSTANCE.getTimeZone()));
            String time = format.format(new Date(timeStamp));

            float[] vals = valuesList.get((int) e.getX());

            // A highlight that is not on a stack segment reports -1, so it is treated as the first
            // segment.
            int stackIndex = highlight.getStackIndex() < 0 ? 0 : highlight.getStackIndex();
            tvContent.setText("Time : "+time+"\n Distribution (%) : "+vals[stackIndex]+"\n Label :"+titles[stackIndex]);

            // this will perform necessary layouting
            super.refreshContent(e, highlight);
        }
    }

    @Override
    public MPPointF getOffset() {

        // The offset is computed on first use and cached, so it reflects the marker's size at that
        // moment. A 200×80 view gives (-100, -80).
        if(mOffset == null) {
            // center the marker horizontally, above the point
            mOffset = new MPPointF(-(getWidth() / 2), -getHeight() );
        }

        return mOffset;
    }

    @Override
    public void draw(Canvas canvas, float posx, float posy) {
        // Only the y part of this offset is used; the x shift is worked out below from the canvas
        // half.
        MPPointF offset = getOffsetForDrawingAtPoint(posx,posy);
        int saveId = canvas.save();

        // With a 1000-pixel canvas and a 300-pixel marker, width is 500. A touch at x = 400
        // translates to 400 − 30 = 370. A touch at x = 700 translates to 700 − 500 − 20 = 180.
        int width = (int)(canvas.getWidth()/2);
        int translate_width = getWidth()/10 ;
        int translate_width_right = getWidth()/15 ;

        if (posx < width) {
            canvas.translate(posx-translate_width, ((posy + offset.y)));
            relativeLayout.setBackground(con.getResources().getDrawable(R.drawable.marker_left));
        }else {

            canvas.translate(posx-width-translate_width_right,((posy + offset.y)));
            relativeLayout.setBackground(con.getResources().getDrawable(R.drawable.marker_right));

        }
        // Draws the view itself at the translated origin. restoreToCount then undoes the
        // translation so later chart drawing is not shifted.
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

}
