/*
 * Draws one detected barcode on a GraphicOverlay. draw maps the four edges of the barcode's
 * bounding box from image coordinates into overlay coordinates with translateX and translateY,
 * then dims the whole canvas and strokes the box in red on top.
 */
package com.calvodex.tools.views.QrScannerClasses;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;

/** Graphic instance for rendering barcode position and size within an associated graphic
 * overlay view.
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {

    /**
     * Both paints use this colour, so the box outline is drawn red.
     */
    private static final int TEXT_COLOR = Color.RED;
    private static final float TEXT_SIZE = 54.0f;
    /**
     * Thickness of the box outline, in canvas pixels.
     */
    private static final float STROKE_WIDTH = 6.0f;

    private final Paint rectPaint;
    private final Paint barcodePaint;
    private final FirebaseVisionBarcode barcode;

    /**
     * The barcode is not checked here; a null barcode is only rejected when draw runs.
     */
    BarcodeGraphic(GraphicOverlay overlay, FirebaseVisionBarcode barcode) {
        super(overlay);

        this.barcode = barcode;
        rectPaint = new Paint();
        rectPaint.setColor(TEXT_COLOR);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(STROKE_WIDTH);

        barcodePaint = new Paint();
        barcodePaint.setColor(TEXT_COLOR);
        barcodePaint.setTextSize(TEXT_SIZE);
    }

    /** Dims the canvas and draws the barcode box using the barcode's bounding box coordinates. */
    @Override
    public void draw(Canvas canvas) {
        if (barcode == null) {
            throw new IllegalStateException("Attempting to draw a null barcode.");
        }
        // Copying the integer bounding box into a RectF lets the translated edges keep fractional
        // positions.
        RectF rect = new RectF(barcode.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        // The colour carries a low alpha, so this lays a translucent black over every pixel; the
        // box is drawn afterwards so it stays undimmed.
        canvas.drawColor(Color.parseColor("#20000000"));
        canvas.drawRect(rect, rectPaint);
    }
}
