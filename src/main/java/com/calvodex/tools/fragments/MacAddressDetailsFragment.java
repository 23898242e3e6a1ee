/*
 * Shows details for one device in three sections: device details looked up by IP, the switch port
 * the MAC is connected to, and a table of switch, VLAN and port rows for the MAC. onCreateView
 * inflates and wires the layout only once and caches it in a field. It then posts a 500 ms delayed
 * job that starts three AsyncTasks in parallel. Each task fetches a JSON string through ToolsUtil
 * in the background and parses it on the UI thread in onPostExecute. Each task touches only its
 * own section, which ends with its loader hidden and either the results or a message in that
 * section's empty view. The view fields must be assigned by setView1 and setView23 before any task
 * posts a result.
 */
package com.calvodex.tools.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.tools.R;
import com.calvodex.tools.Utils.ServerDetailsUtil;
import com.calvodex.tools.Utils.ToolsUtil;
import com.calvodex.tools.adapters.ToolsMultiViewAdapter;
import com.calvodex.tools.views.GetTable;
import com.calvodex.oputils.android.utilities.ResponseFailureException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the GetTable cell callback, so cells in the MAC table built below report taps to
 * clickedCellAt.
 */
public class MacAddressDetailsFragment extends ToolsBaseFragment implements GetTable.ClickedTableCell {

    /**
     * Shared singleton that performs the network request for all three background tasks.
     */
    ToolsUtil toolsUtil = ToolsUtil.INSTANCE;
    TextView header1, header2, header3;
    /**
     * Loader and message-view pairs by section: 1 is the IP device details, 2 is the
     * connected-port list, and 3 is the MAC table.
     */
    LinearLayout loader1, loader2, loader3, emptyView1, emptyView2, emptyView3;
    /**
     * Value slots filled in order by IpDetailsDataProcessor; data1 gets "mac-address" and data10
     * gets "system-description".
     */
    TextView data1, data2, data3, data4, data5, data6, data7, data8, data9, data10;
    RecyclerView recyclerView;
    HorizontalScrollView tableContainer;
    /**
     * Cached root view, kept across onCreateView calls so the layout and any loaded results
     * survive view recreation and the tasks start only once.
     */
    View view;

    /**
     * Starts empty; the connected-port task replaces its rows through setData.
     */
    ToolsMultiViewAdapter adapter;

