/*
 * Sends HTTP or HTTPS requests to the server configured in ServerDetailsUtil and returns the
 * response body as a string, turning every caught failure into a ResponseFailureException whose
 * message mostly comes from Android string resources. Each getResponse overload ends in the
 * six-argument version. That version builds the URL, installs a custom default socket factory and
 * hostname verifier, and opens a connection through getHttpUrlConnection or getHttpsUrlConnection.
 * It then maps the status code to a body or an exception. The single enum constant holds state
 * shared by all callers: the login-kind flags set by some overloads and the platform SSL defaults
 * captured at construction, which enableTrustCertificatesValidation puts back.
 */
package com.calvodex.tools.Utils;

import com.calvodex.tools.R;
import com.calvodex.oputils.android.utilities.ResponseFailureException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ConnectTimeoutException;

enum APIUtil {
    INSTANCE;

    HttpURLConnection conn;
    HostnameVerifier defaultHostNameVerifier = null;
    SSLSocketFactory factory = null;
    boolean flag_http_post = false;
    boolean isdomainLogin=false;
    boolean isradiusLogin=false;
    boolean isnormalLogin=false;
    /**
     * Captures the process-wide HTTPS defaults when INSTANCE is first used, before
     * disableTrustCertificateValidation replaces them; enableTrustCertificatesValidation restores
     * exactly these two values.
     */
    APIUtil(){
        defaultHostNameVerifier=HttpsURLConnection.getDefaultHostnameVerifier();
        factory = HttpsURLConnection.getDefaultSSLSocketFactory();
    }


    /**
     * The argument is treated as a path relative to the configured server, not as a full URL.
     */
    public String getResponse(String url) throws ResponseFailureException {
        return getResponse(url, null, "GET");
    }

    /**
     * Marks the call as a normal login by clearing the other two flags, then sends methodname as
     * the path relative to the configured server.
     */
    public String getResponse(String methodname, String method) throws ResponseFailureException {
         isnormalLogin=true;
         isradiusLogin=false;
         isdomainLogin=false;
        return getResponse(methodname,null, method);
    }

    /**
     * Sets only the domain flag from the argument and targets the configured server and port with
     * a 40-second connect timeout.
     */
    public String getResponse(String methodName,String ipaddress,String agentText, String method, boolean domainLogin) throws ResponseFailureException {
         this.isdomainLogin=domainLogin;
         this.isnormalLogin=false;
         this.isradiusLogin=false;
        return getResponse(ServerDetailsUtil.INSTANCE.getServerName(), ServerDetailsUtil.INSTANCE.getPortNo(), methodName, null, 40*1000, method);
    }

    public String getResponse(String methodName, String method,boolean radiusLogin) throws ResponseFailureException {
             this.isradiusLogin=radiusLogin;
             this.isnormalLogin=false;
             this.isdomainLogin=false;
        return getResponse(ServerDetailsUtil.INSTANCE.getServerName(),ServerDetailsUtil.INSTANCE.getPortNo(),methodName, null, 40*1000, method);
    }
    /**
     * 40*1000 is the connect timeout in milliseconds, 40 seconds, the same as the fixed 40000 ms
     * read timeout used further down.
     */
    public String getResponse(String url, String jsonstring, String method) throws ResponseFailureException {
        return getResponse(url, jsonstring, 40*1000, method);
    }

    public String getResponseFromPost(String url) throws ResponseFailureException {
        return getResponse(url, null, "POST");
    }

    public String getResponse(String relativePath, String jsonObject, int connectTimeout, String requestMethod) throws ResponseFailureException {

        return getResponse(ServerDetailsUtil.INSTANCE.getServerName(), ServerDetailsUtil.INSTANCE.getPortNo(), relativePath, jsonObject, connectTimeout, requestMethod);
    }

