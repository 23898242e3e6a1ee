/*
 * Runs a DNS lookup for a host typed by the user and shows the answer as a four-row table, or a
 * message when the lookup fails. The root view and action bar are built once and reused across
 * onCreateView calls; setView wires the input field, resolve button, overlay, empty view and
 * RecyclerView. A tap on the button, or Done/Enter in the field, starts a DnsResolveTask and
 * cancels any earlier one. The task's onPostExecute either fills the adapter and shows the result
 * layout, or passes a message to the empty view through set. Tapping the empty view's text retries
 * the last submitted host after a short delay.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.tools.R;
import com.calvodex.tools.Utils.ToolsUtil;
import com.calvodex.tools.adapters.ToolsMultiViewAdapter;
import com.calvodex.oputils.android.utilities.ResponseFailureException;
import com.calvodex.tools.views.RobotoEditText;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DnsResolver extends ToolsBaseFragment implements View.OnClickListener {

    /**
     * Root view kept across onCreateView calls, so the widgets and any shown results are reused
     * instead of rebuilt.
     */
    View view;
    View action_bar;
    ActionBar.LayoutParams layoutParams;
    RobotoEditText topViewIp;
    ImageView resolveButton;
    LinearLayout transparentView,resultLayout;
    TextView actionbarTitle;
    ActionBar actionBar;
    RecyclerView recyclerView;
    ToolsMultiViewAdapter adapter;
    ToolsUtil toolsUtil = ToolsUtil.INSTANCE;
    /**
     * Last host submitted through the button; the retry path re-runs the lookup with it.
     */
    String ipText  = "";
    /**
     * Set once a lookup has been started and never cleared in this class; after that, focusing the
     * input shows the transparent overlay.
     */
    boolean startFlag = false;
    LinearLayout emptyView,loader;
    /**
     * Current lookup, kept so a new request can cancel it. A cancelled AsyncTask gets onCancelled
     * instead of onPostExecute, so its stale result never reaches the views.
     */
    DnsResolveTask task;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        // First call: inflate and wire everything once. Later calls return the same tree, which
        // must first be detached from its old parent, because adding a view that still has a
        // parent throws IllegalStateException.
        if (view == null) {
            view = inflater.inflate(R.layout.dnsresolver_layout, null);
            setView();
            LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            action_bar = mInflater.inflate(R.layout.tools_action_bar,null);
            // The custom action bar view fills the bar's width, wraps its height and is centred.
            layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            actionbarTitle = action_bar.findViewById(R.id.title);
            initActionBar();
        } else {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        }
        return view;
    }

    /**
     * Setting up a view of the layout
     */
    public void setView() {

        topViewIp = view.findViewById(R.id.topview_ip);
        // The lambda's local ipText shadows the field: it reads the text currently in the box, not
        // the last submitted host. Gaining focus shows the clear icon only when there is text;
        // losing focus with text removes it.
        topViewIp.setOnFocusChangeListener((v, hasFocus) -> {
            EditText editText = (EditText)v;
            String ipText = editText.getText().toString();
            if (hasFocus){
                // Show keypad when focused
                showKeyboard();
                // Show the transparent overlay once a lookup has been started
                if(startFlag){
                    transparentView.setVisibility(View.VISIBLE);
                }
                // Remove the clear button when there is no content
                if (ipText.isEmpty()){
                    topViewIp.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                }else {
                    // Show clear button when there is content
                    topViewIp.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.textfield_closeimage), null);
                }
            }
            // Remove the clear button when focus is lost and there is content
            else if (!ipText.isEmpty()) {
                topViewIp.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
            }
        });
        // To handle Enter key in Keypad given by User
        topViewIp.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Done or Enter is treated like a tap on the resolve button; returning false leaves the
        // action unconsumed, so default handling still runs.
        topViewIp.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE ||(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // resolveButton has the ID R.id.button, so onClick takes the lookup branch. It
                    // is assigned later in setView, which completes before any editor action can
                    // arrive.
                    onClick(resolveButton);
                }
                return false;
            }
        });
        resolveButton = view.findViewById(R.id.button);
        resolveButton.setOnClickListener(this);
        transparentView = view.findViewById(R.id.transparent_view);
        // The overlay is clickable, so a tap outside the input dismisses the keyboard and clears
        // focus through onClick.
        transparentView.setOnClickListener(this);
        loader = view.findViewById(R.id.pageLoadingView);
        emptyView = view.findViewById(R.id.emptyView);
        TextView emptyText = emptyView.findViewById(R.id.content);
        emptyText.setOnClickListener(this);
        TextView tabletag = view.findViewById(R.id.header);
        tabletag.setVisibility(View.VISIBLE);
        tabletag.setText(getString(R.string.tools_dnsResolver_dnsDetails));
        recyclerView = view.findViewById(R.id.table);
        adapter = new ToolsMultiViewAdapter(new ArrayList<>());
        // A one-column vertical grid, so the adapter's rows stack as a simple list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        resultLayout = view.findViewById(R.id.tablelayout);
    }

    @Override
    public void onClick(View view) {
        // The button, the overlay and the empty view's text all route here and are told apart by
        // view ID.
        int id = view.getId();
        if (id == R.id.button) {
            String data = topViewIp.getText().toString();
            // Issue a Request when the Text View does not have empty data
            if (!data.isEmpty()) {
                ipText = data;
                hideKeyboard();
                startFlag = true;
                // Clearing focus fires the focus listener, which drops the clear icon while text
                // is present.
                topViewIp.clearFocus();
                // Hide every other state panel so only the loader shows while the request runs.
                transparentView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
                loader.setVisibility(View.VISIBLE);
                // Cancel the previous lookup so only the newest request updates the screen.
                if (task != null) {
                    task.cancel(true);
                }
                task = new DnsResolveTask();
                task.execute(data);
            } else {
                // Notify the user when the TextView is empty
                topViewIp.checkTextToNotify();
            }
        } else if (id == R.id.transparent_view) {
            hideKeyboard();
            transparentView.setVisibility(View.GONE);
            topViewIp.clearFocus();
        } else if (id == R.id.content) {
            emptyView.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
            // Retry the last lookup after 500 ms
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The no-argument Handler posts to the looper of the thread that created it,
                    // the UI thread here, so execute is called on the UI thread as AsyncTask
                    // requires.
                    if (task != null) {
                        task.cancel(true);
                    }
                    task = new DnsResolveTask();
                    task.execute(ipText);
                }
            }, 500);
        }
    }

    /**
     * Used to show Action bar
     */
    private void initActionBar() {
        // Requires the host activity to be an AppCompatActivity; the cast throws otherwise. It is
        // called from onCreateView and again in onResume, so the custom title is reinstalled each
        // time the fragment returns to the foreground.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar!= null){
            actionBar.setCustomView(action_bar,layoutParams);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setIcon(null);
            actionbarTitle.setText(R.string.tools_dnsResolver);
            actionbarTitle.setGravity(Gravity.START);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The keyboard is dismissed whenever the fragment stops.
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        initActionBar();
    }

    /**
     * Background task that resolves a host name and shows the result
     */
    class DnsResolveTask extends AsyncTask<String, Void, String> {
        /**
         * Failure captured on the background thread so onPostExecute can show its message; it
         * stays null when the call returned normally.
         */
        ResponseFailureException responseFailureException;
        @Override
        protected String doInBackground(String... params) {
            try {
                // Runs off the UI thread; a ResponseFailureException leaves the result null and is
                // kept for onPostExecute.
                return toolsUtil.getDnsResolverResponse(params[0]);
            } catch (ResponseFailureException e) {
                responseFailureException = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // Skip all view work if the fragment was detached while the request ran, because
            // getString and getContext need an attached fragment.
            if (isAdded()) {
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Show the error message when the response carries one
                        if (jsonObject.has("error")) {
                            JSONObject errorObject = jsonObject.optJSONObject("error");
                            // If error has no message, control falls through and the result object
                            // is still read.
                            if (errorObject != null && errorObject.has("message")) {
                                set(errorObject.optString("message"));
                                return;
                            }
                        }
                        // optJSONObject returns null when result is absent or not an object, which
                        // leads to the no-data message.
                        JSONObject mainObject = jsonObject.optJSONObject("result");
                        if (mainObject != null) {
                            // Row titles
                            String[] name = {getString(R.string.tools_ping_dnsName), getString(R.string.tools_ping_ipAddress),
                                    getString(R.string.tools_dnsResolver_status), getString(R.string.tools_dnsResolver_timeOfResolve)};
                            // JSON keys matching the row titles
                            String[] key = {"dnsName","ipAddress","parsingAbility","responseTime"};
                            // One title/value list per row
                            ArrayList<ArrayList<String>> mainList = new ArrayList<>();
                            // name and key are parallel arrays of equal length, so index i pairs
                            // each title with its JSON field, and each row becomes [title, value].
                            for (int i = 0; i < name.length; i++) {
                                ArrayList<String> sub = new ArrayList<>();
                                sub.add(name[i]);
                                // optString gives an empty string for an absent key, so a response
                                // without responseTime yields the row [time-of-resolve title,
                                // "-"].
                                String data = mainObject.optString(key[i]);
                                // Use "-" when the value is missing
                                if(!data.isEmpty()){
                                    sub.add(data);
                                }else{
                                    sub.add("-");
                                }
                                mainList.add(sub);
                            }
                            // Hide the loader
                            loader.setVisibility(View.GONE);
                            // Replaces the table contents with the four rows built above.
                            adapter.setData(mainList);
                            // Show the result table
                            resultLayout.setVisibility(View.VISIBLE);
                        } else {
                            // No result in the response
                            set(getString(R.string.no_data_available));
                        }
                    } catch (JSONException e) {
                        // Response could not be parsed
                        set(getString(R.string.no_data_available));
                    }
                } else {
                    // No response: report lost connectivity or the request error
                    ConnectivityManager cm = (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    // A null active network means there is no connection. If the
                    // ConnectivityManager itself is null, the code goes straight to the
                    // error-message branch.
                    if (cm != null && cm.getActiveNetworkInfo() == null) {
                        // No network connectivity exists or was lost
                        set(getString(R.string.no_network_connectivity));
                    } else {
                        // Caused error message when there is an error in response
                        set(responseFailureException != null ? responseFailureException.getMessage() : getString(R.string.no_data_available));
                    }
                }
            }
        }
        /**
         * Created to show empty view
         *
         * @param message Message ,want to display in empty view
         */
        void set(String message) {
            // Hide the loader
            loader.setVisibility(View.GONE);
            // Show the empty view with the message
            emptyView.setVisibility(View.VISIBLE);
            // The message view is looked up inside the empty view on each call, since set runs
            // only after a lookup finishes.
            TextView content = emptyView.findViewById(R.id.emptyMessage);
            content.setText(message);
        }
    }
}
