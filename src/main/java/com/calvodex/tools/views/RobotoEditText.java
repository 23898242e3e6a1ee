/*
 * Text field that loads a Roboto font by attribute name. Unless the flag attribute is false, it
 * shows a trailing clear icon while it holds text and empties itself when that icon is tapped.
 * Focus, touch and text listeners each recompute the icon from the current text, and setText("")
 * from the touch handler passes through the text watcher, which then removes the icon. A back key
 * press while the keyboard is up is reported to delegate, and checkTextToNotify swaps in an error
 * icon for an empty field.
 */
package com.calvodex.tools.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.calvodex.tools.R;
import com.calvodex.tools.Utils.ToolsUtil;
import com.calvodex.tools.interfaces.Setfunctions;

public class RobotoEditText extends AppCompatEditText {
    /**
     * Set only by the attribute constructor; the single-argument constructor leaves it null and
     * sets up no font or listeners.
     */
    Context context;

    /**
     * Optional receiver of Set("", 0) on a back press before the keyboard handles it; may stay
     * null.
     */
    public Setfunctions delegate;

    public RobotoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RobotoEditText);
        String font = a.getString(R.styleable.RobotoEditText_fontType);
        boolean flag = a.getBoolean(R.styleable.RobotoEditText_flag, true);
        if (font == null) {
            font = "Regular";
        }
        // A missing fontType gives "fonts/Roboto-Regular.ttf"; a value of "Medium" gives
        // "fonts/Roboto-Medium.ttf".
        font = "fonts/Roboto-" + font + ".ttf";
        // Recycling after the last read returns the TypedArray for reuse, so no attribute may be
        // read from it afterward.
        a.recycle();
        setFont(context, font);
        if (flag) {

            setOnFocusChangeListener((view, focus) -> {
                EditText editText = (EditText) view;
                String value = editText.getText().toString();

                if (focus) {
                    if (value.equals("")) {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    } else {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                                view.getContext().getResources().getDrawable(R.drawable.textfield_closeimage), null);
                    }
                } else {
                    // On losing focus the icon is hidden only when there is text; an empty field
                    // already has none.
                    if (!value.equals("")) {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    }
                }
            });

            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        // The clear region is the right-side padding, which includes the compound
                        // drawable: with width 400 and total right padding 60, a release at x 340
                        // or more clears the text.
                        int x = (int) motionEvent.getX();
                        EditText editText = (EditText) view;
                        // A tap on the trailing clear icon empties the field
                        if (x >= (editText.getWidth() - editText.getTotalPaddingRight())) {
                            setText("");
                        } else {
                            if (editText.getText().toString().equals("")) {
                                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                            }
                        }
                    }
                    // Returning false leaves the event to EditText, so cursor placement and focus
                    // still happen on the same tap.
                    return false;
                }
            });

            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!editable.toString().equals("")) {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                                context.getResources().getDrawable(R.drawable.textfield_closeimage), null);
                    } else {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    }
                }
            });
        }
    }

    public RobotoEditText(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, @NonNull KeyEvent event) {
        // Only the down event counts, so one back press calls delegate once rather than on both
        // down and up; the event still goes on to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (delegate != null) {
                delegate.Set("", 0);
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }


    /**
     * Shows the error image at the end only when the field is empty; with text it leaves the
     * current icons as they are.
     */
    public void checkTextToNotify() {
        if (getText().toString().equals("")) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                    getContext().getResources().getDrawable(R.drawable.notify_error_image), null);
        }
    }

    public void setFont(Context context, String typeFace) {
        // In the layout editor's preview no font is loaded and the default typeface stays.
        if (!isInEditMode()) {
            Typeface typeface = ToolsUtil.INSTANCE.getTypeFace(typeFace, context);
            setTypeface(typeface);
        }
    }
}
