/*
 * Shows a dialog whose review button, set in a bundled medium-weight Roboto font, reports clicks
 * to the Callback passed to setCallback. The view is built from the customized_user_content layout
 * on each onCreateView. Clicks do nothing until a callback is registered.
 */
package com.calvodex.oputils.android.privacydialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.calvodex.oputils.R;

/**
 * Dialog fragment whose review action hands control to {@link Callback#onCustomize()}.
 */
public class PrivacyDialog extends DialogFragment {

    ImageView imageView;

    Button review_Action;

    /**
     * Held as a plain field, so it is not kept when the fragment is re-created by the system and
     * must be set again on the new instance.
     */
    private Callback callback;

    public void setCallback(Callback callback) {

        this.callback = callback;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The third argument is false because a DialogFragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.customized_user_content, container, false);
        review_Action = view.findViewById(R.id.review_action);
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_medium);
        review_Action.setTypeface(typeface);



        review_Action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against clicks that arrive before setCallback is called, or after it is
                // called with null.
                if (callback != null) {
                    callback.onCustomize();
                }

            }
        });




        return view;
    }

    public interface Callback{
        void onCustomize();
        void onCancel();
    }





}
