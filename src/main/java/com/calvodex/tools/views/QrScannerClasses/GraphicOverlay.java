/*
 * View that keeps a list of Graphic objects and draws them in insertion order on each onDraw. The
 * list is guarded by its own lock, so add and clear may run on threads other than the one drawing.
 */
package com.calvodex.tools.views.QrScannerClasses;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws graphics over the camera preview, scaling them from camera image coordinates to the view.
 */
public class GraphicOverlay extends View {
    private final List<Graphic> graphics = new ArrayList<>();
    private int imageWidth, imageHeight;

    public abstract static class Graphic {
        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public float translateX(float x) {
            // Scales image coordinates to view pixels: with a 640 px wide image on a 1280 px wide
            // view, x 100 becomes 200. Before setImageSize is called, coordinates pass through
            // unchanged.
            return overlay.imageWidth == 0 ? x : x * overlay.getWidth() / overlay.imageWidth;
        }

        public float translateY(float y) {
            return overlay.imageHeight == 0 ? y : y * overlay.getHeight() / overlay.imageHeight;
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    public void clear() {
        synchronized (graphics) {
            graphics.clear();
        }
        // clear requests a redraw from any thread while add does not, so an added graphic alone
        // stays invisible until the next invalidation.
        postInvalidate();
    }

    public void add(Graphic graphic) {
        synchronized (graphics) {
            graphics.add(graphic);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (graphics) {
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