    /**
     * Returns a body only for status 200; any other 2xx such as 204 passes every check below and
     * returns null.
     */
    public String getResponse(String domainName, int port, String relativePath, String jsonObject, int connectTimeout, String requestMethod) throws ResponseFailureException {

        InputStream is = null;
        String responseString = null;
        HttpsURLConnection httpsURLConnection = null;
        HttpURLConnection httpURLConnection = null;
        int responseCode;

        try {


            java.net.URL convertedURL = null;
            // The same scheme string builds the URL and picks the connection type; only the exact
            // lowercase "https" selects HttpsURLConnection.
            String protocol = ServerDetailsUtil.INSTANCE.getDomainString();

            if (relativePath == null) {

                convertedURL = new java.net.URL(protocol, domainName, port, "");
            }
            else {
                convertedURL = new java.net.URL(protocol, domainName, port, relativePath);
            }


            // Runs before each connection is opened so the new HttpsURLConnection picks up the
            // custom factory and verifier; this also undoes any earlier
            // enableTrustCertificatesValidation.
            disableTrustCertificateValidation();


            if (protocol.equals("https")) {

                httpsURLConnection = getHttpsUrlConnection(convertedURL, requestMethod, connectTimeout, 40000);


            }
            else {

                httpURLConnection = getHttpUrlConnection(convertedURL, requestMethod, connectTimeout, 40000);
                httpsURLConnection = null;
            }

            // From here exactly one of the two connection variables is non-null, which the stream
            // choice and the finally block rely on.
            if (httpsURLConnection != null) {
                httpsURLConnection.connect();
                responseCode = httpsURLConnection.getResponseCode();
                httpURLConnection = null;
            }
            else {
                httpURLConnection.connect();
                responseCode = httpURLConnection.getResponseCode();
            }


            if (responseCode >= 200 && responseCode < 300) {
                if (responseCode == 200) {
                    if (httpURLConnection != null) {
                        is = httpURLConnection.getInputStream();
                    } else {
                        is = null;
                    }
                    if (httpsURLConnection != null) {
                        is = httpsURLConnection.getInputStream();
                    }

                    StringBuilder result = new StringBuilder();
                    // Decodes with the platform default charset through an 8 KB buffer.
                    BufferedReader rd = new BufferedReader(new InputStreamReader(is), 8 * 1024);
                    String line;
                    while ((line = rd.readLine()) != null) {
                        // Every line gets "\n" appended, so "a\r\nb" becomes "a\nb\n" with a
                        // trailing newline.
                        result.append(line).append("\n");
                    }
                    rd.close();
                    responseString = result.toString();

                    // The regex matches two backslashes followed by a quote and replaces them with
                    // a plain quote, so x\\"y becomes x"y.
                    responseString = responseString.replaceAll("\\\\\\\\\"", "\"");

                }
            }
            if (responseCode >= 300 && responseCode < 400) {
                throw new ResponseFailureException(ToolsUtil.INSTANCE.getContext().getString(R.string.error_title), 101);
            }
            if (responseCode >= 400 && responseCode < 500) {

                // 404 gets the timeout message and throws before the general 4xx check below.
                if (responseCode == 404) {

                    responseString = getString(R.string.timeout_exception);
                    throw new ResponseFailureException(responseString, 101);

                }


            }
            // The upper bound excludes 599, so 400 to 598 get the error title while 599 passes the
            // next check and reaches the timeout branch.
            if (responseCode >= 400 && responseCode < 599) {
                responseString = getString(R.string.error_title);
                throw new ResponseFailureException(responseString, 101);
            }
            // Status codes outside the 2xx-5xx range
            if (responseCode < 200 || responseCode >= 600) {
                responseString = getString(R.string.error_title);
                throw new ResponseFailureException(responseString, 101);
            }
            if (responseCode == 599) {
                responseString = getString(R.string.timeout_exception);
                throw new ResponseFailureException(responseString, 101);
            }

        }
        catch (ResponseFailureException e) {
            // Rethrown as is so the catch-all for Exception below does not replace its message.
            throw e;
        }
        catch (ConnectTimeoutException | SocketTimeoutException e) {
            // Both connect and read timeouts end here with the timeout message.
            responseString = getString(R.string.timeout_exception);
            throw new ResponseFailureException(responseString, 101);
        }
        catch (SSLHandshakeException e) {
            // Listed before IOException because it is a subclass; it is thrown, for example, when
            // the platform trust manager rejects the chain while the override is off.
            throw new ResponseFailureException("No trust certificate", 101);
        }
        catch (UnknownHostException | ConnectException ue) {
            // Uses the two-message constructor, a title plus a detail text.
            throw new ResponseFailureException(getString(R.string.error_title), getString(R.string.connection_shutdown_exception), 101);
        }



        catch (IllegalArgumentException e) {
            // Covers, for example, a negative connect timeout passed to setConnectTimeout.
            throw new ResponseFailureException(ToolsUtil.INSTANCE.getContext().getString(R.string.error_title), 101);
        }

        catch (IOException ioException) {
            // Catches the remaining I/O errors, including ProtocolException from an unsupported
            // request method and MalformedURLException from an unknown scheme.
            throw new ResponseFailureException("server not reachable.", 101);
        }
        catch (Exception e) {
            // Any other exception, such as a NullPointerException, is reported with the timeout
            // message.
            responseString = getString(R.string.timeout_exception);
            throw new ResponseFailureException(responseString, 101);
        }

        finally {

            // Runs after success and after every throw; rd.close already closed the stream, and a
            // failing second close is ignored.
            if (httpURLConnection != null) {

                httpURLConnection.disconnect();
            }
            if (httpsURLConnection != null) {

                httpsURLConnection.disconnect();
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException io) {

                }
            }
        }

