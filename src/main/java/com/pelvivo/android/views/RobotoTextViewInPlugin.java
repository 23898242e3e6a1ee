/*
 * Does the same font lookup as CustomFontTextViewInPlugin, keyed by its own fontName attribute.
 * The value becomes Roboto-<value>.ttf for OPMUtil, falls back to Regular when unset, and nothing
 * is applied in previews.
 */
package com.pelvivo.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelvivo.R;
import com.pelvivo.android.utils.OPMUtil;

/** A TextView in "Roboto-" + fontName + ".ttf" from assets; Roboto-Regular by default. */
public class RobotoTextViewInPlugin extends TextView {

    public RobotoTextViewInPlugin(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RobotoTextViewInPlugin);
        String fontName = a.getString(R.styleable.RobotoTextViewInPlugin_fontName);
        // The typed array is recycled as soon as the string has been read out, because nothing
        // else from it is needed.
        a.recycle();
        if (!isInEditMode()) {
            setTypeface(OPMUtil.INSTANCE.getTypeFace("Roboto-" + (fontName == null ? "Regular" : fontName) + ".ttf", context));
        }
    }
}
