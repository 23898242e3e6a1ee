/*
 * Runs a traceroute for a host, hop limit and timeout entered in three fields, and shows each hop
 * as a row of a table built by GetTable. onCreateView builds and caches the view once. setView
 * wires the inputs, the overlay and the retry target, and it creates the custom action bar view
 * that initActionBar then installs. onClick checks the inputs, records them and starts a
 * TraceRouteTask. The task calls ToolsUtil.getTraceRouteResponse in the background, and on the
 * main thread it turns the "traceRoute" array into table rows or a message in the empty view.
 * Tapping a table cell shows its value in a toast.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.calvodex.tools.R;
import com.calvodex.tools.Utils.ToolsUtil;
import com.calvodex.tools.views.GetTable;
import com.calvodex.oputils.android.utilities.ResponseFailureException;
import com.calvodex.tools.views.RobotoEditText;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TraceRouteFragment extends ToolsBaseFragment implements View.OnClickListener, GetTable.ClickedTableCell {

    View view, action_bar;
    ActionBar actionBar;
    ActionBar.LayoutParams p;
    TextView actionbarTitle, behindTextView;
    RobotoEditText ip, maxHops, timeOut;
    ImageView trace_button;
    TraceRouteTask task;
    FrameLayout transparentView;
    LinearLayout loader, emptyView, topView, behindView, downView;
    HorizontalScrollView tableView;
    Toast toast;
    /**
     * The values from the last accepted submission, reused by the retry action in the empty view.
     */
    String maxHopsText, timeOutText, ipText;
    ToolsUtil toolsUtil = ToolsUtil.INSTANCE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused. setView must precede initActionBar because it
        // assigns action_bar, p and actionbarTitle.
        if (view == null) {
            view = inflater.inflate(R.layout.traceroute_layout, container, false);
            topView = view.findViewById(R.id.top_view);
            behindView = view.findViewById(R.id.behind_view);
            downView = view.findViewById(R.id.down_view);
            setView();
            initActionBar();
        } else {
            // A cached view is detached from any previous parent before it is returned again.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        return view;
    }

    private void setView() {
        ip = view.findViewById(R.id.topview_ip);
        ip.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText searchView = (EditText) v;
                String inputText = searchView.getText().toString();
                if (hasFocus) {
                    // After the first traceroute, focusing the host field reopens the lower input
                    // area and the overlay.
                    if (flag == 1) {
                        downView.setVisibility(View.VISIBLE);
                        transparentView.setVisibility(View.VISIBLE);
                    }
                    showKeyboard();
                    if (inputText.equals(""))
                        ip.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    else
                        ip.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, v.getContext().getResources().getDrawable(R.drawable.textfield_closeimage), null);
                } else {
                    if (!inputText.equals("")) {
                        ip.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    }
                }
            }
        });
        maxHops = view.findViewById(R.id.max_hops);
        timeOut = view.findViewById(R.id.timeout);
        trace_button = view.findViewById(R.id.button);
        trace_button.setOnClickListener(this);
        LayoutInflater inflater1 = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        action_bar = inflater1.inflate(R.layout.tools_action_bar, null);
        p = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        actionbarTitle = action_bar.findViewById(R.id.title);

        topView.setVisibility(View.VISIBLE);
        transparentView = view.findViewById(R.id.transparent_view);
        // The overlay is transparent, so it catches taps outside the inputs without hiding the
        // content behind it.
        transparentView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        transparentView.setOnClickListener(this);
        loader = view.findViewById(R.id.pageLoadingView);
        tableView = view.findViewById(R.id.tableView);
        emptyView = view.findViewById(R.id.emptyView);
        ((TextView) emptyView.findViewById(R.id.content)).setOnClickListener(this);
        behindTextView = view.findViewById(R.id.behind_textView);

        behindView.setVisibility(View.VISIBLE);
    }

    private void initActionBar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(action_bar, p);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setIcon(null);
            actionbarTitle.setText(R.string.tools_traceRoute);
            actionbarTitle.setGravity(Gravity.START);
        }
    }

    /**
     * 0 until the first traceroute is started, then 1. Read by the host field's focus listener.
     */
    int flag = 0;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button) {
            String ip_ = ip.getText().toString();
            String maxHops_ = maxHops.getText().toString();
            String timeOut_ = timeOut.getText().toString();
            // All three fields are required. If any is empty, each field runs checkTextToNotify
            // and no task starts.
            if (!ip_.isEmpty() && !maxHops_.isEmpty() && !timeOut_.isEmpty()) {
                ipText = ip_;
                ip.clearFocus();
                maxHopsText = maxHops_;
                timeOutText = timeOut_;
                // For example, hops "30" and timeout "5" give the hops label, " (30) • ", then the
                // timeout label and " (5)".
                String label = getString(R.string.tools_traceRoute_hops) + " (" + maxHopsText + ") \u2022 " + getString(R.string.tools_traceRoute_timeOut) + " (" + timeOutText + ")";
                behindTextView.setText(label);
                hideKeyboard();
                transparentView.setVisibility(View.GONE);
                downView.setVisibility(View.GONE);
                flag = 1;
                emptyView.setVisibility(View.GONE);
                tableView.setVisibility(View.GONE);
                loader.setVisibility(View.VISIBLE);
                // Cancelling the previous task stops its onPostExecute from running, so stale
                // results cannot replace newer ones.
                if (task != null)
                    task.cancel(true);
                task = new TraceRouteTask();
                // Passes host, hop limit and timeout in that order, matching strings[0..2] in
                // doInBackground. execute uses AsyncTask's default executor.
                task.execute(ip_, maxHops_, timeOut_);
            } else {
                ip.checkTextToNotify();
                maxHops.checkTextToNotify();
                timeOut.checkTextToNotify();
            }
        } else if (id == R.id.transparent_view) {
            hideKeyboard();
            ip.clearFocus();
            transparentView.setVisibility(View.GONE);
            downView.setVisibility(View.GONE);
        } else if (id == R.id.content) {
            emptyView.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
            // After 500 ms on the main thread, the retry resends the stored values from the last
            // submission, not the text now in the fields.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (task != null)
                        task.cancel(true);
                    task = new TraceRouteTask();
                    task.execute(ipText, maxHopsText, timeOutText);
                }
            }, 500);
        }
    }

    class TraceRouteTask extends AsyncTask<String, Void, String> {

        ResponseFailureException responseFailureException;

        @Override
        protected String doInBackground(String... strings) {
            try {
                return toolsUtil.getTraceRouteResponse(strings[0], strings[1], strings[2]);
            } catch (ResponseFailureException e) {
                responseFailureException = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (isAdded()) {
                if (s != null) {
                    try {
                        JSONObject response = new JSONObject(s);
                        // A server "error.message" is shown in the empty view before any result is
                        // read.
                        if (response.has("error")) {
                            JSONObject error = response.optJSONObject("error");
                            if (error != null) {
                                if (error.has("message")) {
                                    Set(error.optString("message"));
                                    return;
                                }
                            }
                        }
                        JSONObject responseObject = response.optJSONObject("result");
                        if (responseObject != null) {
                            JSONArray jsonArray = responseObject.optJSONArray("traceRoute");
                            if (jsonArray == null) {
                                Set(getString(R.string.no_data_available));
                                return;
                            }
                            ArrayList<ArrayList<String>> data = new ArrayList<>();
                            // Each object in the array becomes one row of six strings in column
                            // order: hop, IP, DNS name and three responses. Missing keys become
                            // "". Elements that are not objects are skipped.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                if (jsonObject != null) {
                                    ArrayList<String> innerData = new ArrayList<>();
                                    innerData.add(jsonObject.optString("hops"));
                                    innerData.add(jsonObject.optString("ipaddress"));
                                    innerData.add(jsonObject.optString("dnsname"));
                                    innerData.add(jsonObject.optString("response1"));
                                    innerData.add(jsonObject.optString("response2"));
                                    innerData.add(jsonObject.optString("response3"));
                                    data.add(innerData);
                                }
                            }
                            // Header, weights and isClickable each hold one entry per column, so
                            // all three must match the six values added to each row.
                            if (!data.isEmpty()) {
                                String[] Header = {getString(R.string.tools_traceRoute_hops), getString(R.string.tools_ping_ipAddress),
                                        getString(R.string.tools_ping_dnsName), getString(R.string.tools_traceRoute_responseOne),
                                        getString(R.string.tools_traceRoute_responseTwo), getString(R.string.tools_traceRoute_responseThree)};
                                float[] weights = {0.2f, 0.4f, 0.5f, 0.4f, 0.4f, 0.4f};
                                boolean[] isClickable = {false, false, false, false, false, false};
                                GetTable getTable = new GetTable();
                                loader.setVisibility(View.GONE);
                                // A HorizontalScrollView can hold only one child, so the previous
                                // table is removed before the new one is added.
                                tableView.removeAllViews();
                                tableView.addView(getTable.getTableView(data, weights, Header, getContext(), isClickable, TraceRouteFragment.this));
                                tableView.setVisibility(View.VISIBLE);
                            } else {
                                Set(getString(R.string.no_data_available));
                            }
                        } else {
                            // getString throws JSONException when "message" is absent. The catch
                            // below then shows the no-data text.
                            Set(response.getString("message"));
                        }
                    } catch (JSONException e) {
                        Set(getString(R.string.no_data_available));
                    }
                } else {
                    // A null body means the request failed. The message says "no connectivity"
                    // when there is no active network, and otherwise uses the failure message or
                    // the no-data fallback.
                    ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (cm != null && cm.getActiveNetworkInfo() == null) {
                        Set(getString(R.string.no_network_connectivity));
                    } else
                        Set(responseFailureException != null ? responseFailureException.getMessage() : getString(R.string.no_data_available));
                }
            }

        }

        /**
         * Hides the loader and shows msg in the empty view. The table stays hidden, as onClick hid
         * it when the request began.
         */
        void Set(String msg) {
            loader.setVisibility(View.GONE);
            TextView emptyMessage = emptyView.findViewById(R.id.emptyMessage);
            emptyMessage.setText(msg);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clickedCellAt(int i, int j, String value) {
        // Cancelling the previous toast makes rapid taps replace the message instead of queueing
        // toasts. The row and column indexes are not used.
        if (toast != null)
            toast.cancel();
        toast = Toast.makeText(getActivity().getApplicationContext(), value, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideKeyboard();
        // Also cancels any showing toast, so it does not linger after the fragment stops.
        if (toast != null)
            toast.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reinstalls the custom action bar and title whenever the fragment resumes.
        initActionBar();
    }
}
