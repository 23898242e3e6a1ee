/*
 * Loads a subnet list in the background, then loads the IP and MAC rows for the picked subnet and
 * shows them as a table. onCreateView starts SubnetListDataProcessor. On success it prepends the
 * keys "all" and "others" to the server subnets, selects "all" and starts MacIpListDataProcessor
 * with that key. Picking a subnet from the popup calls Set, which cancels any running list task
 * and starts a new one. listData is shared between the list task, which fills it, and
 * clickedCellAt, which reads it by row. Both tasks report failures in the same error view, and its
 * retry click uses subnetKey to decide what to reload.
 */
package com.calvodex.tools.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvodex.tools.R;
import com.calvodex.tools.Utils.ToolsUtil;
import com.calvodex.tools.interfaces.Setfunctions;
import com.calvodex.tools.views.GetTable;
import com.calvodex.tools.views.ListPopUpWindow;
import com.calvodex.oputils.android.utilities.ResponseFailureException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists IP and MAC addresses per subnet and opens MAC address details when a row is clicked.
 */
public class MacIpListFragment extends ToolsBaseFragment implements View.OnClickListener, Setfunctions,
        GetTable.ClickedTableCell {

    /**
     * Kept across onCreateView calls, so a recreated fragment view reuses the inflated layout and
     * its loaded table instead of fetching again.
     */
    View view;
    TextView subnetTextView;
    /**
     * Remembered so that a newer request can cancel the older task before starting its own.
     */
    MacIpListDataProcessor macIpListTask;
    ToolsUtil toolsUtil = ToolsUtil.INSTANCE;
    ListPopUpWindow listPopUpWindow;
    LinearLayout loader, errorView;
    HorizontalScrollView tableView;
    /**
     * Popup options; after a successful load it holds "all", "others", then each subnet from the
     * server in order.
     */
    ArrayList<String> subnetList = new ArrayList<>();
    /**
     * Stays empty until the subnet list loads; onClick's retry branch checks this to choose
     * between reloading subnets and reloading rows.
     */
    String subnetKey = "";
    /**
     * Each inner list holds four strings in the order ip, mac, dns name, device type;
     * clickedCellAt reads indexes 0 and 1 of the clicked row.
     */
    ArrayList<ArrayList<String>> listData = new ArrayList<>();
    ConstraintLayout textViewLayout;
    View action_bar;
    TextView actionbarTitle;
    ActionBar actionBar;
    /**
     * Built once in onCreateView and reused by every initActionBar call, including those from
     * onResume.
     */
    ActionBar.LayoutParams p;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls detach the cached view from its old parent,
        // because a view that still has a parent cannot be returned for a new container.
        if (view == null) {

            view = inflater.inflate(R.layout.traceroutebehind_layout, null);
            textViewLayout = view.findViewById(R.id.textView_layout);
            subnetTextView = view.findViewById(R.id.behind_view_ip);
            loader = view.findViewById(R.id.pageLoadingView);
            tableView = view.findViewById(R.id.tableView);
            LinearLayout behindLayout = view.findViewById(R.id.behind_view);
            behindLayout.setVisibility(View.VISIBLE);
            TextView behindTextView = view.findViewById(R.id.behind_textView);
            behindTextView.setVisibility(View.GONE);
            errorView = view.findViewById(R.id.emptyView);
            TextView retry = errorView.findViewById(R.id.content);
            retry.setOnClickListener(this);
            subnetTextView.setOnClickListener(this);
            loader.setVisibility(View.VISIBLE);
            // The loader is already visible here; a successful subnet load chains straight into
            // the first row load for "all".
            new SubnetListDataProcessor().execute();
            LayoutInflater mInflater = (LayoutInflater)
                    getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            action_bar = mInflater.inflate(R.layout.tools_action_bar, null);
            p = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            actionbarTitle=action_bar.findViewById(R.id.title);
            initActionBar();
        } else {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }



        return view;
    }

    /**
     * Called from both onCreateView and onResume so the custom title is reapplied on return; the
     * cast assumes an AppCompatActivity host, and nothing is set if it has no support action bar.
     */
    private void initActionBar() {
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(action_bar, p);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setIcon(null);
            actionbarTitle.setText(getResources().getString(R.string.tools_macIpList));
            actionbarTitle.setGravity(Gravity.START);
        }
    }

    @Override
    public void onClick(View v) {
        // content is the retry text inside the error view; behind_view_ip is the subnet selector
        // text.
        int id = v.getId();
        if (id == R.id.content) {
            String subnet = subnetKey;
            errorView.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
            // An empty key means the subnet list never loaded, so retry reloads subnets.
            // Otherwise it reloads the list for the picked key ("all", "others" or a subnet).
            if (!subnet.equals("")) {
                // subnet is captured before posting, so if subnetKey changes during the 500 ms
                // delay, this retry still loads the key that failed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (macIpListTask != null) {
                            macIpListTask.cancel(true);
                        }
                        macIpListTask = new MacIpListDataProcessor();
                        macIpListTask.execute(subnet);
                    }
                }, 500);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new SubnetListDataProcessor().execute();
                    }
                }, 500);
            }
        } else if (id == R.id.behind_view_ip) {
            // The selector text stays empty until the subnet load sets it, so the popup cannot
            // open with an empty list.
            if (!subnetTextView.getText().toString().equals(""))
                PopUpWindow();
        }
    }

    /**
     * Opens The PopUp window which has subnet List values.
     */
    public void PopUpWindow() {
        // Passes this fragment as the Setfunctions callback so a pick reaches Set, and keeps the
        // popup so Set can dismiss it.
        listPopUpWindow = new ListPopUpWindow(getContext(), this.view, subnetList, this, getString(R.string.subnets));
    }

    /**
     * @param object  selected subnet value
     * @param popTag  unused
     */
    @Override
    public void Set(String object, int popTag) {
        // The keys "all" and "others" are displayed as localized labels, while a subnet value is
        // displayed as is; subnetKey and the task receive the raw key.
        String subnet = object;
        if (object.equals("all")) {
            subnet = getContext().getString(R.string.tools_macIpList_all);
        } else if (object.equals("others")) {
            subnet = getContext().getString(R.string.tools_macIpList_others);
        }
        subnetTextView.setText(subnet);
        subnetKey = object;
        tableView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);
        // A cancelled AsyncTask does not run onPostExecute, so a slower earlier response cannot
        // replace the table for the new pick.
        if (macIpListTask != null) {
            macIpListTask.cancel(true);
        }
        macIpListTask = new MacIpListDataProcessor();
        macIpListTask.execute(object);
        listPopUpWindow.popupWindow.dismiss();
    }

    /**
     * Opens the details of the selected row's MAC address.
     *
     * @param row           position of selected row
     * @param column        position of selected column
     * @param selectedValue value of selected Cell
     */
    @Override
    public void clickedCellAt(int row, int column, String selectedValue) {
        // Without a delegate the click does nothing; row is used directly as the index into
        // listData, so the table's rows must match its order.
        if (ToolsUtil.INSTANCE.delegate != null) {
            ToolsUtil.INSTANCE.delegate.openMacAddressDetails(listData.get(row).get(0), listData.get(row).get(1), this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initActionBar();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Fetches the subnet JSON off the main thread; onPostExecute parses it and updates views on
     * the main thread.
     */
    class SubnetListDataProcessor extends AsyncTask<Void, Void, String> {
        ResponseFailureException responseFailureException;

        @Override
        protected String doInBackground(Void... voids) {
            // A ResponseFailureException is kept for its message; any other exception leaves the
            // result null, so onPostExecute shows the no-network or no-data text.
            if (getContext() != null) {
                try {
                    return toolsUtil.getSubnetList(getContext());
                } catch (ResponseFailureException e) {
                    responseFailureException = e;
                } catch (Exception e) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Skips all view updates if the fragment was detached while the request ran.
            if (isAdded()) {
                if (s != null) {
                    try {
                        JSONObject errorObject;
                        JSONObject jsonObject = new JSONObject(s);
                        // An error object with a message stops here; an error object without one
                        // falls through to normal parsing.
                        if (jsonObject.has("error")) {
                            errorObject = jsonObject.optJSONObject("error");
                            if (errorObject != null && errorObject.has("message")) {
                                set(errorObject.optString("message"));
                                return;
                            }
                        }
                        JSONObject resultObject = jsonObject.optJSONObject("result");
                        if (resultObject != null) {
                            JSONArray subnetArray = resultObject.optJSONArray("subnets");
                            if (subnetArray != null && subnetArray.length() > 0) {
                                ArrayList<String> subnetList = new ArrayList<>();
                                subnetList.add("all");
                                subnetList.add("others");
                                for (int i = 0; i < subnetArray.length(); i++) {
                                    subnetList.add(subnetArray.optString(i));
                                }
                                // The field is replaced only after the full list is built, so the
                                // popup never sees a partly filled list.
                                MacIpListFragment.this.subnetList = subnetList;
                                subnetTextView.setText(getResources().getString(R.string.tools_macIpList_all));
                                subnetKey = "all";
                                textViewLayout.setVisibility(View.VISIBLE);
                                if (macIpListTask != null) {
                                    macIpListTask.cancel(true);
                                }
                                macIpListTask = new MacIpListDataProcessor();
                                macIpListTask.execute("all");
                            } else {
                                set(getString(R.string.no_data_available));
                            }
                        } else {
                            set(getString(R.string.no_data_available));
                        }
                    } catch (JSONException e) {
                        set(getString(R.string.no_data_available));
                    }
                } else {
                    // A null result with no active network shows the connectivity message;
                    // otherwise it shows the saved exception message, or no data if there is none.
                    ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (cm != null && cm.getActiveNetworkInfo() == null) {
                        set(getString(R.string.no_network_connectivity));
                    } else {
                        set(responseFailureException != null ? responseFailureException.getMessage() : getString(R.string.no_data_available));
                    }
                }
            }
        }

        /**
         * Hides only the loader, not the table; the retry text in this error view starts the next
         * attempt.
         */
        public void set(String message) {
            loader.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            TextView errorTextView = errorView.findViewById(R.id.emptyMessage);
            errorTextView.setText(message);
        }
    }

    class MacIpListDataProcessor extends AsyncTask<String, Void, String> {
        ResponseFailureException responseFailureException;
        int reqCount;

        @Override
        protected String doInBackground(String... strings) {
            try {
                // strings[0] is the subnet key: "all", "others" or a subnet value; only
                // ResponseFailureException is caught here.
                return toolsUtil.getMacIplist(strings[0], getContext());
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
                        JSONObject errorObject;
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.has("error")) {
                            errorObject = jsonObject.optJSONObject("error");
                            if (errorObject != null && errorObject.has("message")) {
                                set(errorObject.optString("message"));
                                return;
                            }
                        }
                        // Rows are read from a top-level "rows" array, unlike subnets, which sit
                        // under "result".
                        JSONArray resultArray = jsonObject.optJSONArray("rows");
                        if (resultArray != null) {
                            // listData is replaced before the parse, so later row clicks index the
                            // newest rows and not the earlier ones.
                            listData = new ArrayList<>();
                            for (int i = 0; i < resultArray.length(); i++) {
                                JSONObject dataObject = resultArray.optJSONObject(i);
                                if (dataObject != null) {
                                    // This key order fixes the column order, which must match
                                    // headers, columnWeights and clickedCellAt's indexes 0 and 1.
                                    String requiredData[] = {"ip-address", "mac-address", "dnsname", "device-type"};
                                    ArrayList<String> rowData = new ArrayList<>();
                                    for (int index = 0; index < 4; index++) {
                                        String value = dataObject.optString(requiredData[index]);
                                        // optString gives "" for a missing key, which is shown as
                                        // "  -"; for example, a row lacking dnsname becomes [ip,
                                        // mac, "  -", type].
                                        if (value.equals("")) {
                                            value = "  -";
                                        }
                                        rowData.add(value);
                                    }
                                    listData.add(rowData);
                                }
                            }
                            // Array entries that are not JSON objects are skipped, so a "rows"
                            // array with no usable objects shows no data.
                            if (!listData.isEmpty()) {
                                String headers[] = {getString(R.string.tools_ping_ipAddress), getString(R.string.tools_macAddressResolver_macAddress), getString(R.string.tools_ping_dnsName), getString(R.string.tools_maciplist_type)};
                                float columnWeights[] = {0.4f, 0.4f, 0.6f, 0.3f};
                                // HorizontalScrollView can hold only one direct child, so the old
                                // table must be removed before the new one is added.
                                tableView.removeAllViews();
                                GetTable table = new GetTable();
                                tableView.addView(table.getTableView(listData, columnWeights, headers, getContext(), new boolean[]{false, true, false, false}, MacIpListFragment.this));
                                loader.setVisibility(View.GONE);
                                tableView.setVisibility(View.VISIBLE);
                            } else {
                                set(getString(R.string.no_data_available));
                            }
                        } else {
                            set(getString(R.string.no_data_available));
                        }
                    } catch (JSONException e) {
                        set(getString(R.string.no_data_available));
                    }
                } else {
                    ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (cm != null && cm.getActiveNetworkInfo() == null) {
                        set(getString(R.string.no_network_connectivity));
                    } else {
                        set(responseFailureException != null ? responseFailureException.getMessage() : getString(R.string.no_data_available));
                    }
                }
            }
        }

        /**
         * Same behaviour as the subnet task's set: it hides the loader, shows the error view with
         * the message, and leaves retry to the error view's content click.
         */
        public void set(String message) {
            loader.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            TextView errorTextView = errorView.findViewById(R.id.emptyMessage);
            errorTextView.setText(message);
        }
    }
}
