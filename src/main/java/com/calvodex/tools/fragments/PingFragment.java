/*
 * Runs a ping against the host typed into the top field and shows the returned statistics, or a
 * message in the empty view. onCreateView builds the view tree once and caches it, then routes the
 * ping button, the transparent overlay and the empty view's retry target to onClick. onClick
 * starts a PingTask on a background thread. The task calls ToolsUtil.getPingResponse and, back on
 * the main thread, parses the JSON into nine statistic labels and the pingAction text. The loader,
 * the empty view and the result layout are shown and hidden as each request starts and ends.
 */
package com.calvodex.tools.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvodex.tools.R;
import com.calvodex.tools.Utils.ToolsUtil;
import com.calvodex.oputils.android.utilities.ResponseFailureException;
import com.calvodex.tools.views.RobotoEditText;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PingFragment extends ToolsBaseFragment implements View.OnClickListener {

    ActionBar actionBar;
    View action_bar;
    TextView actionbarTitle;
    ActionBar.LayoutParams p;
    /**
     * Shared ToolsUtil instance whose getPingResponse does the network work inside PingTask.
     */
    ToolsUtil toolsUtil = ToolsUtil.INSTANCE;
    TextView dnsName, ip, packetCount, packetSize, ttl, timeout, packetSent, packetReceived, packetLoss, pingHeader1, pingAction;
    LinearLayout loader, emptyView, behindViewLayout;
    ConstraintLayout resultLayout;
    /**
     * Latest running ping, kept so that a new request can cancel it first.
     */
    PingTask task;
    View view;
    ImageView pingButton;
    RobotoEditText topViewIp;
    LinearLayout transparentView;
    /**
     * Stays 0 until the first ping is started, then 1. While it is 1, focusing the input field
     * shows the transparent overlay, which the user can tap to dismiss the keyboard.
     */
    int flag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached across calls. On reuse it is detached from its old parent,
        // because a view that still has a parent cannot be added to a new one.
        if (view == null) {
            view = inflater.inflate(R.layout.ping, null);
            behindViewLayout = view.findViewById(R.id.behindlayout);
            // setTopView must run before setBehindView, because setTopView assigns transparentView
            // and setBehindView attaches a click listener to it.
            setTopView();
            setBehindView();

            LayoutInflater inflater1 = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // If the inflater is missing, action_bar stays null and initActionBar leaves the
            // action bar untouched.
            if (inflater1 != null) {
                action_bar = inflater1.inflate(R.layout.tools_action_bar, null);
                p = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                actionbarTitle = action_bar.findViewById(R.id.title);
            }
            initActionBar();
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        return view;
    }

    private void setTopView() {
        transparentView = view.findViewById(R.id.transparent_view);
        topViewIp = view.findViewById(R.id.topview_ip);
        // 6 is the value of EditorInfo.IME_ACTION_DONE, so the keyboard shows a Done key that the
        // editor-action listener below reacts to.
        topViewIp.setImeOptions(6);
        topViewIp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText searchView = (EditText) v;
                String inputText = searchView.getText().toString();
                if (hasFocus) {
                    showKeyboard();
                    if (flag == 1)
                        transparentView.setVisibility(View.VISIBLE);
                    // The clear icon is shown only while the field has focus and holds text.
                    // Losing focus removes it.
                    if (inputText.equals(""))
                        topViewIp.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    else
                        topViewIp.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, v.getContext().getResources().getDrawable(R.drawable.textfield_closeimage), null);
                } else {
                    if (!inputText.equals("")) {
                        topViewIp.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    }
                }
            }
        });
        topViewIp.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key or a hardware Enter goes through the same path as tapping the ping
                // button. Returning false lets the default editor handling run as well.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    onClick(pingButton);
                }
                return false;
            }
        });
        pingButton = view.findViewById(R.id.button);
        pingButton.setOnClickListener(this);
    }

    private void setBehindView() {
        transparentView.setOnClickListener(this);
        emptyView = view.findViewById(R.id.emptyView);
        emptyView.findViewById(R.id.content).setOnClickListener(this);
        pingHeader1 = view.findViewById(R.id.pingheader1);
        pingHeader1.setVisibility(View.VISIBLE);
        pingAction = view.findViewById(R.id.pingaction);
        pingAction.setVisibility(View.VISIBLE);
        dnsName = view.findViewById(R.id.data1);
        ip = view.findViewById(R.id.data2);
        packetCount = view.findViewById(R.id.data3);
        packetSize = view.findViewById(R.id.data4);
        ttl = view.findViewById(R.id.data5);
        timeout = view.findViewById(R.id.data6);
        packetSent = view.findViewById(R.id.data7);
        packetReceived = view.findViewById(R.id.data8);
        packetLoss = view.findViewById(R.id.data9);
        resultLayout = view.findViewById(R.id.result);
        loader = view.findViewById(R.id.pageLoadingView);
        behindViewLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button) {
            String ipText = topViewIp.getText().toString();
            // An empty host starts no task and only calls checkTextToNotify on the field.
            if(!ipText.equals("")) {
                hideKeyboard();
                // From now on, refocusing the field brings back the overlay (see the focus
                // listener).
                flag = 1;
                topViewIp.clearFocus();
                transparentView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
                loader.setVisibility(View.VISIBLE);
                // A cancelled AsyncTask does not run onPostExecute, so an older ping cannot
                // overwrite the views for this one.
                if (task != null)
                    task.cancel(true);
                task = new PingTask();
                // THREAD_POOL_EXECUTOR lets the new task start at once instead of waiting behind
                // other AsyncTasks on the default serial executor.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ipText);
            } else {
                topViewIp.checkTextToNotify();
            }
        } else if (id == R.id.transparent_view) {
            hideKeyboard();
            topViewIp.clearFocus();
            transparentView.setVisibility(View.GONE);
        } else if (id == R.id.content) {
            emptyView.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
            // The Handler is bound to the main thread's looper, so the retry runs on the UI thread
            // after 500 ms while the loader is visible. It pings whatever text is in the field at
            // that moment.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (task != null)
                        task.cancel(true);
                    task = new PingTask();
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, topViewIp.getText().toString());
                }
            }, 500);
        }
    }

    class PingTask extends AsyncTask<String, Void, String> {

        /**
         * Set on the background thread when the request fails, and read in onPostExecute to pick
         * the message.
         */
        ResponseFailureException responseFailureException;

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Only strings[0], the host text, is passed along.
                return toolsUtil.getPingResponse(strings[0]);
            } catch (ResponseFailureException e) {
                responseFailureException = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Skips all UI work once the fragment is detached, since getString and the views need
            // an attached fragment.
            if (isAdded()) {
                if (s != null) {
                    try {
                        JSONObject response = new JSONObject(s);
                        // A server "error.message" takes priority over any result data and goes
                        // straight to the empty view.
                        if (response.has("error")) {
                            JSONObject error = response.optJSONObject("error");
                            if (error != null) {
                                if (error.has("message")) {
                                    Set(error.optString("message"));
                                    return;
                                }
                            }
                        }
                        JSONObject result = response.optJSONObject("result");
                        if (result != null) {
                            JSONObject jsonObject = result.optJSONObject("PingStatistics");
                            if (jsonObject != null) {
                                // Key and Unit are parallel arrays: entry i of Unit is the suffix
                                // for field i of Key, and data[i] ends up in the i-th TextView
                                // below.
                                String[] Key = {"dnsName", "ipAddress", "packetCount", "packetSize", "ttl", "timeout", "packetsSent", "packetsReceived", "packetLoss"};
                                String[] Unit = {"", "", getString(R.string.packets), getString(R.string.tools_ping_bytes), getString(R.string.tools_ping_secondsHops), getString(R.string.tools_ping_seconds), getString(R.string.packets), getString(R.string.packets), ""};
                                ArrayList<String> data = new ArrayList<>();
                                for (int i = 0; i < Key.length; i++) {
                                    String value = jsonObject.optString(Key[i]);
                                    // A missing or empty field shows "-". Calling add(i, …) with i
                                    // equal to the current size appends, which keeps data aligned
                                    // with Key.
                                    if (value.equals("")) {
                                        value = "-";
                                        data.add(i, value);
                                        continue;
                                    }
                                    // A value that already contains its unit is left as is. For
                                    // example, packetSize "32" becomes "32", a space, then the
                                    // tools_ping_bytes string. Empty units always match
                                    // contains(""), so dnsName, ipAddress and packetLoss get
                                    // nothing appended.
                                    if (!value.contains(Unit[i]))
                                        value = value + " " + Unit[i];
                                    data.add(i, value);
                                }
                                String pingaction = result.optString("pingAction");
                                // Each line is trimmed and re-joined with a trailing newline. For
                                // example, "a \n b" becomes "a\nb\n".
                                String[] Line = pingaction.split("\n");
                                String action = "";
                                if (Line.length > 0) {
                                    for (int i = 0; i < Line.length; i++) {
                                        action = action + Line[i].trim() + "\n";
                                    }
                                }
                                // A missing or empty pingAction splits to a single empty string
                                // and becomes "\n", which hides the action header and text.
                                if (action.equals("\n")) {
                                    pingHeader1.setVisibility(View.GONE);
                                    pingAction.setVisibility(View.GONE);
                                } else {
                                    pingHeader1.setVisibility(View.VISIBLE);
                                    pingAction.setVisibility(View.VISIBLE);
                                }
                                pingAction.setText(action);
                                dnsName.setText(data.get(0));
                                ip.setText(data.get(1));
                                packetCount.setText(data.get(2));
                                packetSize.setText(data.get(3));
                                ttl.setText(data.get(4));
                                timeout.setText(data.get(5));
                                packetSent.setText(data.get(6));
                                packetReceived.setText(data.get(7));
                                packetLoss.setText(data.get(8));
                                loader.setVisibility(View.GONE);
                                emptyView.setVisibility(View.GONE);
                                resultLayout.setVisibility(View.VISIBLE);
                                return;
                            }
                            // A result that lacks PingStatistics, or a missing result, falls
                            // through to the no-data message.
                            Set(getString(R.string.no_data_available));
                            return;
                        }
                        Set(getString(R.string.no_data_available));
                    } catch (JSONException e) {
                        Set(getString(R.string.no_data_available));
                    }
                } else {
                    // With no body, the fragment checks for an active network first. If one
                    // exists, it uses the failure message, or the no-data text when the task
                    // failed without setting responseFailureException.
                    ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (cm != null && cm.getActiveNetworkInfo() == null) {
                        Set(getString(R.string.no_network_connectivity));
                    } else
                        Set(responseFailureException != null ? responseFailureException.getMessage() : getString(R.string.no_data_available));
                }
            }

        }

        /**
         * Shows msg in the empty view and hides the loader. The result layout stays hidden, since
         * onClick hid it before the task started.
         */
        public void Set(String msg) {
            TextView emptyMessage = emptyView.findViewById(R.id.emptyMessage);
            emptyMessage.setText(msg);
            emptyView.setVisibility(View.VISIBLE);
            loader.setVisibility(View.GONE);
        }
    }

    private void initActionBar() {
        // Assumes the host activity is an AppCompatActivity. The cast fails otherwise.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        actionBar = activity.getSupportActionBar();
        if (actionBar != null && action_bar != null) {
            actionBar.setCustomView(action_bar, p);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setIcon(null);
            actionbarTitle.setText(getString(R.string.ping));
            actionbarTitle.setGravity(Gravity.START);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the custom action bar view and title each time the fragment resumes, not only
        // when the view is first created.
        initActionBar();
    }
}
