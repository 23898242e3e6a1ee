/*
 * Fragment that sends one address lookup to the server and shows the answer. onCreateView builds
 * the view once and reuses it on later calls. The radio group switches the input hints through
 * setMode. A button tap saves the typed address and calls resolve, which cancels any running
 * ResolveTask and starts a new one. The task's onPostExecute either fills seven result rows from
 * the JSON "result" object or shows the empty view with a message. Tapping the empty view's
 * content retries with the saved address and the community text as it reads at that moment.
 */
package com.calvodex.tools.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.calvodex.oputils.android.utilities.ResponseFailureException;
import com.calvodex.tools.R;
import com.calvodex.tools.Utils.ToolsUtil;
import com.calvodex.tools.databinding.MacaddressresolverLayoutBinding;
import com.calvodex.tools.databinding.ToolsActionBarBinding;
import com.calvodex.tools.views.RobotoEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resolves an IP address to its MAC address (with an SNMP community) or a MAC address to its IP
 * address, as chosen by the radio buttons, and shows the server's answer in the result rows.
 */
public class MacAddressResolverFragment extends ToolsBaseFragment implements View.OnClickListener {

    // JSON keys of the answer and their titles, shown in rows title1..title7 / data1..data7.
    static final String[] KEYS = {"mac-address", "ip-address", "dnsname", "nic-type", "oid", "system-description", "status"};
    /**
     * KEYS, TITLES, TITLE_IDS and DATA_IDS are parallel arrays of seven entries that must stay
     * aligned. For example, index 4 pairs key "oid" with the systemObjectIdentifier title and the
     * title5/data5 rows.
     */
    static final int[] TITLES = {R.string.tools_macAddressResolver_macAddress, R.string.tools_macAddressResolver_ipAddress,
            R.string.tools_macAddressResolver_dnsName, R.string.tools_macAddressResolver_nicType,
            R.string.tools_macAddressResolver_systemObjectIdentifier, R.string.tools_macAddressResolver_systemDescription,
            R.string.tools_macAddressResolver_macAddressStatus};
    /**
     * Only seven title and data rows are used; title8/data8 and title9/data9 exist in the layout
     * and are hidden.
     */
    static final int[] TITLE_IDS = {R.id.title1, R.id.title2, R.id.title3, R.id.title4, R.id.title5, R.id.title6, R.id.title7};
    static final int[] DATA_IDS = {R.id.data1, R.id.data2, R.id.data3, R.id.data4, R.id.data5, R.id.data6, R.id.data7};

