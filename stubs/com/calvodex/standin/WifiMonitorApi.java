// Stand-in product server: the Wi-Fi monitor's feedback form (see StandInServer). Utility's upload
// posts the form (scope, feedback_text, Date) to the form's record/add path; the stand-in keeps each
// feedback it receives, in order, and answers with the added record.
package com.calvodex.standin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WifiMonitorApi {
    /** The feedback texts received, oldest first. */
    public static final List<String> FEEDBACK = new CopyOnWriteArrayList<>();

    static void register(StandInServer server) {
        server.route("/api/OWNER_NAME/xml/APP_LINK_NAME/form/Wifi_Monitor_Plus_Feedback/record/add/", request -> {
            String text = request.param("feedback_text");
            if (!"creatorapi".equals(request.param("scope")) || text == null || text.isEmpty()) {
                throw new StandInServer.Failure(400, "<response><errorlist><error>feedback_text is required</error></errorlist></response>");
            }
            FEEDBACK.add(text);
            return "<response><result><form name=\"Wifi_Monitor_Plus_Feedback\"><add><status>Success</status><values>"
                    + "<field name=\"feedback_text\">" + text.replace("&", "&amp;").replace("<", "&lt;") + "</field>"
                    + "<field name=\"Date\">" + request.param("Date") + "</field></values></add></form></result></response>";
        });
    }
}
