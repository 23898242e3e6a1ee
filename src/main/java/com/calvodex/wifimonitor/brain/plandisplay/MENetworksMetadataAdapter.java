package com.calvodex.wifimonitor.brain.plandisplay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvodex.wifimonitor.R;
import com.calvodex.wifimonitor.brain.custom_objects.WifiPoT;
import com.calvodex.wifimonitor.brain.wifimanager.MEWiFiManager;
import com.calvodex.wifimonitor.utility.MEWiFiUtility;
import com.calvodex.wifimonitor.utility.Utility;

import java.util.ArrayList;

/**
 * Adapter for populating the ListView which contains all available networks in the current plan
 */
public class MENetworksMetadataAdapter extends ArrayAdapter<WifiPoT> {

    private static String logtag = "MEWifiApp";
    private final Context context;
    public ArrayList<WifiPoT> arrayWifiPoTs;
    private Dialog dialogSignalColors = null;
    /**
     * When true, a non-empty alias replaces the SSID in the row.
     */
    public Boolean isShowAlias = false;

    public MENetworksMetadataAdapter(Context context, ArrayList<WifiPoT> wifiPoTs) {
        super(context, R.layout.plan_row_network_metadata, wifiPoTs);
        this.context = context;
        // ArrayAdapter keeps the passed list as its storage, so at this point arrayWifiPoTs and
        // the adapter's items are the same list.
        this.arrayWifiPoTs = wifiPoTs;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Rows are read from arrayWifiPoTs rather than the adapter's storage, so both must hold
        // the same items whenever the grid draws.
        if(arrayWifiPoTs.size() <= position)
            return null;

        WifiPoT wifiPoT = arrayWifiPoTs.get(position);

        if(wifiPoT == null) {
            return null;
        }

        ViewHolder holder = null;
        boolean refreshMode = false;

        if (convertView == null) {
            refreshMode = true;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater
                    .inflate(R.layout.plan_row_network_metadata, parent, false);
            holder = initializeViewHolder(convertView);
            initializeRow(holder);
            convertView.setTag(holder);

            // Set the position of the row inside the viewholder
            holder.position = position;
        } else {
            // holder.position keeps the position the row was last bound to and is updated on
            // rebind, so a recycled row is repopulated when it moves to another position.
            holder = (ViewHolder) convertView.getTag();

            /**
             * Refresh mode implies that data inside the row has to be refreshed/populated.
             * A recycled row is refreshed if it was used for another position OR holds a new PoT.
             */
            if((position != holder.position) || (wifiPoT.isNew())) {
                refreshMode = true;
            }
            holder.position = position;
        }

        // This must be set before initializeWifiMetadata, which reads the reading from the holder.
        holder.wifiPoT = wifiPoT;

        /**
         * Data inside the row is refreshed/populated for the current position if refreshMode is set to TRUE.
         */
        if(refreshMode) {
            initializeWifiMetadata(holder);

            // Clearing the flag lets later calls for the same row skip repopulating until the
            // reading is marked new again.
            wifiPoT.setNew(false);
        }

        return convertView;
    }

    /**
     * Initializes ViewHolder
     * @param row - Row which has to be used for populating data inside ViewHolder
     * @return ViewHolder
     */
    private ViewHolder initializeViewHolder(View row) {
        ViewHolder holder = new ViewHolder();

        holder.ssidValue = (TextView) row.findViewById(R.id.textViewSsidValue);
        holder.bssidValue = (TextView) row.findViewById(R.id.textViewBssidValue);
        holder.channel = (TextView) row.findViewById(R.id.textViewChannel);
        holder.channelValue = (TextView) row.findViewById(R.id.textViewChannelValue);
        holder.frequency = (TextView) row.findViewById(R.id.textViewFrequency);
        holder.frequencyValue = (TextView) row.findViewById(R.id.textViewFrequencyValue);
        holder.signalLevel = (TextView) row.findViewById(R.id.textViewSignalLevel);
        holder.signalLevelValue = (TextView) row.findViewById(R.id.textViewSignalLevelValue);
        holder.imgSignalLevelColorLine = (ImageView) row.findViewById(R.id.img_signal_level_color);

        holder.imgIsWifiSecure = (ImageView) row.findViewById(R.id.img_is_wifi_secure);

        return holder;
    }

