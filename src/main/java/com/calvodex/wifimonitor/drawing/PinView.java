/*
 * Draws Wi-Fi measurement points on top of a zoomable, pannable floor image, in one of three modes
 * picked at each redraw. Callers hand over the points with setPin, which also asks for a redraw,
 * and may set the public heatmap and signalstrength flags directly. onDraw first lets the base
 * image draw, then picks a mode: blurred coloured circles for the heatmap, plain coloured pins, or
 * pins with a dBm label box. Each point's source-image coordinates are mapped to view coordinates
 * on every draw, so the overlay follows zoom and pan. The pin field is shared scratch state that
 * is overwritten for each point.
 */
package com.calvodex.wifimonitor.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.calvodex.wifimonitor.R;
import com.calvodex.wifimonitor.brain.custom_objects.WifiPoT;
import com.calvodex.wifimonitor.utility.MEWiFiUtility;
import com.calvodex.wifimonitor.utility.Utility;

import java.util.ArrayList;

/**
 * Class contains methods required to handle pin on Images
 */
public class PinView extends SubsamplingScaleImageView {
    // Image to be pinned

    private Bitmap pin;

    //wifi point of truths

    private ArrayList<WifiPoT> arrayWifiPoT = new ArrayList<WifiPoT>();

    /**
     * When true, and heatmap is false, onDraw draws labelled pins instead of plain pins.
     */
    private Boolean isshow = false;

    /**
     * Checked first in onDraw, so it wins over both signalstrength and isshow.
     */
    public boolean heatmap = false;

    /**
     * Either this or isshow being true selects the labelled pin mode.
     */
    public boolean signalstrength = false;

    /**
     * Delegates with a null attribute set, so the view is built from code with default settings.
     */
    public PinView(Context context) {
        this(context, null);
    }


    public PinView(Context context, AttributeSet attr) {
        super(context, attr);
    }



    /**
     * Sets the wifi points to draw and whether the signal strength labels are shown
     */
    public void setPin(ArrayList<WifiPoT> arrayWifiPoT, Boolean isshow) {


        // Stores the caller's list reference. A null list makes onDraw draw only the base image.
        this.arrayWifiPoT = arrayWifiPoT;
        this.isshow = isshow;
        // Schedules onDraw. Setting heatmap or signalstrength alone does not do this.
        invalidate();


    }

