// Stand-in product server: the login endpoints (domain list, local/RADIUS/AD login, licence details),
// answered from login.json. The product it plays is login.json's "product" unless the system property
// standin.product names another.
package com.calvodex.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Matches login.json users by name (any case), exact password and auth kind (local, radius or the
 * AD domain), then stores a random key in the server's apiKeys, which requireApiKey checks
 * elsewhere. Answers except licenseDetails wrap in IphoneAuth; failures return HTTP 200 with
 * status ErrorMessage.
 */
class LoginApi {
    static void register(StandInServer server) {
        server.route("/api/json/admin/getDomainList", request -> {
            JSONObject data = StandInServer.data("login");
            return auth(new JSONObject().put("isRadiusEnabled", String.valueOf(data.getBoolean("radiusEnabled")))
                    .put("domainNames", data.getJSONArray("domains")));
        });
        server.route("/api/json/auth/login", request -> login(server, request,
                "adUserLogin".equals(request.param("loginType")) ? request.param("domainName") : "local"));
        server.route("/api/json/auth/radiusLogin", request -> login(server, request, "radius"));
        server.route("/api/json/admin/licenseDetails", request -> {
            request.requireApiKey();
            return StandInServer.data("login").getJSONObject("license");
        });
    }

    private static JSONObject auth(JSONObject body) throws Exception {
        return new JSONObject().put("IphoneAuth", body);
    }

    /** Checks the user name and password against the users of the given authentication kind. */
    private static JSONObject login(StandInServer server, StandInServer.Request request, String kind) throws Exception {
        JSONObject data = StandInServer.data("login");
        JSONObject details = new JSONObject().put("product", System.getProperty("standin.product", data.getString("product")));
        String name = request.param("userName"), password = request.param("password");
        String error = name == null || password == null ? "User name and password are required." : "Invalid user name or password.";
        if ("radius".equals(kind) && !data.getBoolean("radiusEnabled")) error = "RADIUS authentication is not enabled.";
        else if (name != null && password != null) {
            JSONArray users = data.getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                if (user.getString("name").equalsIgnoreCase(name) && user.getString("password").equals(password)
                        && user.getString("auth").equalsIgnoreCase(kind)) {
                    String key = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                    server.apiKeys.put(key, user.getString("name"));
                    return auth(new JSONObject().put("Details", details.put("status", "Success").put("apiKey", key)
                            .put("buildNumber", data.getString("buildNumber")).put("timeZone", data.getString("timeZone"))));
                }
            }
        }
        return auth(new JSONObject().put("Details", details.put("status", "ErrorMessage")
                .put("errorMessage", error).put("message", error)));
    }
}
