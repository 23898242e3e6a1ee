/*
 * TextView that applies a Roboto typeface named by a styleable attribute, loaded through OPMUtil's
 * shared font cache. The code-only constructor applies no font.
 */
package com.pelvivo.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelvivo.R;
import com.pelvivo.android.utils.OPMUtil;

public class VarelaRegularTextViewInPlugin extends TextView {

    public VarelaRegularTextViewInPlugin(Context context) {
        super(context);
    }

    public VarelaRegularTextViewInPlugin(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VarelaRegularTextViewInPlugin);
        String fontName = a.getString(R.styleable.VarelaRegularTextViewInPlugin_varelaFontName);
        String TTF;
        // With no attribute set, the font is Roboto-Regular.ttf. A value of "Bold" gives
        // Roboto-Bold.ttf from the fonts asset folder.
        if (fontName == null) {
            TTF = "Roboto-Regular.ttf";
        } else{
            TTF = "Roboto-"+fontName+".ttf";
        }

            // The TypedArray is recycled once the attribute has been read, before the font is
            // applied.
            a.recycle();
        setFont(context, TTF);
    }

    public void setFont(Context context, String font){
        // In the layout editor preview, the asset font is skipped and the default typeface is
        // kept.
        if(!isInEditMode()){
            setTypeface(OPMUtil.INSTANCE.getTypeFace(font, context));
        }

    }


    public void setNotes(String str){
        setText(str);
    }
}