    /**
     * Row-level setup hook; currently does nothing.
     * @param holder - Holder that holds reference to all UI elements and associated data inside the row
     */
    private void initializeRow(ViewHolder holder) {}

    /**
     * Populate Wifi Metadata inside the ViewHolder into UI elements of the row for this position.
     * @param holder - ViewHolder containing references to UI elements and corresponding information.
     */
    private void initializeWifiMetadata(ViewHolder holder) {

        WifiPoT wifiData = holder.wifiPoT;
        if(wifiData == null) {
            return;
        }
        wifiData.validate();

        String ssidValue = wifiData.getSsid();
        if(wifiData.getAlias() != null && isShowAlias) {
            if (wifiData.getAlias().length() > 0) {
                ssidValue = wifiData.getAlias();
            }
        }
        // The shown value must be non-null, and an empty one is shown as Hidden SSID.
        holder.ssidValue.setText(ssidValue.length() == 0 ? "Hidden SSID" : ssidValue);
        String bssidValue = wifiData.getBssid();
        holder.bssidValue.setText(bssidValue);

        holder.frequencyValue.setText(wifiData.getFrequencyMHz() + "");
        // Set the right channel value instead of frequency. Ex Channel 3 instead of 2.4GHz
        holder.channelValue.setText(String.valueOf(MEWiFiManager.getChannelForMHzFrequency(wifiData.getFrequencyMHz())));

        holder.signalLevelValue.setText(wifiData.getSignalLeveldBm() + "");

        // Signal level color line
        ImageView imageLine = holder.imgSignalLevelColorLine;
        long currentSignalStrength = (wifiData == null) ? -100 : wifiData.getSignalLeveldBm();
        // Get current device density
        float curDeviceDensity = Utility.getDeviceDensity(context);
        // convert float to int
        int deviceDensity = (int)curDeviceDensity;
        // set minimum device density to 1 to show the colored circle
        deviceDensity = deviceDensity < 1 ? 1 : deviceDensity;
        // create bitmap image with required dimensions
        int imageLineWidth = deviceDensity * 10;
        // The size is 10 px per whole density unit, floored at 1. Density 2.75 gives 2, a 20 x 20
        // bitmap and a circle of radius 10 at its center. Density 0.75 gives 10 x 10. A new bitmap
        // is made on every populate.
        Bitmap bmp = Bitmap.createBitmap(imageLineWidth, imageLineWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setColor(MEWiFiUtility.getColorForSignalLevel(currentSignalStrength));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(imageLineWidth / 2, imageLineWidth / 2, imageLineWidth / 2, paint);

        // Set the bitmap to ImageView
        imageLine.setImageBitmap(bmp);

        // This icon goes into imgIsWifiSecure, so the signal bars replace any lock image in that
        // view.
        setSignalLevelImage(holder, wifiData);
    }

    /** -----------------------------------------------------------------------------------------------
     * Set the lock image for this wifi depending on whether it is secured.
     */
    private void setIsWifiSecure(ViewHolder holder, WifiPoT wifiData) {
        ImageView imgIsWifiSecure = holder.imgIsWifiSecure;
        if(wifiData == null) {
            imgIsWifiSecure.setImageResource(R.drawable.icon_wifiscan_lock_open);
            return;
        }
        if(isWifiSecure(wifiData.getSecurity()))
            imgIsWifiSecure.setImageResource(R.drawable.icon_wifiscan_lock);
        else
            imgIsWifiSecure.setImageResource(R.drawable.icon_wifiscan_lock_open);
    }

    /** -----------------------------------------------------------------------------------------------
     * Set the signal level/status image for this wifi based on signal strength. NOTE : Secured networks show images with a lock
     */
    private void setSignalLevelImage(ViewHolder holder, WifiPoT wifiData) {
        ImageView imgIsWifiSecure = holder.imgIsWifiSecure;
        if(wifiData == null) {
            imgIsWifiSecure.setImageResource(R.drawable.ic_signal_wifi_0_bar_black_24dp);
            return;
        }

        boolean isWifiSecure = isWifiSecure(wifiData.getSecurity());
        // The level is bucketed into 5 steps. Levels 0 to 4 pick a bar drawable and anything else
        // falls back to the empty icon. Level 0 shows the same unlocked icon for secured networks.
        int signalLevel = wifiData.getSignalLevel((int) wifiData.getSignalLeveldBm(), 5);
        if(isWifiSecure) {
            switch(signalLevel) {
                case 0:
                    imgIsWifiSecure.setImageResource(R.drawable.ic_signal_wifi_0_bar_black_24dp);
                    break;

                case 1:
                    imgIsWifiSecure.setImageResource(R.drawable.ic_signal_wifi_1_bar_lock_black_24dp);
                    break;

                case 2:
                    imgIsWifiSecure.setImageResource(R.drawable.ic_signal_wifi_2_bar_lock_black_24dp);
                    break;

                case 3:
                    imgIsWifiSecure.setImageResource(R.drawable.ic_signal_wifi_3_bar_lock_black_24dp);
                    break;

                case 4:
                    imgIsWifiSecure.setImageResource(R.drawable.ic_signal_wifi_4_bar_lock_black_24dp);
                    break;

                default:
                    imgIsWifiSecure.setImageResource(R.drawable.ic_signal_wifi_0_bar_black_24dp);
            }
        } else {
            switch(signalLevel) {
                case 0:
                    imgIsWifiSecure.setImageResource(R.drawable.ic_signal_wifi_0_bar_black_24dp);
                    break;

                case 1:
                    imgIsWifiSecure.setImageResource(R.drawable.ic_signal_wifi_1_bar_black_24dp);
                    break;

                case 2:
                    imgIsWifiSecure.setImageResource(R.drawable.ic_signal_wifi_2_bar_black_24dp);
                    break;

                case 3:
                    imgIsWifiSecure.setImageResource(R.drawable.ic_signal_wifi_3_bar_black_24dp);
                    break;

                case 4:
                    imgIsWifiSecure.setImageResource(R.drawable.ic_signal_wifi_4_bar_black_24dp);
                    break;

                default:
                    imgIsWifiSecure.setImageResource(R.drawable.ic_signal_wifi_0_bar_black_24dp);
            }
        }
    }

    private boolean isWifiSecure(String security) {
        //WPA, WEP, none
        if(Utility.isStringEmpty(security))
            return false;

        // Matching is a case-sensitive substring test, so WPA2 and WPA3 count as secure and any
        // string without WPA or WEP counts as open.
        if(security.indexOf("WPA") != -1 || security.indexOf("WEP") != -1)
            return true;

        return false;
    }





    /**
     * The passed list must not be the adapter's own storage, because clear() would empty it before
     * the copy loop reads it.
     */
    public void refreshWifiMetadata(ArrayList<WifiPoT> wifiPoTs) {
        clear();
        arrayWifiPoTs = wifiPoTs;
        for (int i = 0; i < arrayWifiPoTs.size(); i++) {
            WifiPoT wifiPoT = arrayWifiPoTs.get(i);
            add(arrayWifiPoTs.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * arrayWifiPoTs must be a list other than the adapter's storage, or clear() empties it and
     * nothing is copied back.
     */
    public void refreshWifiMetadata() {
        clear();
        for (int i = 0; i < arrayWifiPoTs.size(); i++) {
            add(arrayWifiPoTs.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * ViewHolder pattern is used for achieving better performance when scrolling a long list
     */
    static class ViewHolder {
        /**
         * position is the position last bound to the row, and wifiPoT is the reading last bound
         * to the row.
         */
        TextView ssidValue;
        TextView bssidValue;
        TextView channel;
        TextView channelValue;
        TextView frequency;
        TextView frequencyValue;
        TextView signalLevel;
        TextView signalLevelValue;
        ImageView imgSignalLevel;
        ImageView imgSignalLevelColorLine;
        ImageView imgIsWifiSecure;
        int position;

        WifiPoT wifiPoT;
    }
}
