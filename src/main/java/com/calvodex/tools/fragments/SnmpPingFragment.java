/*
 * Drives an SNMP ping screen. A background task loads a device list, picking a device loads that
 * device's credentials, and the ping button runs a ping with the device's IP address and the
 * chosen credential, then fills nine result fields. The fragment passes itself to ListPopUpWindow
 * as the Setfunctions callback, so picks come back through Set, and id_2 decides whether they
 * apply to devices or credentials. devicesArray and devicesData are kept index-aligned so
 * device_position can reach the JSON entry behind a displayed name. startFlag stays true until the
 * first ping, which builds the result panel once and changes how popups and onResume behave.
 */
package com.calvodex.tools.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.calvodex.tools.R;
import com.calvodex.tools.Utils.ToolsUtil;
import com.calvodex.tools.interfaces.Setfunctions;
import com.calvodex.tools.views.CustomTypefaceSpan;
import com.calvodex.tools.views.ListPopUpWindow;
import com.calvodex.oputils.android.utilities.ResponseFailureException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SnmpPingFragment extends ToolsBaseFragment implements View.OnClickListener,Setfunctions
{
    /**
     * Cached across onCreateView calls so the inflated hierarchy and its state survive the
     * fragment's view being recreated.
     */
    View view=null;
    LinearLayout topLayout,transparentView,loader,emptyView,list_view,loading,list_emptyView;
    ConstraintLayout result_layout;
    ToolsUtil toolsUtil =ToolsUtil.INSTANCE;
    /**
     * Each task field holds the latest run. Starting a new one cancels the old one, and a
     * cancelled AsyncTask skips onPostExecute, so a stale response cannot overwrite fresh views.
     */
    SnmpPingTask snmpTask;
    SnmpListTask deviceListTask,credentialListTask;
    TextView topViewIp,topViewCredential,actionbarTitle,carrierTextView;
    ActionBar.LayoutParams actionBarLayoutParams;
    ImageView reloadDevicesButton,reloadCredentialsButton,credentialListButton,deviceListButton,snmpButton;
    ProgressBar credentialLoader,deviceLoader;
    ListPopUpWindow listPopUpWindow;
    View  action_bar;
    /**
     * id_2 is 0 when the popup and Set work on devices and 1 when they work on credentials.
     * device_position indexes devicesArray and starts at 0.
     */
    int id_2 =0,device_position=0;
    /**
     * Cleared by the first successful ping click. It gates the one-time setBehindView call, the
     * popup dismiss behaviour and the action bar set-up in onResume.
     */
    boolean startFlag=true;
    /**
     * devicesData holds device display names in the same order as the filtered entries of
     * devicesArray.
     */
    ArrayList<String> credentialData = new ArrayList<>(),devicesData = new ArrayList<>();
    JSONArray devicesArray = new JSONArray();
    /**
     * Captured when a ping starts so the result panel's retry button can repeat the same request.
     */
    String device_name,credential_name,device_ip_address;
    ActionBar actionBar;
    /**
     * Result values, filled in the order of the snmpPingKeys array in SnmpPingTask.
     */
    TextView data1,data2,data3,data4,data5,data6,data7,data8,data9;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The first call inflates everything and starts loading devices. Later calls reuse the
        // cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.snmp_layout, container, false);
            // Inflated with no parent because initActionBar later installs it as the action bar's
            // custom view.
            action_bar = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tools_action_bar, null);
            actionBarLayoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            actionbarTitle = action_bar.findViewById(R.id.title);
            // Order matters: setTopView binds deviceLoader, which getDeviceList uses. popUpWindow
            // creates listPopUpWindow, loading and list_view, which a successful device-list
            // response updates.
            setTopView();
            popUpWindow();
            getDeviceList();
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container before it is returned again; re-adding it while attached would throw
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    /**
     * Binds the input row (device IP, credential, their list, reload and loader views, and the
     * ping button) and routes all its clicks to onClick.
     */
    private void setTopView()
    {
        topLayout=view.findViewById(R.id.toplayout);
        // Stays hidden until the first popup is dismissed, when setInputView shows it.
        topLayout.setVisibility(View.GONE);
        transparentView=view.findViewById(R.id.transparentview);
        topViewIp=view.findViewById(R.id.topview_ip);
        topViewIp.setMaxLines(1);
        topViewCredential=view.findViewById(R.id.topview_credential);
        topViewCredential.setMaxLines(1);
        snmpButton=view.findViewById(R.id.snmpbutton);
        deviceListButton=view.findViewById(R.id.devices_list);
        deviceLoader=view.findViewById(R.id.devices_loader);
        // Both spinners are tinted with the theme colour through SRC_IN so the drawable's shape
        // keeps only that colour.
        deviceLoader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.theme_button1),PorterDuff.Mode.SRC_IN);
        reloadDevicesButton=view.findViewById(R.id.reload_devices);
        credentialListButton=view.findViewById(R.id.credentials_list);
        credentialLoader=view.findViewById(R.id.credentials_loader);
        credentialLoader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.theme_button1),PorterDuff.Mode.SRC_IN);
        reloadCredentialsButton=view.findViewById(R.id.reload_credentials);
        deviceListButton.setOnClickListener(this);
        credentialListButton.setOnClickListener(this);
        reloadDevicesButton.setOnClickListener(this);
        reloadCredentialsButton.setOnClickListener(this);
        topViewIp.setOnClickListener(this);
        topViewCredential.setOnClickListener(this);
        snmpButton.setOnClickListener(this);
    }

    /**
     * Binds the result panel. It is called only once, from the first ping, so loader, emptyView,
     * result_layout and data1..data9 are null before then, and setLoader(2) and SnmpPingTask
     * depend on this having run.
     */
    private void setBehindView()
    {
        transparentView.setOnClickListener(this);
        LinearLayout behindLayout=view.findViewById(R.id.behindlayout);
        carrierTextView=behindLayout.findViewById(R.id.behind_carrier_view);
        carrierTextView.setVisibility(View.VISIBLE);
        carrierTextView.setOnClickListener(this);
        TextView nameTextView=view.findViewById(R.id.pingheader2);
        result_layout=view.findViewById(R.id.result);
        loader=view.findViewById(R.id.pageLoadingView);
        emptyView=view.findViewById(R.id.emptyView);
        TextView retryButton = emptyView.findViewById(R.id.content);
        // The empty view's content text acts as a retry button. It repeats the ping with the saved
        // device_ip_address and credential_name, not with the current top-row texts.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoader(2);
                // The task starts 500 ms after the loader is shown, and any ping still running is
                // cancelled first so only the new result is displayed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(snmpTask!=null)
                        {
                            snmpTask.cancel(true);
                        }
                        String payload[]={device_ip_address,credential_name};
                        snmpTask=new SnmpPingTask();
                        snmpTask.execute(payload);
                    }
                },500);
            }
        });
        TextView title1=view.findViewById(R.id.title1);
        TextView title2=view.findViewById(R.id.title2);
        TextView title3=view.findViewById(R.id.title3);
        TextView title4=view.findViewById(R.id.title4);
        TextView title5=view.findViewById(R.id.title5);
        TextView title6=view.findViewById(R.id.title6);
        TextView title7=view.findViewById(R.id.title7);
        TextView title8=view.findViewById(R.id.title8);
        TextView title9=view.findViewById(R.id.title9);
        // Titles follow the same order as the result keys: status, IP address, DNS name, response
        // time, location, contacts, system name, system type and description.
        nameTextView.setText(R.string.tools_snmpPing_snmpDetails);
        title1.setText(R.string.tools_dnsResolver_status);
        title2.setText(R.string.tools_ping_ipAddress);
        title3.setText(R.string.tools_ping_dnsName);
        title4.setText(R.string.tools_snmpPing_responseTime);
        title5.setText(R.string.tools_snmpPing_location);
        title6.setText(R.string.tools_snmpPing_contacts);
        title7.setText(R.string.tools_snmpPing_systemName);
        title8.setText(R.string.tools_snmpPing_systemType);
        title9.setText(R.string.tools_macAddressResolver_systemDescription);
        data1=view.findViewById(R.id.data1);
        data2=view.findViewById(R.id.data2);
        data3=view.findViewById(R.id.data3);
        data4=view.findViewById(R.id.data4);
        data5=view.findViewById(R.id.data5);
        data6=view.findViewById(R.id.data6);
        data7=view.findViewById(R.id.data7);
        data8=view.findViewById(R.id.data8);
        data9=view.findViewById(R.id.data9);
        behindLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Installs the custom title view. Nothing happens when the activity has no support action bar;
     * the cast assumes the host is an AppCompatActivity.
     */
    private void initActionBar(){
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if(actionBar !=null){
            actionBar.setCustomView(action_bar,actionBarLayoutParams);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setIcon(null);
            actionbarTitle.setText(R.string.tools_snmpPing);
            actionbarTitle.setGravity(Gravity.START);
        }
    }

    /**
     * Starts a device-list fetch, marked by the "0" argument, on the thread pool so it can run
     * alongside a credential fetch.
     */
    public void getDeviceList()
    {
        deviceLoader.setVisibility(View.VISIBLE);
        if(deviceListTask!=null){
            deviceListTask.cancel(true);
        }
        deviceListTask = new SnmpListTask();
        deviceListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"0");
    }

    @Override
    public void onClick(View v)
    {
        int id =v.getId();
        // A ping needs non-empty device and credential texts; otherwise a dialog tells the user
        // which one to select.
        if(id ==R.id.snmpbutton)
        {
            String device_ip,credential;
            device_ip=topViewIp.getText().toString();
            credential=topViewCredential.getText().toString();
            if(!device_ip.isEmpty())
            {
                if(!credential.isEmpty())
                {
                    // The first ping builds the result panel and clears startFlag, which also
                    // switches the popup dismiss behaviour.
                    if(startFlag)
                    {
                        setBehindView();
                        startFlag=false;
                    }
                    carrierTextView.setText(getString(R.string.tools_snmpPing_credential)+" ("+credential+")");
                    // The credential row and overlay are hidden to reveal the results; the carrier
                    // text shows the credential and reopens the credential picker when tapped.
                    transparentView.setVisibility(View.GONE);
                    topViewCredential.setVisibility(View.GONE);
                    setLoader(2);
                    // The IP address is read from the JSON entry at device_position, not from the
                    // displayed name. If that entry has no "name", the saved device fields keep
                    // their previous values.
                    JSONObject selectedDevice=devicesArray.optJSONObject(device_position);
                    if(selectedDevice.has("name")){
                        device_name = selectedDevice.optString("name");
                        device_ip_address=selectedDevice.optString("ipAddress");
                        credential_name=credential;
                    }
                    if(snmpTask!=null)
                    {
                        snmpTask.cancel(true);
                    }
                    // The payload order matches SnmpPingTask.doInBackground: index 0 is the IP
                    // address and index 1 is the credential.
                    String payload[]={device_ip_address,credential};
                    snmpTask=new SnmpPingTask();
                    snmpTask.execute(payload);
                }
                else {
                    showIndicationDialog(getString(R.string.tools_snmpPing_selectCredential));
                }
            }
            else {
                showIndicationDialog(getString(R.string.tools_snmpPing_selectDevice));
            }
        }
        else if(id ==R.id.devices_list)
        {
            // id_2 is set before popUpWindow because it picks the list and title the popup shows.
            id_2=0;
            popUpWindow();
        }
        else if(id ==R.id.credentials_list)
        {
            id_2=1;
            popUpWindow();
        }
        else if(id ==R.id.reload_devices)
        {
            // The device row shows its spinner straight away; the fetch starts 500 ms later after
            // cancelling any running one.
            setLoader(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(deviceListTask!=null)
                    {
                        deviceListTask.cancel(true);
                    }
                    deviceListTask=new SnmpListTask();
                    deviceListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"0");
                }
            },500);
        }
        else if(id ==R.id.reload_credentials)
        {
            // Credentials are reloaded only when a device list is loaded, shown by the visible
            // list button, and only for an entry that has a "name", which is sent as the device
            // argument.
            if(deviceListButton.getVisibility()==View.VISIBLE)
            {
                setLoader(1);
                JSONObject selectedDevice=devicesArray.optJSONObject(device_position);
                if(selectedDevice.has("name")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(credentialListTask!=null)
                            {
                                credentialListTask.cancel(true);
                            }
                            credentialListTask=new SnmpListTask();
                            credentialListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"1",selectedDevice.optString("name"));

                        }
                    }, 500);
                }
            }
        }
        else if(id ==R.id.transparentview)
        {
            // Tapping the overlay hides the credential row, leaving the result panel in view.
            transparentView.setVisibility(View.GONE);
            topViewCredential.setVisibility(View.GONE);
        }
        else if(id ==R.id.content)
        {
            // R.id.content here is the retry text in the popup's empty view, wired in popUpWindow;
            // the result panel's retry has its own listener. This branch retries the device list
            // and swaps the popup's message for its spinner.
            setLoader(0);
            list_emptyView.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(deviceListTask!=null)
                    {
                        deviceListTask.cancel(true);
                    }
                    deviceListTask=new SnmpListTask();
                    deviceListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"0");
                }
            },500);
        }
        else if(id ==R.id.topview_ip){
            // Tapping the IP text opens the picker when a list is loaded, or acts as reload when
            // the reload button is showing. While the spinner is showing, nothing happens.
            if(deviceListButton.getVisibility()==View.VISIBLE){
                id_2=0;
                popUpWindow();
            }
            else if(reloadDevicesButton.getVisibility()==View.VISIBLE){
                onClick(reloadDevicesButton);
            }
        }
        else if(id==R.id.topview_credential){
            // Same rule for the credential text: open the picker if credentials are loaded,
            // otherwise reload when the reload button is visible.
            if(credentialListButton.getVisibility()==View.VISIBLE){
                id_2=1;
                popUpWindow();
            }
            else if(reloadCredentialsButton.getVisibility()==View.VISIBLE){
                onClick(reloadCredentialsButton);
            }
        }
        else if (id == R.id.behind_carrier_view) {
            id_2=1;
            popUpWindow();
        }
    }

    /**
     * Shows a cancelable message dialog whose whole text is set in the Roboto font through a span
     * covering index 0 to its length.
     */
    private void showIndicationDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setCancelable(true);

        Typeface typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_regular);

        SpannableString spannableString = new SpannableString(message);
        spannableString.setSpan(new CustomTypefaceSpan("", typeface), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        builder.setPositiveButton(getString(R.string.button_ok), (dialog, which) -> {
            dialog.dismiss();
        });

        builder.setMessage(spannableString);

        AlertDialog dialog = builder.create();
        dialog.show();

        // The OK button is tinted only after show(), because AlertDialog creates its buttons when
        // shown; getButton returns null before that, hence the check.
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setTextColor(requireContext().getColor(R.color.theme_button1));
        }
    }

    /**
     * Mode 0 puts the device row into loading state, 1 does the same for the credential row, and 2
     * hides the result and error views behind the panel loader. Other values change nothing, and
     * mode 2 needs setBehindView to have run.
     */
    private void setLoader(int i)
    {
        switch (i)
        {
            case 0:
                deviceListButton.setVisibility(View.GONE);
                reloadDevicesButton.setVisibility(View.GONE);
                deviceLoader.setVisibility(View.VISIBLE);
                break;
            case 1:
                credentialListButton.setVisibility(View.GONE);
                reloadCredentialsButton.setVisibility(View.GONE);
                credentialLoader.setVisibility(View.VISIBLE);
                break;
            case 2:
                emptyView.setVisibility(View.GONE);
                result_layout.setVisibility(View.GONE);
                loader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the first popup dismiss before any ping: installs the action bar title and reveals
     * the input row.
     */
    private void setInputView()
    {
        initActionBar();
        topLayout.setVisibility(View.VISIBLE);
    }

    public void popUpWindow()
    {

        // A new popup is built on each call, with the device or credential list and title chosen
        // by id_2. The fields below are re-bound to this popup's layout so list tasks update the
        // popup most recently created.
        listPopUpWindow = new ListPopUpWindow(getContext(),view,(id_2==0)?devicesData:credentialData,this,(id_2==0)?getString(R.string.tools_snmpPing_selectDevice):getString(R.string.tools_snmpPing_selectCredential));

        loading=listPopUpWindow.layout_2.findViewById(R.id.pageLoadingView);
        list_emptyView=listPopUpWindow.layout_2.findViewById(R.id.emptyView);
        list_emptyView.findViewById(R.id.content).setOnClickListener(this);
        list_view=listPopUpWindow.layout_2.findViewById(R.id.list_view);
        if(id_2==0)
        {
            // The popup's spinner is shown only for the device list while no devices have been
            // loaded yet.
            if (devicesData.isEmpty())
            {
                loading.setVisibility(View.VISIBLE);
            }
        }
        // Before the first ping, dismissing shows the input row. After it, dismissing the device
        // picker brings back the credential row and overlay that the ping had hidden.
        listPopUpWindow.popupWindow.setOnDismissListener(() -> {
            if (startFlag) {
                setInputView();
            } else {
                if (id_2 == 0) {
                    topViewCredential.setVisibility(View.VISIBLE);
                    transparentView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void Set(String s, int i)
    {
        // Picks from the device list use s as the display name and i as its position. A mismatched
        // position is replaced by a lookup: with devicesData ["a","b"] and ("b",5), i becomes 1.
        // An unknown name gives -1, for which optJSONObject returns null, so nothing but the
        // dismiss happens.
        if(id_2==0)
        {
            if(i<0 || i>=devicesData.size() || !s.equals(devicesData.get(i))) {
                i=devicesData.indexOf(s);
            }
            JSONObject selectedDevice=devicesArray.optJSONObject(i);
            if(selectedDevice!=null){
                if(selectedDevice.has("name")) {
                    topViewIp.setText(s);
                    // The credential text is cleared and the credential row shows its spinner
                    // while credentials for the new device load; a successful load fills in the
                    // first credential.
                    topViewCredential.setText("");
                    setLoader(1);
                    device_position = i;
                    if (credentialListTask != null) {
                        credentialListTask.cancel(true);
                    }
                    credentialListTask = new SnmpListTask();
                    credentialListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "1", selectedDevice.optString("name"));
                }
            }
        }
        else {
            // A credential pick only stores the name, restores the list button and shows the text,
            // re-showing the credential row and overlay if the ping had hidden them.
            credential_name=s;
            reloadCredentialsButton.setVisibility(View.GONE);
            credentialLoader.setVisibility(View.GONE);
            credentialListButton.setVisibility(View.VISIBLE);
            topViewCredential.setText(s);
            if(topViewCredential.getVisibility()==View.GONE)
            {
                topViewCredential.setVisibility(View.VISIBLE);
                transparentView.setVisibility(View.VISIBLE);
            }
        }
        // Dismissing in both branches also fires the dismiss listener set in popUpWindow.
        listPopUpWindow.popupWindow.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first ping, the action bar is set up by setInputView instead, when the first
        // popup closes.
        if(!startFlag)
        {
            initActionBar();
        }
    }

    /**
     * Runs one SNMP ping with the IP address and credential and returns the raw JSON text, or null
     * when ToolsUtil throws ResponseFailureException, whose message is kept for display.
     */
    class SnmpPingTask extends AsyncTask<String, Void, String>
    {
        ResponseFailureException responseFailureException;
        @Override
        protected String doInBackground(String... objects)
        {
            try {
                return toolsUtil.getSnmpPing(objects[0],objects[1]);
            }
            catch (ResponseFailureException e) {
                this.responseFailureException =e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(String taskresponse)
        {
            super.onPostExecute(taskresponse);
            // Views and string resources are touched only while the fragment is still attached;
            // getString throws on a detached fragment.
            if(isAdded())
            {
                if(taskresponse!=null)
                {
                    try {
                    JSONObject mainjson=new JSONObject(taskresponse);
                    // An "error" object with a "message" ends handling, and that message is shown
                    // in the empty view.
                    if(mainjson.has("error"))
                    {
                        JSONObject jsonObject=mainjson.optJSONObject("error");
                        if(jsonObject!=null)
                        {
                            if(jsonObject.has("message"))
                            {
                                Set(jsonObject.optString("message"));
                                return;
                            }
                        }
                    }
                    JSONObject result = mainjson.optJSONObject("result");
                    if (result != null) {
                        JSONObject snmpPing= result.optJSONObject("snmpPing");
                        if (snmpPing!=null) {
                            // Keys map in order onto data1..data9. A missing or empty value
                            // becomes "-": for example, an absent "sysname" gives optString "" and
                            // shows "-" in data7.
                            String[] snmpPingKeys = {"msg", "ipaddress", "dnsname", "responsetime", "location",
                                    "contact","sysname", "systype","sysdesc" };
                            ArrayList<String> data=new ArrayList<>();
                            for(int i=0;i<9;i++)
                            {
                                String value=snmpPing.optString(snmpPingKeys[i]);
                                if(value.isEmpty())
                                {
                                    value="-";
                                }
                                data.add(i,value);
                            }
                            data1.setText(data.get(0));
                            data2.setText(data.get(1));
                            data3.setText(data.get(2));
                            data4.setText(data.get(3));
                            data5.setText(data.get(4));
                            data6.setText(data.get(5));
                            data7.setText(data.get(6));
                            data8.setText(data.get(7));
                            data9.setText(data.get(8));
                            // On success the loader and error views are hidden and the result grid
                            // is shown.
                            loader.setVisibility(View.GONE);
                            emptyView.setVisibility(View.GONE);
                            result_layout.setVisibility(View.VISIBLE);
                        } else {
                            Set(getString(R.string.no_data_available));
                        }
                    }
                    else{
                        Set(getString(R.string.no_data_available));
                    }
                    } catch (JSONException e)
                    {
                        Set(getString(R.string.no_data_available));
                    }
                }
                else
                {
                    // A null response shows the exception's message, or the no-data text, when a
                    // network is active or the manager is unavailable; only when there is no
                    // active network is the no-connectivity text shown.
                    ConnectivityManager connMgr = (ConnectivityManager)
                            getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    if(connMgr==null || connMgr.getActiveNetworkInfo()!=null)
                    {
                        Set(responseFailureException !=null? responseFailureException.getMessage():getString(R.string.no_data_available));
                    }
                    else
                    {
                        Set(getString(R.string.no_network_connectivity));
                    }
                }
            }
        }

        /**
         * Shows s in the result panel's empty view, whose content text is the retry button wired
         * in setBehindView.
         */
        void Set(String s)
        {
            loader.setVisibility(View.GONE);
            TextView msg=emptyView.findViewById(R.id.emptyMessage);
            msg.setText(s);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A first argument of "0" fetches the device list; any other value fetches credentials for the
     * device name in the second argument. listType records which one ran so onPostExecute can
     * handle the result.
     */
    class SnmpListTask extends AsyncTask<String,Void,String>
    {
        int listType=0;
        ResponseFailureException responseFailureException;
        @Override
        protected String doInBackground(String... objects)
        {
            // A ResponseFailureException leaves result null and is kept so onPostExecute can show
            // its message.
            String result = null;
            try {
                switch (objects[0])
            {

                case "0":
                    listType=0;
                    result=toolsUtil.getSnmpDeviceList();
                    break;
                default:
                    listType=1;
                    result = toolsUtil.getSnmpCredentials(objects[1]);
            }
            }
            catch (ResponseFailureException e)
            {
                this.responseFailureException =e;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String taskresponse)
        {
            super.onPostExecute(taskresponse);
            if(isAdded())
            {
                if(taskresponse!=null)
                {
                    try {
                        JSONObject mainjson=new JSONObject(taskresponse);
                        // An "error" object with a "message" sends that message to set and stops
                        // handling.
                        if(mainjson.has("error"))
                        {
                            JSONObject jsonObject=mainjson.optJSONObject("error");
                            if(jsonObject!=null)
                            {
                                if(jsonObject.has("message"))
                                {
                                    set(listType,jsonObject.optString("message"));
                                    return;
                                }
                            }
                        }
                        // Credentials are read from a top-level "snmp" array, while devices come
                        // from "deviceList" inside "result".
                        if (listType != 0) {
                            if (mainjson.has("snmp")) {
                                ArrayList<String> data = new ArrayList<>();
                                JSONArray array = mainjson.getJSONArray("snmp");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.optJSONObject(i);
                                    // Entries without "credentialName" are skipped, so an array of
                                    // only such entries counts as empty.
                                    if (jsonObject != null && jsonObject.has("credentialName")) {
                                        data.add(jsonObject.optString("credentialName"));
                                    }
                                }
                                if (!data.isEmpty()) {
                                    credentialData = data;
                                    credentialLoader.setVisibility(View.GONE);
                                    reloadCredentialsButton.setVisibility(View.GONE);
                                    credentialListButton.setVisibility(View.VISIBLE);
                                    // The first credential is preselected, which makes the ping
                                    // button usable without opening the picker.
                                    topViewCredential.setText(data.get(0));
                                } else {
                                    set(listType, "");
                                }
                            } else {
                                set(listType, "");
                            }
                        } else {
                            JSONObject result = mainjson.optJSONObject("result");
                            if (result != null) {
                                if (result.has("deviceList")) {
                                    ArrayList<String> data1 = new ArrayList<>();
                                    JSONArray array = result.getJSONArray("deviceList");
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jsonObject = array.optJSONObject(i);
                                        // Entries lacking "name" or "displayName" are removed from
                                        // the array in place, and i is stepped back so the element
                                        // that moved into slot i is checked. For [A, X, B] with X
                                        // incomplete, X is removed at i=1, i returns to 1 and
                                        // reads B, leaving [A, B] aligned with their display
                                        // names.
                                        if (jsonObject != null && jsonObject.has("name") && jsonObject.has("displayName")) {
                                            data1.add(jsonObject.getString("displayName"));
                                        } else {
                                            array.remove(i);
                                            i--;
                                        }
                                    }
                                    if (!data1.isEmpty()) {
                                        // The filtered array and the names are stored together,
                                        // which keeps device_position valid for both.
                                        devicesArray = array;
                                        devicesData = data1;
                                        deviceLoader.setVisibility(View.GONE);
                                        reloadDevicesButton.setVisibility(View.GONE);
                                        deviceListButton.setVisibility(View.VISIBLE);
                                        // The popup and its loading and list views are the ones
                                        // bound by the latest popUpWindow call.
                                        listPopUpWindow.setData(devicesData);
                                        loading.setVisibility(View.GONE);
                                        list_view.setVisibility(View.VISIBLE);
                                    } else {
                                        set(listType, getString(R.string.no_data_available));
                                    }
                                } else {
                                    set(listType, getString(R.string.no_data_available));
                                }
                            } else {
                                set(listType, getString(R.string.no_data_available));
                            }
                        }
                    } catch (JSONException e)
                    {
                        set(listType,getString(R.string.no_data_available));
                    }
                }
                else
                {
                    // A null device-list response reports the exception message or connectivity,
                    // as the ping task does; a null credential response only swaps in the reload
                    // button.
                    if(listType==0)
                    {
                        ConnectivityManager connMgr = (ConnectivityManager)
                                getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        if(connMgr==null || connMgr.getActiveNetworkInfo()!=null)
                        {
                            String s=responseFailureException !=null? responseFailureException.getMessage():getString(R.string.no_data_available);
                            set(listType,s);
                        }
                        else
                        {
                            set(listType,getString(R.string.no_network_connectivity));
                        }
                    }
                    else {
                        set(listType,"");
                    }
                }
            }
        }

        /**
         * For credentials (i non-zero) msg is ignored: the row's spinner and list button are
         * hidden and its reload button is shown. For devices, msg appears in the popup's empty
         * view and the device row switches to its reload button.
         */
        void set(int i, String msg)
        {
            if(i!=0)
            {
                loading.setVisibility(View.GONE);
                credentialLoader.setVisibility(View.GONE);
                credentialListButton.setVisibility(View.GONE);
                reloadCredentialsButton.setVisibility(View.VISIBLE);
            }
            else {
                loading.setVisibility(View.GONE);
                list_emptyView.setVisibility(View.VISIBLE);
                TextView textView=list_emptyView.findViewById(R.id.emptyMessage);
                textView.setText(msg);
                deviceLoader.setVisibility(View.GONE);
                deviceListButton.setVisibility(View.GONE);
                reloadDevicesButton.setVisibility(View.VISIBLE);
            }
        }
    }

}