        return responseString;
    }

    /**
     * Failures are ignored, and the next getResponse call installs the custom defaults again.
     */
    public void enableTrustCertificatesValidation() {
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(factory);
            HttpsURLConnection.setDefaultHostnameVerifier(defaultHostNameVerifier);
        } catch (Exception e) {
        }
    }

    public void disableTrustCertificateValidation() {

// Trust manager that accepts any server certificate while the SSL trust override is enabled and otherwise uses the platform trust store
        final TrustManager[] trustAllCerts = new TrustManager[]{new javax.net.ssl.X509TrustManager() {
            public void checkClientTrusted(
                    final java.security.cert.X509Certificate[] arg0,
                    final String arg1) throws CertificateException {

            }

            // Runs on every handshake and reads the override flag each time, so toggling it
            // affects the next handshake without reinstalling anything; with the flag off it
            // delegates to the platform trust manager, with it on it returns without checks.
            public void checkServerTrusted(
                    final java.security.cert.X509Certificate[] arg0,
                    final String arg1) throws CertificateException {
                if (!ServerDetailsUtil.INSTANCE.getSSLTrustOverrideEnabled()) {
                    X509TrustManager platformTrustManager = getPlatformTrustManager();
                    // With no platform trust manager available, the chain is rejected.
                    if (platformTrustManager == null) {
                        throw new CertificateException();
                    }
                    platformTrustManager.checkServerTrusted(arg0, arg1);
                }

            }

            public X509Certificate[] getAcceptedIssuers() {
                return null;
            }
        }
        };

// Install it as the default for HTTPS connections
        SSLContext sc;
        // Any failure creating or initialising the context is swallowed, leaving whatever defaults
        // were installed before.
        try {
            sc = SSLContext.getInstance("SSL");

            // Null key managers mean no client certificate is offered.
            sc.init(null, trustAllCerts, new java.security.SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {

                public boolean verify(final String arg0, final SSLSession arg1) {
                    // With the override off, the check is handed to the verifier captured in the
                    // constructor; with it on, the requested host must equal the session's peer
                    // host string exactly.
                    if (!ServerDetailsUtil.INSTANCE.getSSLTrustOverrideEnabled()) {
                        return defaultHostNameVerifier.verify(arg0, arg1);
                    }
                    if (arg0.equals(arg1.getPeerHost())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    // Removes apiKey parameters from the query string
    public static String getModifiedUrl(URL url) {
        // Example: query "a=1&apiKey=k&b=2" builds "a=1&b=2&", and the trailing "&" is trimmed to
        // give "...?a=1&b=2". The filter matches the text anywhere in a parameter, so a value
        // containing apiKey is dropped too.
        StringBuilder sb = new StringBuilder();
        String query = url.getQuery();
        if (query != null && !query.isEmpty()) {
            String queryParameters[] = query.split("&");
            for (String queryParameter : queryParameters) {
                if (!queryParameter.contains("apiKey")) {
                    sb.append(queryParameter).append("&");
                }
            }
            // String.replace swaps every occurrence of the query text in the whole URL string, not
            // only the query part.
            String modifiedUrl = url.toString().replace(query, sb.toString());
            if (modifiedUrl.endsWith("&")) {
                modifiedUrl = modifiedUrl.substring(0, modifiedUrl.length() - 1);
            }
            return modifiedUrl;
        }
        return url.toString();
    }

    /**
     * The apiKey is stripped from the URL and sent as a header instead, but only when a user agent
     * is set.
     */
    public HttpURLConnection getHttpUrlConnection(URL url, String method, int connectTimeout, int readTimeout) throws IOException, ProtocolException {

        String modifiedUrl = getModifiedUrl(url);
        // openConnection does not contact the server; the caller calls connect.
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(modifiedUrl).openConnection();
        httpURLConnection.setRequestProperty("Accept-Charset", "UTF-8");
        httpURLConnection.setRequestProperty("Content-Type", "UTF-8");


        if (ServerDetailsUtil.INSTANCE.userAgent!=null){

            httpURLConnection.setRequestProperty("User-Agent",ServerDetailsUtil.INSTANCE.userAgent);
            httpURLConnection.setRequestProperty("apiKey",ServerDetailsUtil.INSTANCE.getApikey());
        }
        httpURLConnection.setReadTimeout(readTimeout);
        httpURLConnection.setConnectTimeout(connectTimeout);
        httpURLConnection.setRequestMethod(method);
        httpURLConnection.setDoInput(true);
        return httpURLConnection;
    }

    public HttpsURLConnection getHttpsUrlConnection(URL url, String method, int connectTimeout, int readTimeout) throws IOException, ProtocolException {

        String modifiedUrl = getModifiedUrl(url);
        // The cast needs an https URL; getResponse calls this only when the scheme is "https".
        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) new URL(modifiedUrl).openConnection();
        httpsURLConnection.setRequestProperty("Accept-Charset", "UTF-8");
        httpsURLConnection.setRequestProperty("Content-Type", "UTF-8");
        if (ServerDetailsUtil.INSTANCE.userAgent!=null){

            httpsURLConnection.setRequestProperty("User-Agent",ServerDetailsUtil.INSTANCE.userAgent);
            httpsURLConnection.setRequestProperty("apiKey",ServerDetailsUtil.INSTANCE.getApikey());
        }
        httpsURLConnection.setReadTimeout(readTimeout);
        httpsURLConnection.setConnectTimeout(connectTimeout);
        httpsURLConnection.setRequestMethod(method);
        httpsURLConnection.setDoInput(true);
        return httpsURLConnection;
    }

    /**
     * Resolves an Android string resource through the context held by ToolsUtil.
     */
    private String getString(final int resId) {
        return ToolsUtil.INSTANCE.getContext().getString(resId);
    }

    /**
     * A null KeyStore makes the factory use the system default trust store; returns the first
     * X509TrustManager found, or null if there is none or initialisation fails.
     */
    private static X509TrustManager getPlatformTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
        }
        return null;
    }
}
