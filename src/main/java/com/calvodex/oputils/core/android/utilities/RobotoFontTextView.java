/*
 * Text view that reads a font name from its styled attributes, turns it into a Roboto asset file
 * name and sets the matching typeface through Util, except in layout editor previews.
 */
package com.calvodex.oputils.core.android.utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvodex.oputils.core.R;

public class RobotoFontTextView extends AppCompatTextView {

    public RobotoFontTextView(Context context) {
        super(context);
    }

    public RobotoFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RobotoFontTextView);
        String font = typedArray.getString(R.styleable.RobotoFontTextView_textFontName);

        if(font == null)
            font = "Regular";
        // A missing attribute yields Roboto-Regular.ttf; a value of Bold yields Roboto-Bold.ttf.
        font = "Roboto-"+font+".ttf";

        // Recycled only after the string is read, since values can't be taken from a recycled
        // array.
        typedArray.recycle();

        setFont(context, font);
    }

    public void setFont(Context context, String font){
        if(!isInEditMode()) {
            setTypeface(Util.INSTANCE.getTypeFace(font, context));
        }
    }

    public void setNotes(String notes) {
        setText(notes);
    }


}
