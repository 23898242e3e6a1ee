/*
 * Draws survey points over the image this view shows. onDraw lets ImageView paint the image first.
 * It then takes each WifiPoT that has coordinates, multiplies its plan-pixel position by the
 * current scale, and draws a circle in the colour MEWiFiUtility gives for its dBm level. It can
 * also write that level in black beside the circle. refreshFloorPlanForSelectedNetwork swaps in a
 * new point list and scale and invalidates, so the next onDraw uses them. Callers set the public
 * flags directly. onDraw reads purposeHeatmap and showSignalStrengthInHeatmap, and onTouchEvent
 * reads recognizeTouch.
 */
package com.calvodex.wifimonitor.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.calvodex.wifimonitor.brain.custom_objects.WifiPoT;
import com.calvodex.wifimonitor.brain.planmgr.Plan;
import com.calvodex.wifimonitor.surveymanager.MEWifiSurvey;
import com.calvodex.wifimonitor.surveyreport.MESurveyHeatmap;
import com.calvodex.wifimonitor.utility.MEWiFiUtility;

import java.util.ArrayList;

/**
 * The survey report drawn at the plan's full size for export: the plan with a mark at each survey point of the
 * chosen network, a wide translucent spot for a heatmap, a pin otherwise, with the signal level written beside it.
 */
public class METouchImageView extends ImageView {
    public int reportPurpose;
    public boolean purposeHeatmap = true;
    public boolean showSignalStrengthInHeatmap = true;
    public boolean purposePdfGeneration;
    public boolean recognizeTouch = true;
    public boolean relayTouch;
    public boolean recognizeLongPress = true;
    public String currentlySelectedNetwork;
    public MESurveyHeatmap surveyHeatmap;
    private MEWifiSurvey survey;
    private Plan plan;
    private ArrayList<WifiPoT> points = new ArrayList<>();
    private float scale = 1.0F;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public METouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSurvey(MEWifiSurvey survey) { this.survey = survey; }

    public void setPlan(Plan plan) { this.plan = plan; }

    public void refreshFloorPlanForSelectedNetwork(ArrayList<WifiPoT> points, float scale, int selected) {
        // A null list becomes an empty one, so onDraw draws no points instead of failing in its
        // loop.
        this.points = points == null ? new ArrayList<WifiPoT>() : points;
        this.scale = scale;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The && short-circuits, so when recognizeTouch is false ImageView never sees the event
        // and the view reports it as not handled.
        return recognizeTouch && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(24);
        for (WifiPoT pot : points) {
            // A point with no coordinates has no place on the plan, so it is skipped.
            if (pot.getCoordinates() == null) continue;
            // The scale maps plan pixels to view pixels. For example, a point at (200, 50) with
            // scale 0.5 lands at (100, 25).
            float x = pot.getCoordinates().getCoordinateX() * scale, y = pot.getCoordinates().getCoordinateY() * scale;
            paint.setColor(MEWiFiUtility.getColorForSignalLevel(pot.getSignalLeveldBm()));
            // This must come after setColor, because setColor also sets alpha from the colour. 120
            // of 255 makes the wide heatmap spots translucent so overlapping spots and the plan
            // show through, while pins stay opaque.
            paint.setAlpha(purposeHeatmap ? 120 : 255);
            canvas.drawCircle(x, y, purposeHeatmap ? 60 : 12, paint);
            if (showSignalStrengthInHeatmap) {
                // Opaque black resets the alpha for the label. The next point's setColor replaces
                // the black again. The text starts 14 px right of centre, just past the 12 px pin
                // radius but inside a 60 px heatmap spot.
                paint.setColor(Color.BLACK);
                canvas.drawText(pot.getSignalLeveldBm() + " dBm", x + 14, y, paint);
            }
        }
    }
}
