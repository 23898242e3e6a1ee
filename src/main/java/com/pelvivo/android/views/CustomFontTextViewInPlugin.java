/*
 * Sets this view's typeface from the font1 attribute read at inflation. The name becomes
 * Roboto-<name>.ttf, which goes to OPMUtil; Regular is used when the attribute is absent.
 */
package com.pelvivo.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelvivo.R;
import com.pelvivo.android.utils.OPMUtil;

/** A TextView in "Roboto-" + font1 + ".ttf" from assets; Roboto-Regular by default. */
public class CustomFontTextViewInPlugin extends TextView {

    public CustomFontTextViewInPlugin(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextViewInPlugin);
        String fontName = a.getString(R.styleable.CustomFontTextViewInPlugin_font1);
        a.recycle();
        // Layout previews run in edit mode, so the asset font is skipped there and the platform
        // font stays.
        if (!isInEditMode()) {
            setTypeface(OPMUtil.INSTANCE.getTypeFace("Roboto-" + (fontName == null ? "Regular" : fontName) + ".ttf", context));
        }
    }
}
