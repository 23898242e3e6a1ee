/*
 * Shows a promotional dialog with a learn-more button, a close button and a don't-show-again link,
 * and reports each choice to a Callback. The Callback must be set before any of these is tapped,
 * because the handlers call it without a null check. onCreateDialog inflates the layout, applies
 * an asset font and a drawable background, and sets the width to 85% of the screen. Two preference
 * flags are written: one marks that the banner has been shown once, and the other records that the
 * user opted out.
 */
package com.calvodex.oputils.android.utilities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calvodex.oputils.R;
import com.zoho.apptics.analytics.AppticsEvents;
import com.zoho.apptics.analytics.ZAEvents;

public class PromotionView extends DialogFragment {


    ImageView close_banner;
    Button review_Action;
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * onCustomize runs after the learn-more link has been tried, and onCancel runs when the user
     * closes the dialog or opts out.
     */
    public interface Callback{

        void onCustomize();

        void onCancel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        @SuppressLint("InflateParams") View rootView = getLayoutInflater().inflate(R.layout.promotion_view, null);
        Button learnMore = rootView.findViewById(R.id.opm_site_click);
        ImageView close_btn = rootView.findViewById(R.id.close_banner);
        Typeface sourceSansPro = Typeface.createFromAsset(requireContext().getAssets(), "fonts/Roboto-Medium.ttf");
        learnMore.setTypeface(sourceSansPro);
        builder.setView(rootView);
        AlertDialog alertDialog = builder.create();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.promotion_border));
        alertDialog.show();
        // Opening the browser sits in a try block, so a device with no activity for ACTION_VIEW
        // still reaches onCustomize.
        learnMore.setOnClickListener(view -> {
            AppticsEvents.INSTANCE.addEvent(ZAEvents.OPMPLUS_ADVERTISEMENT.LEARNMORE_CLICKED);
            Uri uri = Uri.parse("https://www.vendor.example/it-operations-management/?plink=NetFlowAndroidApp");
            Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(webIntent);
            }catch (Exception ignored){

            }
            callback.onCustomize();
        });
        TextView dontshow = rootView.findViewById(R.id.dont_show);
        dontshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the opt-out as the string "true" before the callback is told to cancel.
                AppDelegate.Instance.writeSharedPreferences("DONT_SHOW_OPMPLUS_AD", "true");
                AppticsEvents.INSTANCE.addEvent(ZAEvents.OPMPLUS_ADVERTISEMENT.DO_NOT_SHOW_AGAIN);
                callback.onCancel();
            }
        });
        // On the first showing the flag still reads "false", so the opt-out link is hidden and the
        // flag is set. Later showings offer the link.
        boolean first = AppDelegate.Instance.readEncryptedValue("OPMPLUS_SHOWN_ONCE", "false").equals("false");
        if (first) {
            dontshow.setVisibility(View.GONE);
            AppDelegate.Instance.writeSharedPreferences("OPMPLUS_SHOWN_ONCE", "true");
        }
        try {
            close_btn.setOnClickListener(view -> {
                callback.onCancel();
            });
        } catch (Exception ignored) {

        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        // Copies the window's current attributes so that only the width is changed.
        lp.copyFrom(alertDialog.getWindow().getAttributes());

        // The width comes from the whole display: a 1080-pixel-wide screen gives 1080 × 0.85 = 918
        // pixels.
        int width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.85f);

        //set dialog width
        lp.width = width;
        alertDialog.getWindow().setAttributes(lp);

        return alertDialog;
    }
}