    ConstraintLayout resultView1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and task start-up happen only on the first call; later calls fall to the else
        // branch and reuse the cached view. Inflating with a null root leaves the view unattached,
        // so it can later be added to whichever container the fragment gets.
        if (view == null) {
            view = inflater.inflate(R.layout.macaddressdetails_layout, null);
            header1 = view.findViewById(R.id.headerTitle1);
            header2 = view.findViewById(R.id.headerTitle2);
            header3 = view.findViewById(R.id.headerTitle3);
            loader1 = view.findViewById(R.id.loadingView1);
            loader2 = view.findViewById(R.id.loadingView2);
            loader3 = view.findViewById(R.id.loadingView3);
            emptyView1 = view.findViewById(R.id.messageView1);
            emptyView2 = view.findViewById(R.id.messageView2);
            emptyView3 = view.findViewById(R.id.messageView3);
            // The arguments bundle must exist and carry "ip" and "macAddress"; otherwise
            // receivedBundle is null here.
            Bundle receivedBundle = getArguments();
            final String ipAddress = receivedBundle.getString("ip");
            final String macAddress = receivedBundle.getString("macAddress");
            // The Handler is created on the main thread, so the runnable runs there 500 ms later,
            // after setView1, setView23 and initActionBar below have run and filled the fields the
            // tasks write to. THREAD_POOL_EXECUTOR lets the three tasks run at once instead of one
            // after another, so their results can arrive in any order. The port task and the MAC
            // table task are both given the MAC address.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new IpDetailsDataProcessor().executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR, ipAddress);
                    new MacDetailsDataProcessor().executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR, macAddress);
                    new DetailsOfConnectedPortDataProcessor().executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR, macAddress
                    );
                }
            }, 500);
            // These run synchronously, before the delayed tasks start, so the data, recycler and
            // container fields are set by the time results are posted.
            setView1();
            setView23();
            initActionBar();
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container before it is returned and attached again.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    /**
     * Replaces the action bar's custom view with the tools bar and sets its title text. If the
     * activity has no support action bar, nothing is changed. It is called again from onResume so
     * that the title returns after another screen has changed the bar.
     */
    private void initActionBar() {
        // getContext is non-null here only because this runs while the fragment is attached, from
        // onCreateView or onResume.
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.tools_action_bar, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        );
        TextView title = customView.findViewById(R.id.title);
        // The host activity must be an AppCompatActivity, or this cast throws.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(customView, params);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setIcon(null);
            title.setText(getResources().getString(R.string.tools_macAddressResolver_macAddressDetails));
            title.setGravity(GravityCompat.START);
        }
    }

    /**
     * Labels the ten rows of section 1 and binds the value fields. Title n and data n form one
     * row, and the order of rows must match the keys array in IpDetailsDataProcessor; reordering
     * one without the other puts values under the wrong labels.
     */
    void setView1() {
        view.setBackgroundColor(getResources().getColor(R.color.tint_surface));
        resultView1 = view.findViewById(R.id.ping_result_view);
        // Local view looked up by pingheader2; it hides the field header2 (headerTitle2) inside
        // this method.
        TextView header2 = view.findViewById(R.id.pingheader2);

        TextView title1 = view.findViewById(R.id.title1);
        TextView title2 = view.findViewById(R.id.title2);
        TextView title3 = view.findViewById(R.id.title3);
        TextView title4 = view.findViewById(R.id.title4);
        TextView title5 = view.findViewById(R.id.title5);

        TextView title6 = view.findViewById(R.id.title6);
        TextView title7 = view.findViewById(R.id.title7);
        TextView title8 = view.findViewById(R.id.title8);
        TextView title9 = view.findViewById(R.id.title9);
        TextView title10 = view.findViewById(R.id.title10);
        // The tenth row is made visible explicitly here, and so is its value slot below.
        title10.setVisibility(View.VISIBLE);

        header2.setText(getString(R.string.tools_macAddressDetails_title1));
        title1.setText(getString(R.string.tools_macAddressResolver_macAddress));
        title2.setText(getString(R.string.tools_ping_ipAddress));
        title3.setText(getString(R.string.tools_macAddressDetails_sysOID));
        title4.setText(getString(R.string.tools_macAddressDetails_sysName));
        title5.setText(getString(R.string.tools_maciplist_type));
        title6.setText(getString(R.string.tools_ping_dnsName));
        title7.setText(getString(R.string.tools_macAddressDetails_lastUpdatedTime));
        title8.setText(getString(R.string.tools_macAddressDetails_sysLocation));
        title9.setText(getString(R.string.tools_dnsResolver_status));
        title10.setText(getString(R.string.tools_macAddressDetails_sysDescription));
        data1 = view.findViewById(R.id.data1);
        data2 = view.findViewById(R.id.data2);
        data3 = view.findViewById(R.id.data3);
        data4 = view.findViewById(R.id.data4);
        data5 = view.findViewById(R.id.data5);
        data6 = view.findViewById(R.id.data6);
        data7 = view.findViewById(R.id.data7);
        data8 = view.findViewById(R.id.data8);
        data9 = view.findViewById(R.id.data9);
        data10 = view.findViewById(R.id.data10);
        data10.setVisibility(View.VISIBLE);

    }

    /**
     * Sets up the section 2 list as a single-column vertical grid of label/value rows and finds
     * the scroll container that will hold the section 3 table.
     */
    void setView23() {
        adapter = new ToolsMultiViewAdapter(new ArrayList<ArrayList<String>>());
        recyclerView = view.findViewById(R.id.mac_details_recyclerView);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        tableContainer = view.findViewById(R.id.tableContainer);
    }

    /**
     * Fetches device details for the IP address. If the request fails, doInBackground returns null
     * and keeps the exception, so onPostExecute on the UI thread can show its message in section
     * 1.
     */
    class IpDetailsDataProcessor extends AsyncTask<String, Void, String> {

        ResponseFailureException responseFailureException;

        @Override
        protected String doInBackground(String... strings) {
            try {
                // strings[0] is the IP address passed from onCreateView.
                return toolsUtil.getIpAddressDetailsResponse(strings[0]);
            } catch (ResponseFailureException e) {
                responseFailureException = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The fragment may have been detached while the request ran; without this check,
            // getString and getContext below would fail.
            if (isAdded()) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);

                        // A server error with a message takes priority over any result and is
                        // shown as the section message. An "error" without a "message" falls
                        // through to the result handling.
                        if (jsonObject.has("error")) {
                            JSONObject errorJsonObject = jsonObject.optJSONObject("error");
                            if (errorJsonObject != null) {
                                if (errorJsonObject.has("message")) {
                                    set(errorJsonObject.optString("message"));
                                    return;
                                }
                            }
                        }

                        // A missing "result", or one that is not an object, shows the no-data
                        // message.
                        JSONObject dataObject = jsonObject.optJSONObject("result");
                        if (dataObject != null) {
                            // Key order is the row order of data1 through data10 set up in
                            // setView1.
                            String[] keys = new String[]{
                                    "mac-address",
                                    "ip-address",
                                    "oid",
                                    "system-name",
                                    "nic-type",
                                    "dnsname",
                                    "last-scan-time",
                                    "location",
                                    "status",
                                    "system-description"
                            };
                            int len = keys.length;
                            ArrayList<String> values = new ArrayList<>();
                            for (int i = 0; i < len; i++) {
                                // A missing key gives an empty string, which is shown as "-". For
                                // example, a result without "dnsname" leaves data6 showing "-".
                                String val = dataObject.optString(keys[i]);
                                val = val.isEmpty() ? "-" : val;
                                // The index always equals the current size, so this appends the
                                // value in key order.
                                values.add(i, val);
                            }
                            data1.setText(values.get(0));
                            data2.setText(values.get(1));
                            data3.setText(values.get(2));
                            data4.setText(values.get(3));
                            data5.setText(values.get(4));
                            data6.setText(values.get(5));
                            data7.setText(values.get(6));
                            data8.setText(values.get(7));
                            data9.setText(values.get(8));
                            data10.setText(values.get(9));
                            // On success the loader and header1 are hidden and the filled result
                            // view is shown.
                            loader1.setVisibility(View.GONE);
                            header1.setVisibility(View.GONE);
                            resultView1.setVisibility(View.VISIBLE);
                        } else {
                            set(getString(R.string.no_data_available));
                        }

                    } catch (JSONException e) {
                        set(getString(R.string.no_data_available));
                    }
                } else {
                    // A null result means the request failed or returned nothing. Having no active
                    // network wins over any exception message. If the ConnectivityManager is
                    // unavailable, the check is skipped and the exception message or the generic
                    // text is shown.
                    ConnectivityManager cm = (ConnectivityManager) getContext().
                            getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (cm != null) {
                        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                        if (activeNetwork == null) {
                            set(getString(R.string.no_network_connectivity));
                            return;
                        }
                    }
                    set(responseFailureException != null ? responseFailureException.getMessage() :
                            getString(R.string.no_data_available));
                }
            }

        }

        /**
         * Ends section 1 with a message: it hides the loader and shows the text in the section's
         * message view.
         */
        void set(String message) {
            loader1.setVisibility(View.GONE);
            emptyView1.setVisibility(View.VISIBLE);
            TextView messageView = emptyView1.findViewById(R.id.message);
            messageView.setText(message);
        }
    }

    /**
     * Fetches the records for the MAC address and renders them as a table in section 3 through
     * GetTable.
     */
    class MacDetailsDataProcessor extends AsyncTask<String, Void, String> {

        ResponseFailureException responseFailureException;

        @Override
        protected String doInBackground(String... strings) {
            try {
                return toolsUtil.getMacDetailsResponse(strings[0]);
            } catch (ResponseFailureException e) {
                responseFailureException = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (isAdded()) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);

                        // Same error-first rule as the IP task: an error message replaces the
                        // table.
                        if (jsonObject.has("error")) {
                            JSONObject errorJsonObject = jsonObject.optJSONObject("error");
                            if (errorJsonObject != null) {
                                if (errorJsonObject.has("message")) {
                                    set(errorJsonObject.optString("message"));
                                    return;
                                }
                            }
                        }

                        // A missing "rows" array is treated as no records rather than as a parse
                        // error.
                        JSONArray jsonArray = jsonObject.optJSONArray("rows");
                        if (jsonArray == null) {
                            set(getString(R.string.tools_macAddressDetails_noRecords));
                            return;
                        }
                        ArrayList<ArrayList<String>> tableData = new ArrayList<>();
                        int len = jsonArray.length();
                        // Entries that are not objects are skipped. Each kept row has five strings
                        // in column order: switch, MAC, VLAN, port and interface name. Missing
                        // fields stay empty here; unlike the other sections, they are not replaced
                        // by "-".
                        for (int i = 0; i < len; i++) {
                            JSONObject dataObject = jsonArray.optJSONObject(i);
                            if (dataObject != null) {
                                String connectedSwitch = dataObject.optString("connected-switch");
                                String macAddress = dataObject.optString("mac-address");
                                String vlanName = dataObject.optString("vlan-name");
                                String connectedPort = dataObject.optString("connected-switch-port");
                                String connectedPortInterFaceName = dataObject.optString("connected-port-ifname");
                                ArrayList<String> row = new ArrayList<>();
                                row.add(connectedSwitch);
                                row.add(macAddress);
                                row.add(vlanName);
                                row.add(connectedPort);
                                row.add(connectedPortInterFaceName);
                                tableData.add(row);
                            }
                        }
                        // The table can still be empty after the loop; for example, "rows": [1, 2]
                        // keeps no entries and shows the no-records message.
                        int tableDataLen = tableData.size();
                        if (tableDataLen > 0) {
                            // Column headers, in the same order as the values in each row.
                            String[] columns = new String[]{
                                    getResources().getString(R.string.tools_macAddressDetails_switch),
                                    getResources().getString(R.string.tools_macAddressResolver_macAddress),
                                    getResources().getString(R.string.tools_macAddressDetails_vlan),
                                    getResources().getString(R.string.tools_macAddressDetails_port),
                                    getResources().getString(R.string.toolsmacAddressDetails_ifName),
                            };
                            // One width for each of the five columns.
                            float[] columnWidths = new float[]{0.4f, 0.4f, 0.4f, 0.4f, 0.4f};
                            boolean[] isOuterBorderNeeded = new boolean[]{false, false, false, false, false, false};
                            // Clears the container first, so it holds only the table built here.
                            tableContainer.removeAllViews();
                            GetTable getTable = new GetTable();
                            // GetTable builds the table view from the rows, widths, headers and
                            // border flags; passing this fragment routes cell taps to
                            // clickedCellAt.
                            tableContainer.addView(getTable.getTableView(
                                    tableData,
                                    columnWidths,
                                    columns,
                                    getContext(),
                                    isOuterBorderNeeded,
                                    MacAddressDetailsFragment.this
                            ));
                            loader3.setVisibility(View.GONE);
                            tableContainer.setVisibility(View.VISIBLE);
                        } else {
                            set(getString(R.string.tools_macAddressDetails_noRecords));
                        }
                    } catch (JSONException e) {
                        set(getString(R.string.tools_macAddressDetails_noRecords));
                    }
                } else {
                    // Same fallback order as the IP task: no active network first, then the
                    // exception message, then the no-records text.
                    ConnectivityManager cm = (ConnectivityManager) getContext().
                            getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (cm != null) {
                        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                        if (activeNetwork == null) {
                            set(getString(R.string.no_network_connectivity));
                            return;
                        }
                    }
                    set(responseFailureException != null ? responseFailureException.getMessage() :
                            getString(R.string.tools_macAddressDetails_noRecords));
                }
            }

        }

        /**
         * Ends section 3 with a message: it hides the table loader and shows the text in the
         * section's message view.
         */
        void set(String message) {
            loader3.setVisibility(View.GONE);
            emptyView3.setVisibility(View.VISIBLE);
            TextView messageView = emptyView3.findViewById(R.id.message);
            messageView.setText(message);
        }
    }

    /**
     * Fetches the switch port that the MAC address is connected to and shows it in section 2 as
     * label/value rows in the recycler view.
     */
    class DetailsOfConnectedPortDataProcessor extends AsyncTask<String, Void, String> {

        ResponseFailureException responseFailureException;

        @Override
        protected String doInBackground(String... strings) {
            try {
                return toolsUtil.getDetailsOfConnectedPortResponse(strings[0]);
            } catch (ResponseFailureException e) {
                responseFailureException = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (isAdded()) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);

                        // For the "netflowAnalyzer" product type, a top-level "message" is shown
                        // in place of any data; this check runs before the error check.
                        if ("netflowAnalyzer".equals(ServerDetailsUtil.INSTANCE.getProductType())) {
                            if (jsonObject.has("message")) {
                                set(jsonObject.optString("message"));
                                return;
                            }
                        }

                        if (jsonObject.has("error")) {
                            JSONObject errorJsonObject = jsonObject.optJSONObject("error");
                            if (errorJsonObject != null) {
                                if (errorJsonObject.has("message")) {
                                    set(errorJsonObject.optString("message"));
                                    return;
                                }
                            }
                        }

                        // Without a result object, the connected-port message is shown instead of
                        // an empty list.
                        JSONObject dataObject = jsonObject.optJSONObject("result");
                        if (dataObject == null) {
                            set(getString(R.string.tools_macAddressDetails_connectedPortMessage));
                            return;
                        } else {
                            // keys and titles are parallel arrays: index i pairs a label with a
                            // value. For example, i = 9 reads "connected-switch-port" under the
                            // port-number label. The loop length comes from keys, so titles must
                            // have at least as many entries.
                            String[] keys = new String[]{
                                    "ip-address",
                                    "mac-address",
                                    "dnsname",
                                    "last-scan-time",
                                    "system-description",
                                    "oid",
                                    "connected-switch",
                                    "system-location",
                                    "vlan-name",
                                    "connected-switch-port",
                                    "connected-port-ifname",
                                    "location",
                                    "connected-port-ifindex",
                                    "connected-port-speed",
                                    "connected-port-ifdesc"
                            };
                            String[] titles = new String[]{
                                    getResources().getString(R.string.tools_macAddressDetails_switchIpAddress),
                                    getResources().getString(R.string.tools_macAddressDetails_switchMac),
                                    getResources().getString(R.string.tools_macAddressDetails_switchDnsName),
                                    getResources().getString(R.string.tools_macAddressDetails_lastScanTime),
                                    getResources().getString(R.string.tools_macAddressDetails_switchDescription),
                                    getResources().getString(R.string.tools_macAddressDetails_switchOid),
                                    getResources().getString(R.string.tools_macAddressDetails_switchName),
                                    getResources().getString(R.string.tools_macAddressDetails_switchLocation),
                                    getResources().getString(R.string.tools_macAddressDetails_vlan),
                                    getResources().getString(R.string.tools_macAddressDetails_portNo),
                                    getResources().getString(R.string.toolsmacAddressDetails_ifName),
                                    getResources().getString(R.string.tools_macAddressDetails_deviceLocation),
                                    getResources().getString(R.string.tools_macAddressDetails_ifIndex),
                                    getResources().getString(R.string.tools_macAddressDetails_portSpeed),
                                    getResources().getString(R.string.tools_macAddressDetails_portDescription),
                            };
                            int rowLen = keys.length;
                            ArrayList<ArrayList<String>> result = new ArrayList<>();
                            for (int i = 0; i < rowLen; i++) {
                                ArrayList<String> row = new ArrayList<>();
                                row.add(titles[i]);
                                String val = dataObject.optString(keys[i]);
                                // Missing or empty values are shown as "-", as in section 1.
                                val = val.isEmpty() ? "-" : val;
                                row.add(val);
                                result.add(row);
                            }
                            // Each row is a list of two strings, [label, value]; setData replaces
                            // the adapter's rows.
                            adapter.setData(result);
                            loader2.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }

                    } catch (JSONException e) {
                        set(getString(R.string.tools_macAddressDetails_connectedPortMessage));
                    }
                } else {
                    // Same fallback order as the other tasks, ending in the generic no-data text.
                    ConnectivityManager cm = (ConnectivityManager) getContext().
                            getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (cm != null) {
                        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                        if (activeNetwork == null) {
                            set(getString(R.string.no_network_connectivity));
                            return;
                        }
                    }
                    set(responseFailureException != null ? responseFailureException.getMessage() :
                            getString(R.string.no_data_available));
                }
            }

        }

        /**
         * Ends section 2 with a message: it hides the loader and shows the text in the section's
         * message view.
         */
        void set(String message) {
            loader2.setVisibility(View.GONE);
            emptyView2.setVisibility(View.VISIBLE);
            TextView messageView = emptyView2.findViewById(R.id.message);
            messageView.setText(message);
        }
    }

    /**
     * Called by the GetTable table when a cell is tapped; only the cell text is used, shown as a
     * short toast.
     */
    @Override
    public void clickedCellAt(int row, int column, String value) {
        Toast.makeText(getContext(), value, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reapplies the custom action bar each time the fragment comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        initActionBar();
    }
}