    /**
     * Method to draw the bitmap holding images on the screen.
     *
     * @param canvas canvas to draw on
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The base image is drawn first so the pins and circles paint over it.
        super.onDraw(canvas);

        if (arrayWifiPoT != null) {
            // sourceToViewCoord below relies on the image's current scale and offset. Points are
            // therefore drawn only once the view reports itself ready.
            if (isReady()) {
                if (heatmap) {
                    drawHeatmap(canvas);
                } else if (!signalstrength && !isshow) {


                    if (arrayWifiPoT != null && arrayWifiPoT.size() != 0) {
                        for (int i = 0; i < arrayWifiPoT.size(); i++) {
                            WifiPoT obj = arrayWifiPoT.get(i);
                            if (obj != null) {
                                MECoordinates meCoordinates = obj.getCoordinates();
                                if (meCoordinates != null) {
                                    long signalstrength = obj.getSignalLeveldBm();
                                    int colorCode;
                                    // This default is always replaced by one branch of the chain
                                    // below.
                                    colorCode = R.drawable.signalstrength_colorcode_100dbm_copy;

                                    Paint paint = new Paint();
                                    paint.setStyle(Paint.Style.FILL);


                                    // Buckets the level in 10 dBm steps, with the lower bound
                                    // included. For example, -75 falls in [-80, -70) and gets the
                                    // 80dbm drawable, -95 gets the 100dbm drawable, and any
                                    // positive value gets the nosignal drawable.
                                    if (signalstrength < -90) {
                                        colorCode = R.drawable.signalstrength_colorcode_100dbm;
                                    } else if (signalstrength >= -90 && signalstrength < -80) {
                                        colorCode = R.drawable.signalstrength_colorcode_90dbm;
                                    } else if (signalstrength >= -80 && signalstrength < -70) {
                                        colorCode = R.drawable.signalstrength_colorcode_80dbm;
                                    } else if (signalstrength >= -70 && signalstrength < -60) {
                                        colorCode = R.drawable.signalstrength_colorcode_70dbm;
                                    } else if (signalstrength >= -60 && signalstrength < -50) {
                                        colorCode = R.drawable.signalstrength_colorcode_60dbm;
                                    } else if (signalstrength >= -50 && signalstrength < -40) {
                                        colorCode = R.drawable.signalstrength_colorcode_50dbm;
                                    } else if (signalstrength >= -40 && signalstrength < -30) {
                                        colorCode = R.drawable.signalstrength_colorcode_40dbm;
                                    } else if (signalstrength >= -30 && signalstrength < -20) {
                                        colorCode = R.drawable.signalstrength_colorcode_30dbm;
                                    } else if (signalstrength >= -20 && signalstrength < -10) {
                                        colorCode = R.drawable.signalstrength_colorcode_20dbm;
                                    } else if (signalstrength >= -10 && signalstrength <= 0) {
                                        colorCode = R.drawable.signalstrength_colorcode_10dbm;
                                    } else {
                                        colorCode = R.drawable.signalstrength_colorcode_nosignal;
                                    }


                                    // The drawable is decoded again for every point on every
                                    // redraw.
                                    pin = BitmapFactory.decodeResource(getResources(), colorCode);

                                    float dest_width = pin.getWidth();
                                    float dest_height = pin.getHeight();

                                    // Scales to the bitmap's own width and height, so the size
                                    // does not change.
                                    pin = Bitmap.createScaledBitmap(pin, (int) dest_width, (int) dest_height, true);

                                    // The source coordinates are cut to whole pixels before they
                                    // are mapped.
                                    int x = (int) meCoordinates.getCoordinateX();
                                    int y = (int) meCoordinates.getCoordinateY();

                                    PointF sPin = new PointF(x, y);

                                    if (pin != null) {
                                        // Maps the image coordinate to the screen, so the pin
                                        // stays on the same spot of the floor image as the user
                                        // zooms or pans.
                                        PointF vPin = sourceToViewCoord(sPin);
                                        // Subtracts half the bitmap size so the pin is centred on
                                        // the point. The halving is integer division, so a 25 px
                                        // wide pin shifts by 12.
                                        float vX = vPin.x - (pin.getWidth() / 2);
                                        float vY = vPin.y - (pin.getHeight() / 2);
                                        canvas.drawBitmap(pin, vX, vY, paint);
                                    }
                                }
                            }
                        }
                    }

                } else {
                    drawsignalstrength(canvas);
                }

            }
        }


    }


    /**
     * Draws the same bucketed pins as the plain mode, each with a translucent black box above it
     * showing the level in dBm.
     */
    private void drawsignalstrength(Canvas canvas) {
        if (arrayWifiPoT != null && arrayWifiPoT.size() != 0) {
            for (int i = 0; i < arrayWifiPoT.size(); i++) {
                WifiPoT obj = arrayWifiPoT.get(i);
                if (obj != null) {
                    MECoordinates meCoordinates = obj.getCoordinates();
                    if (meCoordinates != null) {
                        long signalstrength = obj.getSignalLeveldBm();
                        int colorCode;
                        colorCode = R.drawable.signalstrength_colorcode_100dbm_copy;

                        Paint paint = new Paint();
                        paint.setStyle(Paint.Style.FILL);


                        if (signalstrength < -90) {
                            colorCode = R.drawable.signalstrength_colorcode_100dbm;
                        } else if (signalstrength >= -90 && signalstrength < -80) {
                            colorCode = R.drawable.signalstrength_colorcode_90dbm;
                        } else if (signalstrength >= -80 && signalstrength < -70) {
                            colorCode = R.drawable.signalstrength_colorcode_80dbm;
                        } else if (signalstrength >= -70 && signalstrength < -60) {
                            colorCode = R.drawable.signalstrength_colorcode_70dbm;
                        } else if (signalstrength >= -60 && signalstrength < -50) {
                            colorCode = R.drawable.signalstrength_colorcode_60dbm;
                        } else if (signalstrength >= -50 && signalstrength < -40) {
                            colorCode = R.drawable.signalstrength_colorcode_50dbm;
                        } else if (signalstrength >= -40 && signalstrength < -30) {
                            colorCode = R.drawable.signalstrength_colorcode_40dbm;
                        } else if (signalstrength >= -30 && signalstrength < -20) {
                            colorCode = R.drawable.signalstrength_colorcode_30dbm;
                        } else if (signalstrength >= -20 && signalstrength < -10) {
                            colorCode = R.drawable.signalstrength_colorcode_20dbm;
                        } else if (signalstrength >= -10 && signalstrength <= 0) {
                            colorCode = R.drawable.signalstrength_colorcode_10dbm;
                        } else {
                            colorCode = R.drawable.signalstrength_colorcode_nosignal;
                        }

                        pin = BitmapFactory.decodeResource(getResources(), colorCode);

                        float dest_width = pin.getWidth();
                        float dest_height = pin.getHeight();

                        pin = Bitmap.createScaledBitmap(pin, (int) dest_width, (int) dest_height, true);

                        int x = (int) meCoordinates.getCoordinateX();
                        int y = (int) meCoordinates.getCoordinateY();

                        PointF sPin = new PointF(x, y);

                        if (pin != null) {
                            PointF vPin = sourceToViewCoord(sPin);
                            float vX = vPin.x - (pin.getWidth() / 2);
                            float vY = vPin.y - (pin.getHeight() / 2);
                            canvas.drawBitmap(pin, vX, vY, paint);


                            Paint textPaint = new Paint();
                            Paint wifiname = new Paint();
                            wifiname.setColor(Color.WHITE);
                            textPaint.setColor(Color.BLACK);
                            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
                            wifiname.setTypeface(typeface);
                            textPaint.setAlpha(130);




                            // Half-width and height of the label box in raw pixels, not scaled by
                            // density.
                            int left=65;
                            int buttom =52;
                            float deviceDimension = Utility.getGreaterDeviceDimension(getContext());
                            float density = Utility.getDeviceDensity(getContext());
                            // Gives the larger screen dimension times density. For example, 800 ×
                            // 1.0 = 800 is below 1000, so the small box (80 px wide) and 18 px
                            // text are used.
                            float res = deviceDimension * density;

                            if (res < 1000) {
                                left = 40;
                                buttom =45;
                            }




                            // The box spans left pixels on each side of the point and runs from
                            // buttom pixels above it down to 10 px above it. The black fill at
                            // alpha 130 lets the map show through.
                            canvas.drawRect(vPin.x - left, vPin.y -buttom, vPin.x + left , vPin.y - 10, textPaint);


                            // Text size steps up at res 1000 and 1200: 18, 22 or 28 px.
                            if (res < 1000) {
                                wifiname.setTextSize(18);
                            } else if (res >= 1000 && res < 1200) {
                                wifiname.setTextSize(22);
                            } else {
                                wifiname.setTextSize(28);
                            }
                            wifiname.setTextAlign(Paint.Align.CENTER);

                            // Centred text at the point's x, with its baseline 20 px above the
                            // point, inside the box drawn above.
                            canvas.drawText( signalstrength + " dBm", vPin.x, vPin.y - 20, wifiname);

                        }


                    }
                }
            }


        }
    }


