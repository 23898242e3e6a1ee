/*
 * Text view whose typeface is set from a fontName XML attribute, or later through setFont, with
 * the font loaded by ToolsUtil. Font loading is skipped in the layout editor.
 */
package com.calvodex.tools.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvodex.tools.R;
import com.calvodex.tools.Utils.ToolsUtil;

public class RobotoTextView extends AppCompatTextView {


    public RobotoTextView(Context context) {
        super(context);
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If the attribute is absent, fontName is null and the default typeface is kept. The
        // one-argument constructor reads no attributes at all.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RobotoTextView);
        String fontName = typedArray.getString(R.styleable.RobotoTextView_fontName);
        // The value has already been read into a String, so the TypedArray can be returned to the
        // system before the font is applied.
        typedArray.recycle();
        if (fontName != null) {
            setFont(context, fontName);
        }
    }


    public void setFont(Context context, String font) {
        // isInEditMode is true in the layout preview, where the font lookup is skipped.
        if (!isInEditMode()) {
            this.setTypeface(ToolsUtil.INSTANCE.getTypeFace(font, context));
        }
    }


    /**
     * Another name for setText.
     */
    public void setNotes(String notes) {
        setText(notes);
    }
}
