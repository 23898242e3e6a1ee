/*
 * Holds the session as static fields shared across the process, with plain getters and setters, so
 * a value set by one screen is seen by all others until it is changed. Demo server values are
 * preset, while the live server, user and key stay null or zero until set. isDemoSelected reads a
 * stored flag rather than any field here.
 */
package module.login.ui.utilities;

import module.login.ui.login.interfaces.EventsMonitoring;
import module.login.ui.login.interfaces.SuccessfulLoginInterface;

/**
 * The login module's state for the current session: the server, the user, the product and the
 * app's callbacks.
 */
public class LoginModuleUtil {
    public static String demoDomain = "https";
    public static String demoServername = "demo.vendor.example";
    public static String demoPortNumber = "443";
    public static String domainString;
    public static String serverName;
    public static int port;
    public static String userName;
    public static String apikey;
    public static String buildNo;
    public static String timeZone;
    public static String productName;
    public static String productHeader;
    /**
     * Defaults to 30 and has a getter, but this class has no setter for it.
     */
    public static int timeOutInterval = 30;
    /**
     * This flag is kept as text and starts as the string false.
     */
    public static String fortrustallowedvalue = "false";
    /**
     * Both counters start at zero, and nothing in this class changes them.
     */
    public static int serverexceptioncount = 0;
    public static int loginexceptioncount = 0;
    public static boolean logoutClicked = false;
    /**
     * The callbacks are held statically, so whatever is set stays reachable until it is replaced.
     */
    private static SuccessfulLoginInterface callback;
    private static EventsMonitoring eventcallback;

    public static String getDemoDomain() { return demoDomain; }

    public static String getDemoServername() { return demoServername; }

    public static String getDemoPortNumber() { return demoPortNumber; }

    public static String getDomainString() { return domainString; }

    public static void setDomainString(String value) { domainString = value; }

    public static String getServerName() { return serverName; }

    public static void setServerName(String value) { serverName = value; }

    public static int getPort() { return port; }

    public static void setPort(int value) { port = value; }

    public static String getUserName() { return userName; }

    public static void setUserName(String value) { userName = value; }

    public static String getApikey() { return apikey; }

    public static void setApikey(String value) { apikey = value; }

    public static void setBuildNo(String value) { buildNo = value; }

    public static void setTimeZone(String value) { timeZone = value; }

    public static void setProductName(String value) { productName = value; }

    public static void setProductHeader(String value) { productHeader = value; }

    public static int getTimeOutInterval() { return timeOutInterval; }

    public static void setLogoutClicked(boolean value) { logoutClicked = value; }

    public static SuccessfulLoginInterface getCallback() { return callback; }

    public static void setCallback(SuccessfulLoginInterface value) { callback = value; }

    public static EventsMonitoring getEventcallback() { return eventcallback; }

    public static void setEventcallback(EventsMonitoring value) { eventcallback = value; }

    /** A demo login is the one stored with isDemoConnected "true". */
    public static boolean isDemoSelected() {
        // Passes no context, so this depends on LoginHelper's store having been built by an
        // earlier read. Comparing from the literal side makes a null or any other stored value
        // count as not demo.
        return "true".equals(LoginHelper.readEncryptedValueForLogin(null, "isDemoConnected", "false"));
    }
}
