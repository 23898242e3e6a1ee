/*
 * TextView drawn rotated by 90 degrees. It measures itself with width and height swapped, then
 * draws its text layout on a rotated canvas. A bottom vertical gravity selects bottom-to-top
 * reading, and any other gravity reads top to bottom.
 */
package com.pelvivo.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class VerticalTextViewInPlugin extends TextView {
	final boolean topDown;
	int x,y;

	public VerticalTextViewInPlugin(Context context, AttributeSet attrs) {
		super(context, attrs);
		final int gravity = getGravity();
		// Bottom gravity is replaced by top while the horizontal bits are kept, and the text then
		// reads bottom-up.
		if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
			setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
			topDown = false;
		} else
			topDown = true;
    }

	public VerticalTextViewInPlugin(Context context){
		super(context);
		final int gravity = getGravity();
		if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
			setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
			topDown = false;
		} else
			topDown = true;

	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		x = widthMeasureSpec;
		y = heightMeasureSpec;
       // Measures as if the width limit were the height, then swaps the result. A text measured at
       // 200×40 yields a view 40 wide and 200 tall.
       super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();

		canvas.save();

		if (topDown) {
			// Moving the origin to the right edge and rotating 90° clockwise makes the text read
			// top to bottom. The else branch moves the origin to the bottom and rotates -90°, so
			// the text reads bottom to top.
			canvas.translate(getWidth(), 0);
			canvas.rotate(90);
		} else {
			canvas.translate(0, getHeight());
			canvas.rotate(-90);
		}

		// Padding is applied by hand because drawing the layout directly skips TextView's own
		// padding offsets.
		canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());

        // Only the text layout is drawn. super.onDraw is not called, so compound drawables are not
        // painted.
        getLayout().draw(canvas);
        canvas.restore();
    }
}