    //Method to draw heat map on wifi point of truths
    private void drawHeatmap(Canvas canvas) {
        // Heatmap mode draws layered, blurred, translucent circles in each point's signal colour,
        // plus the same dBm label box as drawsignalstrength.
        if (arrayWifiPoT != null && arrayWifiPoT.size() != 0) {
            for (int i = 0; i < arrayWifiPoT.size(); i++) {
                WifiPoT obj = arrayWifiPoT.get(i);
                if (obj != null) {
                    MECoordinates meCoordinates = obj.getCoordinates();
                    if (meCoordinates != null) {
                        long signalstrength = obj.getSignalLeveldBm();
                        // The colour comes from the shared utility rather than from the pin
                        // drawables' buckets.
                        int colorCode = MEWiFiUtility.getColorForSignalLevel(signalstrength);
                        Paint paint = new Paint();
                         // A blur radius of 8 softens each circle's edge so neighbouring points
                         // blend.
                         paint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));
                        paint.setColor(colorCode);
                        PointF sPin = new PointF(meCoordinates.getCoordinateX(), meCoordinates.getCoordinateY());
                        PointF vPin = sourceToViewCoord(sPin);
                        // Circles are drawn in the order 12, 3, 45, 30 px radius with rising alpha
                        // 10, 20, 50, 80. Each later circle paints over the earlier ones, so the
                        // radius-30 ring is the most opaque.
                        paint.setAlpha(10);

                        canvas.drawCircle(vPin.x, vPin.y, 12, paint);
                        paint.setAlpha(20);
                        canvas.drawCircle(vPin.x, vPin.y, 3, paint);


                        // Here the dimension is an int, but res below is still computed as a
                        // float.
                        int deviceDimension = Utility.getGreaterDeviceDimension(getContext());
                        float density = Utility.getDeviceDensity(getContext());


                        paint.setAlpha(50);
                        canvas.drawCircle(vPin.x, vPin.y, 45, paint);
                        paint.setAlpha(80);
                        canvas.drawCircle(vPin.x, vPin.y, 30, paint);




                            // Same label box as drawsignalstrength, but the text uses the default
                            // typeface because no Roboto font is set.
                            Paint textPaint = new Paint();
                            Paint wifiname = new Paint();
                            wifiname.setColor(Color.WHITE);
                            textPaint.setColor(Color.BLACK);

                            textPaint.setAlpha(130);




                            int left=65;
                            int buttom =52;
                            float res = deviceDimension * density;

                            // Same size thresholds as drawsignalstrength: below 1000 the box
                            // shrinks to 80 px wide and 45 px tall.
                            if (res < 1000) {
                                left = 40;
                                buttom =45;
                            }




                            canvas.drawRect(vPin.x - left, vPin.y -buttom, vPin.x + left , vPin.y - 10, textPaint);


                            if (res < 1000) {
                                wifiname.setTextSize(18);
                            } else if (res >= 1000 && res < 1200) {
                                wifiname.setTextSize(22);
                            } else {
                                wifiname.setTextSize(28);
                            }
                            wifiname.setTextAlign(Paint.Align.CENTER);

                            // The label shows the raw level stored for the point, the same value
                            // that chose its colour.
                            canvas.drawText( signalstrength + " dBm", vPin.x, vPin.y - 20, wifiname);

                    }
                }
            }


        }
    }

}
