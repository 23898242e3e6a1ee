/*
 * Holds process-wide state in a single enum constant: an application Context, a lazily created
 * Volley request queue and a font cache. Most methods build a server URL by loading a
 * string-resource template and formatting it with the API key from ServerDetailsUtil, followed by
 * the caller's values in argument order. A paired method passes that URL to APIUtil.getResponse
 * and returns the response text unchanged. setContext must run before any method that reads the
 * stored context, which covers every URL builder except the two subnet ones that take a Context
 * argument.
 */
package com.calvodex.tools.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.calvodex.tools.R;
import com.calvodex.tools.interfaces.ToolsModuleCallback;
import com.calvodex.oputils.android.utilities.ResponseFailureException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

@SuppressWarnings("WeakerAccess")
public enum ToolsUtil {
    /**
     * The only constant, so every caller shares the same queue, context and font cache.
     */
    INSTANCE;

    /**
     * Stays null until the first getRequestQueue call creates it.
     */
    RequestQueue mRequestQueue = null;
    
    /**
     * Set only through setContext; null before that, and getRequestQueue, checkNetworkConnection
     * and the context-reading URL builders then throw NullPointerException.
     */
    private Context context = null;

    public ToolsModuleCallback delegate;

    /**
     * Keyed by the exact fontStyle string, so "Medium" and "medium" are cached as separate
     * entries.
     */
    private HashMap<String, Typeface> fonts = new HashMap<>();


    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Creates the queue from the application context on first use and reuses it after that. The
     * cache is cleared on every call, so no queued request is served a stored response.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getContext().getApplicationContext());
        }
        mRequestQueue.getCache().clear();
        return mRequestQueue;
    }

    /**
     * Every request gets a 15000 ms timeout with zero retries, which replaces any retry policy the
     * caller set. A single timeout therefore reports failure at once, and the queue is fetched
     * through getRequestQueue, so its cache is cleared first.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        req.setRetryPolicy(new DefaultRetryPolicy(15000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(req);
    }

    APIUtil apiUtil = APIUtil.INSTANCE;

    /**
     * Looks up the cache and loads the font only on a miss. The check is case-sensitive:
     * "Roboto-Medium" maps to roboto_medium, while "medium" or "Bold" map to roboto_regular. A
     * null fontStyle passes the map lookup but throws at contains.
     */
    public Typeface getTypeFace(String fontStyle, Context context) {
        Typeface typeface = fonts.get(fontStyle);
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(context, fontStyle.contains("Medium") ? R.font.roboto_medium : R.font.roboto_regular);
            // If getFont returned null, null is stored, so the next call finds no font and loads
            // it again.
            fonts.put(fontStyle, typeface);
        }
        return typeface;
    }

    /**
     * Treats value as density-independent pixels and returns physical pixels, not dp. With density
     * 2.0, 16 gives 32.0, which becomes 32. The cast truncates, so at density 1.5 an input of 5
     * gives 7.5 and returns 7.
     */
    public int convertToDp(int value, DisplayMetrics displayMetrics) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, displayMetrics);
    }

    /**
     * Reports true only when the active network has a Wi-Fi, cellular or VPN transport. It returns
     * false when there is no ConnectivityManager, no active network, no capabilities, or only
     * other transports such as Ethernet or Bluetooth.
     */
    public boolean checkNetworkConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkCapabilities nc = null;
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                nc = connectivityManager.getNetworkCapabilities(network);
            }
            if (nc != null) {
                if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true;
                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true;
                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null unchanged for null input. Otherwise it form-encodes the string as UTF-8, so "a
     * b&c" becomes "a+b%26c".
     */
    public String getEncodedString(String str) {
        String encodedString = str;
        if (str == null) {
            return encodedString;
        }
        try {
            encodedString = URLEncoder.encode(encodedString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported
        }
        return encodedString;
    }

    /**
     * Any ResponseFailureException from getResponse reaches the caller. Every *Response method
     * below follows this build-then-fetch pattern.
     */
    public String getPingResponse(String host) throws ResponseFailureException {
        String URL = getPingUrl(host);
        return apiUtil.getResponse(URL);
    }

    /**
     * The host fills the second format argument after the API key. The template must hold exactly
     * that many specifiers: too few arguments makes String.format throw
     * MissingFormatArgumentException, and extra ones are ignored.
     */
    public String getPingUrl(String host) {
        String service = ToolsUtil.INSTANCE.getContext().getString(R.string.ping_url);
        // Values are inserted as given, with no getEncodedString call. A null host is written as
        // the text "null" by a %s specifier.
        service = String.format(service, ServerDetailsUtil.INSTANCE.getApikey(), host);
        return service;
    }

    /**
     * The TTL limits stay strings and are formatted without range or number checks, so whatever
     * text the caller passes appears in the URL.
     */
    public String getTraceUrl(String address,String minTTLText,String maxTTLText) {
        String service = ToolsUtil.INSTANCE.getContext().getString(R.string.traceRoute_url);
        service = String.format(service, ServerDetailsUtil.INSTANCE.getApikey(), address,minTTLText,maxTTLText);
        return service;
    }

    public String getTraceRouteResponse(String host,String minTTLText,String maxTTLText) throws ResponseFailureException {
        String URL = getTraceUrl(host, minTTLText,maxTTLText);
        return apiUtil.getResponse(URL);
    }

    /**
     * The argument order is API key, address, then community, and the snmp_ping_url template must
     * expect that order.
     */
    public String getSnmpUrl(String address,String community) {
        String service = ToolsUtil.INSTANCE.getContext().getString(R.string.snmp_ping_url);
        service = String.format(service, ServerDetailsUtil.INSTANCE.getApikey(), address,community);
        return service;
    }

    public String getSnmpPing(String address,String community) throws ResponseFailureException {
        String URL = getSnmpUrl(address,community);
        return apiUtil.getResponse(URL);
    }

    /**
     * Takes no caller values, so the template holds a single specifier for the API key.
     */
    public String getDeviceListUrl(){
        String service = ToolsUtil.INSTANCE.getContext().getString(R.string.device_list_url);
        service = String.format(service, ServerDetailsUtil.INSTANCE.getApikey());
        return service;
    }

    public String getSnmpDeviceList() throws ResponseFailureException {
        String URL = getDeviceListUrl();
        return apiUtil.getResponse(URL);
    }

    public String getSnmpCredentialUrl(String resId){
        String service = ToolsUtil.INSTANCE.getContext().getString(R.string.credentiallist_url);
        service = String.format(service, ServerDetailsUtil.INSTANCE.getApikey(), resId);
        return service;
    }

    public String getSnmpCredentials(String resId) throws ResponseFailureException {
        String URL = getSnmpCredentialUrl(resId);
        return apiUtil.getResponse(URL);
    }

    /**
     * The argument order is API key, IP address, then subnet id, matching getIpToMacResponse.
     */
    public String getIpToMacUrl(String ipAddress, String subnetId){
        String service = ToolsUtil.INSTANCE.getContext().getString(R.string.IpToMac);
        service = String.format(service, ServerDetailsUtil.INSTANCE.getApikey(), ipAddress,subnetId);
        return service;
    }

    public String getIpToMacResponse(String ipAddress, String subnetId) throws ResponseFailureException {
        String URL = getIpToMacUrl(ipAddress,subnetId);
        return apiUtil.getResponse(URL);
    }

    public String getMacToIpUrl(String macAddress){
        String service = ToolsUtil.INSTANCE.getContext().getString(R.string.MacToIp);
        service = String.format(service, ServerDetailsUtil.INSTANCE.getApikey(), macAddress);
        return service;
    }

    public String getMacToIpResponse(String macAddress) throws ResponseFailureException {
        String URL = getMacToIpUrl(macAddress);
        return apiUtil.getResponse(URL);
    }

    /**
     * Declared before its URL builder, unlike most pairs here; the order of declaration makes no
     * difference.
     */
    public String getDnsResolverResponse(String domain) throws ResponseFailureException {
        String URL = getDnsResolverUrl(domain);
        return apiUtil.getResponse(URL);
    }

    public String getDnsResolverUrl(String domain){
        String service = ToolsUtil.INSTANCE.getContext().getString(R.string.dnsResolve);
        service = String.format(service, ServerDetailsUtil.INSTANCE.getApikey(), domain);
        return service;
    }

    /**
     * Uses the Context argument for the template instead of the stored one, so it works before
     * setContext. The API key still comes from ServerDetailsUtil.
     */
    public String getSubnetList(Context context) throws ResponseFailureException {
        String URL=getSubnetListUrl(context);
        return apiUtil.getResponse(URL);
    }

    public String getSubnetListUrl(Context context) {
        String service = context.getString(R.string.subnetUrl);
        service = String.format(service, ServerDetailsUtil.INSTANCE.getApikey());
        return service;
    }

    /**
     * Subnet id comes first and the Context second, the reverse of most signatures in this enum.
     */
    public String getMacIplist(String subnetId,Context context) throws ResponseFailureException {
        String URL=getMacIpListUrl(subnetId,context);
        return apiUtil.getResponse(URL);
    }

    public String getMacIpListUrl(String subnetId,Context context) {
        String service = context.getString(R.string.MacIpList);
        service = String.format(service, ServerDetailsUtil.INSTANCE.getApikey(),subnetId);
        return service;
    }

    public String getIpAddressDetailsResponse(String ipAddress) throws ResponseFailureException {
        String URL = getIpAddressDetailsUrl(ipAddress);
        return apiUtil.getResponse(URL);
    }

    public String getIpAddressDetailsUrl(String ipAddress){
        String service = ToolsUtil.INSTANCE.getContext().getString(R.string.IpAddressDetailsUrl);
        service = String.format(service, ServerDetailsUtil.INSTANCE.getApikey(), ipAddress);
        return service;
    }

    public String getMacDetailsResponse(String macAddress) throws ResponseFailureException {
        String URL = getMacDetailsUrl(macAddress);
        return apiUtil.getResponse(URL);
    }

    public String getMacDetailsUrl(String macAddress){
        String service = ToolsUtil.INSTANCE.getContext().getString(R.string.macDetailsUrl);
        service = String.format(service, ServerDetailsUtil.INSTANCE.getApikey(), macAddress);
        return service;
    }

    public String getDetailsOfConnectedPortResponse(String ipaddress) throws ResponseFailureException {
        String URL = getDetailsOfConnectedPortUrl(ipaddress);
        return apiUtil.getResponse(URL);
    }

    public String getDetailsOfConnectedPortUrl(String ipaddress){
        String service = ToolsUtil.INSTANCE.getContext().getString(R.string.DetailsOfConnectedPortUrl);
        service = String.format(service, ServerDetailsUtil.INSTANCE.getApikey(), ipaddress);
        return service;
    }

    /**
     * Passes three caller values after the API key, the most of any URL here, in the order start
     * IP, end IP, subnet id.
     */
    public String getStartToEndIpAddressResponse(String startIp,String endIp,String subnetId) throws ResponseFailureException {
        String URL = getStartToEndIpUrl(startIp,endIp,subnetId);
        return apiUtil.getResponse(URL);
    }

    public String getStartToEndIpUrl(String startIp,String endIp,String subnetId){
        String service = ToolsUtil.INSTANCE.getContext().getString(R.string.startToEndIpAddressUrl);
        service = String.format(service, ServerDetailsUtil.INSTANCE.getApikey(), startIp,endIp,subnetId);
        return service;
    }

    public String getSingleIpAddressResponse(String ipAddress,String subnetId) throws ResponseFailureException {
        String URL = getSingleIpAddressUrl(ipAddress,subnetId);
        return apiUtil.getResponse(URL);
    }

    public String getSingleIpAddressUrl(String ipAddress,String subnetId){
        String service = ToolsUtil.INSTANCE.getContext().getString(R.string.singleIpAddressUrl);
        service = String.format(service, ServerDetailsUtil.INSTANCE.getApikey(), ipAddress,subnetId);
        return service;
    }

    /**
     * The four system* pairs below share the argument order API key, subnet id, probe id and
     * differ only in the template they load.
     */
    public String getSystemSnapShotResponse(String subnetId,String probeId) throws ResponseFailureException {
        String URL = getSystemSnapShotUrl(subnetId,probeId);
        return apiUtil.getResponse(URL);
    }

    public String getSystemSnapShotUrl(String subnetId,String probeId){
        String service = ToolsUtil.INSTANCE.getContext().getString(R.string.getSystemSnapShotUrl);
        service = String.format(service, ServerDetailsUtil.INSTANCE.getApikey(), subnetId,probeId);
        return service;
    }

    public String getSystemDiskSpaceResponse(String subnetId,String probeId) throws ResponseFailureException {
        String URL = getSystemDiskSpaceUrl(subnetId,probeId);
        return apiUtil.getResponse(URL);
    }

    public String getSystemDiskSpaceUrl(String subnetId,String probeId){
        String service = ToolsUtil.INSTANCE.getContext().getString(R.string.getSystemDiskSpaceUrl);
        service = String.format(service, ServerDetailsUtil.INSTANCE.getApikey(), subnetId,probeId);
        return service;
    }

    public String getSystemProcessResponse(String subnetId,String probeId) throws ResponseFailureException {
        String URL = getSystemProcessUrl(subnetId,probeId);
        return apiUtil.getResponse(URL);
    }

    public String getSystemProcessUrl(String subnetId,String probeId){
        String service = ToolsUtil.INSTANCE.getContext().getString(R.string.getSystemProcessUrl);
        service = String.format(service, ServerDetailsUtil.INSTANCE.getApikey(), subnetId,probeId);
        return service;
    }

    public String getSystemSoftwareResponse(String subnetId,String probeId) throws ResponseFailureException {
        String URL = getSystemSoftwareUrl(subnetId,probeId);
        return apiUtil.getResponse(URL);
    }

    /**
     * Same format as the other system templates, taking subnet id then probe id after the API key.
     */
    public String getSystemSoftwareUrl(String subnetId,String probeId){
        String service = ToolsUtil.INSTANCE.getContext().getString(R.string.getSystemSoftwareUrl);
        service = String.format(service, ServerDetailsUtil.INSTANCE.getApikey(), subnetId,probeId);
        return service;
    }
}