    /**
     * These fields are filled on the first onCreateView and then reused, because the view itself
     * is kept across calls.
     */
    MacaddressresolverLayoutBinding binding;
    ToolsActionBarBinding actionBarBinding;
    RobotoEditText topViewIp, community;
    View view, loader, emptyView, resultLayout;
    /**
     * The task started last; resolve cancels it before starting another.
     */
    ResolveTask task;
    /**
     * The address from the last accepted button tap; the retry from the empty view sends it again.
     */
    String inputText = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a later call the kept view may still belong to its previous parent. It is removed
        // first, because a view with a parent cannot be added to a new container.
        if (view == null) {
            binding = MacaddressresolverLayoutBinding.inflate(inflater);
            view = binding.getRoot();
            topViewIp = view.findViewById(R.id.topview_ip);
            community = view.findViewById(R.id.topview_community);
            loader = view.findViewById(R.id.pageLoadingView);
            emptyView = view.findViewById(R.id.emptyView);
            resultLayout = view.findViewById(R.id.result);
            // Makes the result area visible; inside it, the loader, empty view and result rows are
            // toggled one at a time.
            view.findViewById(R.id.behindlayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.button).setOnClickListener(this);
            emptyView.findViewById(R.id.content).setOnClickListener(this);
            for (int i = 0; i < TITLES.length; i++) {
                ((TextView) view.findViewById(TITLE_IDS[i])).setText(TITLES[i]);
            }
            view.findViewById(R.id.title8).setVisibility(View.GONE);
            view.findViewById(R.id.data8).setVisibility(View.GONE);
            view.findViewById(R.id.title9).setVisibility(View.GONE);
            view.findViewById(R.id.data9).setVisibility(View.GONE);
            // The listener is set before the check, so that when checking radiobutton1 changes the
            // selection, setMode runs and applies the IP to MAC hint and shows the community
            // field.
            binding.radiobutton.setOnCheckedChangeListener((group, checkedId) -> setMode());
            binding.radiobutton1.setChecked(true);
            // Inflated before initActionBar, which places its root as the action bar's custom
            // view.
            actionBarBinding = ToolsActionBarBinding.inflate(inflater);
            initActionBar();
        } else if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /**
     * IP to MAC asks for an IP address and a community, MAC to IP for a MAC address only.
     */
    void setMode() {
        // radiobutton1 selects IP to MAC; any other choice is treated as MAC to IP.
        boolean ipToMac = binding.radiobutton1.isChecked();
        topViewIp.setHint(ipToMac ? R.string.tools_macAddressResolver_ipAddress : R.string.tools_macAddressResolver_macAddress);
        community.setVisibility(ipToMac ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.pingheader2)).setText(ipToMac ? R.string.tools_macAddressResolver_ipToMac : R.string.tools_macAddressResolver_macToIp);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button) {
            // An empty address stops here, so no task starts and inputText keeps its previous
            // value.
            if (topViewIp.getText().toString().isEmpty()) {
                topViewIp.checkTextToNotify();
                return;
            }
            // Saved so that a retry from the empty view reuses it, even if the field is edited
            // later.
            inputText = topViewIp.getText().toString();
            hideKeyboard();
            topViewIp.clearFocus();
            resolve();
        } else if (id == R.id.content) {
            // Retries with the saved inputText. If no search has succeeded yet, that is the empty
            // initial string.
            resolve();
        }
    }

    void resolve() {
        // Hides both outcome views and shows only the loader until the task's onPostExecute picks
        // one.
        emptyView.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);
        if (task != null) {
            // A task cancelled this way does not reach onPostExecute, so only the newest request
            // updates the views.
            task.cancel(true);
        }
        task = new ResolveTask();
        // The community is read now, not saved with inputText. A null second argument is what
        // makes doInBackground choose MAC to IP.
        task.execute(inputText, binding.radiobutton1.isChecked() ? community.getText().toString() : null);
    }

    private void initActionBar() {
        // Assumes the host activity is an AppCompatActivity; the bar itself may be absent, and
        // then nothing is set.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(actionBarBinding.getRoot(), new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            actionBar.setDisplayShowTitleEnabled(true);
            actionBarBinding.title.setText(R.string.tools_macAddressResolver);
            actionBarBinding.title.setGravity(Gravity.START);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the custom bar and title back each time the fragment resumes.
        initActionBar();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideKeyboard();
    }

    /**
     * strings[0] is the address, strings[1] the community for IP to MAC, or null for MAC to IP.
     */
    class ResolveTask extends AsyncTask<String, Void, String> {
        /**
         * Set only when the request throws. onPostExecute uses its message when the result is null
         * and a network is active.
         */
        ResponseFailureException responseFailureException;

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Runs off the main thread and returns the raw response text. A
                // ResponseFailureException is caught and turned into a null result.
                return strings[1] != null ? ToolsUtil.INSTANCE.getIpToMacResponse(strings[0], strings[1])
                        : ToolsUtil.INSTANCE.getMacToIpResponse(strings[0]);
            } catch (ResponseFailureException e) {
                responseFailureException = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            // The fragment may have been detached while the request ran; getString and getContext
            // need an attached fragment.
            if (!isAdded()) {
                return;
            }
            if (s == null) {
                // Message choice for a null result: a ConnectivityManager with no active network
                // gives no_network_connectivity. Otherwise the caught exception's message is used,
                // or no_data_available if there was none. A null ConnectivityManager skips the
                // network check.
                ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                set(cm != null && cm.getActiveNetworkInfo() == null ? getString(R.string.no_network_connectivity)
                        : responseFailureException != null ? responseFailureException.getMessage() : getString(R.string.no_data_available));
                return;
            }
            try {
                JSONObject response = new JSONObject(s);
                // A server "error" that has a "message" is shown even if a "result" object is also
                // present.
                JSONObject error = response.optJSONObject("error");
                if (error != null && error.has("message")) {
                    set(error.optString("message"));
                    return;
                }
                // A response with neither an error message nor a "result" object counts as no
                // data.
                JSONObject result = response.optJSONObject("result");
                if (result == null) {
                    set(getString(R.string.no_data_available));
                    return;
                }
                for (int i = 0; i < KEYS.length; i++) {
                    // optString gives "" for a missing key, shown as "-". For example, a result
                    // holding only "status" fills rows 1 to 6 with "-".
                    String value = result.optString(KEYS[i]);
                    ((TextView) view.findViewById(DATA_IDS[i])).setText(value.isEmpty() ? "-" : value);
                }
                loader.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                set(getString(R.string.no_data_available));
            }
        }

        /**
         * Shows the message in place of results; resultLayout stays hidden, because resolve hid it
         * before the task started.
         */
        void set(String message) {
            loader.setVisibility(View.GONE);
            ((TextView) emptyView.findViewById(R.id.emptyMessage)).setText(message);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
