package com.calvodex.wifimonitor.brain.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvodex.wifimonitor.R;
import com.calvodex.wifimonitor.utility.Utility;

import java.util.ArrayList;

/**
 * Adapter for the other-apps list. Each row's OtherApp is kept in the row view's tag under
 * TAG_KEY_OTHERAPP, and the click handlers read it from there.
 */
public class MEOtherAppsAdapter extends ArrayAdapter<OtherApp> {

    private static String logtag = "MEWifiApp";

    private final Context context;
    public ArrayList<OtherApp> arrayOtherApps;

    public MEOtherAppsAdapter(Context context, ArrayList<OtherApp> arrayOtherApps) {

        super(context, R.layout.row_other_app, arrayOtherApps);
        this.context = context;
        this.arrayOtherApps = arrayOtherApps;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every call inflates a fresh row, so no tag or listener from another position is carried
        // over.
        View rowView = inflater.inflate(R.layout.row_other_app, parent, false);

        // Stores OtherApp object in TAG of rowView
        // If size of array becomes smaller than index specified, app obj is not assigned to tag
        // Settings values in initializeRow() handles this scenario
        if (arrayOtherApps.size() > position) {
            OtherApp app = arrayOtherApps.get(position);
            if (app == null) {
                return null;
            }
            rowView.setTag(R.id.TAG_KEY_OTHERAPP, app);
        }

        initializeRow(rowView);

        return rowView;
    }

    private void initializeRow(View rowView) {
        // Initialize Values of this row
        initializeValues(rowView);
    }

    private void initializeValues(View rowView) {

        OtherApp objApp = (OtherApp) rowView.getTag(R.id.TAG_KEY_OTHERAPP);

        // A row with no tagged app keeps the layout's default texts and icon and gets no click
        // listeners.
        if (objApp == null) {
            return;
        }
        // Set App name
        TextView textAppName = (TextView) rowView.findViewById(R.id.text_app_name);
        textAppName.setText(objApp.getAppName());

        // Set App description
        TextView textAppDesc = (TextView) rowView.findViewById(R.id.text_app_desc);
        textAppDesc.setText(objApp.getAppDesc());

        // Attach Click Listener for 'Get Now' button
        LinearLayout btnAppGetNow = (LinearLayout) rowView.findViewById(R.id.button_app_get_now);
        btnAppGetNow.setOnClickListener(clickListenerOpenAppInPlayStore);

        // Attach Click Listener for website button
        RelativeLayout btnAppGetInMESite = (RelativeLayout) rowView.findViewById(R.id.button_app_in_me_site);
        btnAppGetInMESite.setOnClickListener(clickListenerOpenAppPageInMESite);

        // Set App Icon
        ImageView imgAppIcon = (ImageView) rowView.findViewById(R.id.img_app_icon);
        imgAppIcon.setBackgroundResource(objApp.getAppIcon());
    }

    /*
        Opens the App's PlayStore link
     */
    private View.OnClickListener clickListenerOpenAppInPlayStore = new View.OnClickListener() {
        public void onClick(View v) {

            launchAppPageInPlayStore(v);

        }

    };

    /*
        This method launches PlayStore with App's page using the App stored in the parent view's tag
    */
    private void launchAppPageInPlayStore(View viewDescription)
    {
        // Reads the tag from the button's parent, so the Get Now button must sit directly inside
        // the tagged row view.
        OtherApp objApp = (OtherApp) ((View)viewDescription.getParent()).getTag(R.id.TAG_KEY_OTHERAPP);
        if(objApp != null && (objApp.getAppLinkInPlayStore() != null) && (objApp.getAppLinkInPlayStore().length() != 0))
        {
            Utility.openPlayStoreLink(objApp.getAppLinkInPlayStore(), getContext());
        }
        else
        {
            Utility.makeCustomToast(getContext(), "Couldn't launch PlayStore",Toast.LENGTH_SHORT).show();
        }
    }

    /*
        Opens the App's page on the website
     */
    private View.OnClickListener clickListenerOpenAppPageInMESite = new View.OnClickListener() {
        public void onClick(View v) {
            launchAppPageInMESite(v);
        }

    };

    /*
        This method launches App's website using App's website address
    */
    private void launchAppPageInMESite(View viewBtnLearnMore)
    {
        // Reads the tag from the button's parent, the tagged row. With no app there, or an empty
        // link, a toast is shown instead.
        OtherApp objApp = (OtherApp) ((View)viewBtnLearnMore.getParent()).getTag(R.id.TAG_KEY_OTHERAPP);
        if(objApp != null && (objApp.getAppLinkInMEWebsite() != null) && (objApp.getAppLinkInMEWebsite().length() != 0))
        {
            Utility.openAppPageInMEWebsite(objApp.getAppLinkInMEWebsite(), getContext());
        }
        else
        {
            Utility.makeCustomToast(getContext(), "Couldn't launch App's Website",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null list leaves the current rows unchanged.
     */
    public void refreshOtherAppsList(ArrayList<OtherApp> arrayNewOtherApps)
    {
        // If value hasn't been set
        if(arrayNewOtherApps == null)
            return;

        // Else clear and repopulate list in this adapter
        arrayOtherApps = arrayNewOtherApps;
        // clear() empties the list the adapter was built with. Passing that same list object here
        // would empty it before the loop reads it.
        this.clear();
        // Copying item by item keeps the adapter's list and arrayOtherApps in the same order, so
        // getView positions match both.
        for (int i = 0; i < arrayOtherApps.size(); i++) {
            add(arrayOtherApps.get(i));
        }
        this.notifyDataSetChanged();
    }

}
