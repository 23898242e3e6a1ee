/*
 * Text view that picks a Roboto font file from a styled XML attribute and loads it through Util.
 * The two-argument constructor reads the attribute, falls back to Regular, and builds a name such
 * as Roboto-Bold.ttf. The one-argument constructor keeps the default typeface.
 */
package com.calvodex.oputils.android.utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvodex.oputils.R;

public class RobotoFontTextView extends AppCompatTextView {

    public RobotoFontTextView(Context context) {
        super(context);
    }

    public RobotoFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.RobotoFontTextView);
        // Index 0 is the first attribute declared in the RobotoFontTextView styleable.
        String fontStyle = typedArray.getString(0);
        if (fontStyle == null) fontStyle = "Regular"; // Default is Regular Font
        String styleFont = "Roboto-" + fontStyle + ".ttf";
        // The TypedArray is recycled right after the read, so it goes back to the pool before the
        // font is loaded.
        typedArray.recycle();
        setFont(context, styleFont);
    }

    public void setFont(Context context, String fontAssetName){
        // Skipped in the layout editor preview, where the Util font lookup is not run.
        if(!isInEditMode()){
            setTypeface(Util.INSTANCE.getTypeFace(fontAssetName,context));
        }
    }

    public void setNotes(String notes){
        setText(notes);
    }
}
