/*
 * Text view that picks a Roboto font from the textFontName attribute, defaulting to "Regular", and
 * loads it through ToolsUtil.
 */
package com.calvodex.tools.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvodex.tools.R;
import com.calvodex.tools.Utils.ToolsUtil;

public class RobotoFontTextView extends AppCompatTextView {

    public RobotoFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RobotoFontTextView);
        String font = a.getString(R.styleable.RobotoFontTextView_textFontName);
        if (font == null) {
            font = "Regular";
        }
        // Unlike RobotoEditText, no "fonts/" prefix is added: "Bold" gives "Roboto-Bold.ttf".
        font = "Roboto-" + font + ".ttf";
        a.recycle();
        setFont(context, font);
    }

    public RobotoFontTextView(Context context) {
        super(context);
    }

    public void setNotes(String description) {
        setText(description);
    }

    public void setFont(Context context, String typeFace) {
        // Skipped in the layout editor's preview, where the default typeface stays.
        if (!isInEditMode()) {
            Typeface typeface = ToolsUtil.INSTANCE.getTypeFace(typeFace, context);
            setTypeface(typeface);
        }
    }
}
