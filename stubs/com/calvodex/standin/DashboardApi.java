// Stand-in product server: the Dashboard endpoints (see StandInServer). The dashboards and their widgets
// come from dashboard.json; each widget's data is computed from the managed network (inventory.json) and
// its switch port alarms (alarms.json) by the widget's "source". The system property
// standin.dashboard.error makes the dashboard list fail with that message (status 500).
package com.calvodex.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class DashboardApi {
    private static final String[] LISTS = {"defaultDashboards", "customDashboards"};
    private static final List<String> IP_STATUSES = List.of("Available", "Used", "Transient", "Reserved", "Not Scanned");

    static void register(StandInServer server) {
        server.route("/api/json/dashboard/getDashboardsList", r -> {
            r.requireApiKey();
            String error = System.getProperty("standin.dashboard.error");
            if (error != null) throw new StandInServer.Failure(500, error);
            JSONObject data = StandInServer.data("dashboard"), answer = new JSONObject();
            for (String list : LISTS) {
                JSONArray names = new JSONArray();
                for (JSONObject d : AlarmApi.list(data.getJSONArray(list))) {
                    names.put(new JSONObject().put("dashboardName", d.getString("dashboardName")).put("displayName", d.getString("displayName")));
                }
                answer.put(list, names);
            }
            return answer;
        });
        server.route("/api/json/dashboard/getWidgetsList", r -> {
            r.requireApiKey();
            JSONArray widgets = new JSONArray();
            for (JSONObject w : widgets(r.param("dashboardName"))) {
                widgets.put(new JSONObject().put("id", w.getString("id")).put("name", w.getString("name")).put("type", w.getString("type"))
                        .put("widgetID", w.getString("id")).put("widgetUniqueName", w.getString("name")).put("desc", w.getString("name")).put("colID", "1"));
            }
            return new JSONObject().put("widgetList", widgets);
        });
        server.route("/api/json/dashboard/getWidgetData", r -> {
            r.requireApiKey();
            JSONObject data = StandInServer.data("dashboard");
            for (String list : LISTS) {
                for (JSONObject d : AlarmApi.list(data.getJSONArray(list))) {
                    for (JSONObject w : AlarmApi.list(d.getJSONArray("widgets"))) {
                        if (w.getString("id").equals(r.param("widgetID"))) {
                            JSONObject widget = new JSONObject().put("WidgetType", w.getString("type")).put("Period", "Last 7 days");
                            return new JSONObject().put(w.getString("id"), compute(widget, w.getString("source")));
                        }
                    }
                }
            }
            throw new StandInServer.Failure(404, "No widget with the id " + r.param("widgetID"));
        });
        server.route("/api/json/dashboard/internalData", r -> {
            r.requireApiKey();
            return new JSONObject().put("error", new JSONObject().put("code", 5003).put("message", "This data is internal to the server."));
        });
    }

    private static List<JSONObject> widgets(String dashboard) throws Exception {
        JSONObject data = StandInServer.data("dashboard");
        for (String list : LISTS) {
            for (JSONObject d : AlarmApi.list(data.getJSONArray(list))) {
                if (d.getString("dashboardName").equals(dashboard)) return AlarmApi.list(d.getJSONArray("widgets"));
            }
        }
        throw new StandInServer.Failure(404, "No dashboard named " + dashboard);
    }

    /** Puts the widget's data (and what its type reads besides) as its source computes it. */
    private static JSONObject compute(JSONObject widget, String source) throws Exception {
        String[] s = source.split(":");
        switch (s[0]) {
            case "count": { // name/value rows counting the records of an inventory list by a field
                JSONArray rows = rows(count(s[1], s[2]));
                String type = widget.getString("WidgetType");
                if (type.equals("PieChart") || type.equals("HollowPie")) return widget.put("WidgetData", rows);
                if (type.equals("SummaryBar")) return widget.put("WidgetData", new JSONObject().put("data", rows));
                return widget.put("WidgetData", new JSONObject().put("data", new JSONObject().put("data", rows)));
            }
            case "subnetUsage": {
                JSONArray rows = new JSONArray();
                for (JSONObject subnet : AlarmApi.inventory("subnets")) {
                    Map<String, Integer> counts = new TreeMap<>();
                    for (JSONObject cell : subnetStatuses(subnet).values()) counts.merge(cell.getString("statusStr"), 1, Integer::sum);
                    rows.put(new JSONObject().put("subnet", subnet.getString("subnet-address") + "/" + subnet.getInt("cidr"))
                            .put("name", subnet.getString("subnet-name")).put("used", counts.getOrDefault("Used", 0))
                            .put("available", counts.getOrDefault("Available", 0)).put("scanned", subnet.getString("last-scan-time")));
                }
                return widget.put("WidgetData", rows).put("GridWidget", new JSONObject()
                        .put("colNamesList", new JSONArray(List.of("Subnet", "Name", "Used", "Available", "Last Scan")))
                        .put("colModelList", new JSONArray(List.of(col("subnet"), col("name"), col("used"), col("available"), col("scanned")))));
            }
            case "topSwitches": {
                JSONArray rows = new JSONArray();
                for (JSONObject sw : AlarmApi.inventory("switches")) {
                    int used = 0;
                    for (JSONObject port : AlarmApi.list(sw.getJSONArray("ports"))) if (port.getString("status").equals("Used")) used++;
                    rows.put(new JSONObject().put("Switch", sw.getString("switch-name")).put("IP Address", sw.getString("switch-ip"))
                            .put("Used Ports", used).put("Total Ports", sw.getJSONArray("ports").length()));
                }
                return widget.put("WidgetData", rows);
            }
            case "spmAlarms": {
                JSONObject counts = new JSONObject();
                JSONArray list = new JSONArray();
                for (JSONObject alarm : AlarmApi.spm(null)) {
                    counts.put(alarm.getString("severity"), counts.optInt(alarm.getString("severity")) + 1);
                    list.put(new JSONObject().put("message", alarm.getString("description")).put("displayName", alarm.getString("switch-name"))
                            .put("ttime", alarm.getString("generated-time")).put("severity", Integer.parseInt(alarm.getString("status"))));
                }
                return widget.put("WidgetData", new JSONObject().put("Details", counts).put("List", list));
            }
            case "subnet": { // the subnet's addresses, one cell each; a tap opens the address
                JSONObject subnet = null;
                for (JSONObject candidate : AlarmApi.inventory("subnets")) if (candidate.getString("subnet-address").equals(s[1])) subnet = candidate;
                if (subnet == null) throw new StandInServer.Failure(404, "No subnet " + s[1]);
                JSONArray cells = new JSONArray();
                for (JSONObject cell : subnetStatuses(subnet).values()) cells.put(cell);
                return heatmap(widget, cells, new JSONObject().put("SubnetAddress", s[1]).put("heatMapType", "ipam"));
            }
            case "ports": { // the switch's ports, one cell each; a tap opens the port
                for (JSONObject sw : AlarmApi.inventory("switches")) {
                    if (!sw.getString("switch-name").equals(s[1])) continue;
                    JSONArray cells = new JSONArray();
                    for (JSONObject port : AlarmApi.list(sw.getJSONArray("ports"))) {
                        cells.put(new JSONObject().put("ifIndex", port.getString("ifindex")).put("deviceName", port.getString("port"))
                                .put("connected-mac", port.optString("connected-macs")).put("statusStr", port.getString("status"))
                                .put("statusNum", IP_STATUSES.indexOf(port.getString("status")) + 1));
                    }
                    return heatmap(widget, cells, new JSONObject().put("switchAddress", sw.getString("switch-ip")).put("heatMapType", "spm"));
                }
                throw new StandInServer.Failure(404, "No switch " + s[1]);
            }
            case "lastAlive": { // per subnet, how many of its addresses were last seen alive on each day
                JSONArray series = new JSONArray();
                for (JSONObject subnet : AlarmApi.inventory("subnets")) {
                    Map<Long, Integer> days = days();
                    for (JSONObject a : subnetStatuses(subnet).values()) {
                        JSONObject address = a.optJSONObject("address");
                        if (address != null && address.has("last-alive-time")) days.merge(day(address.getString("last-alive-time")), 1, Integer::sum);
                    }
                    series.put(series(subnet.getString("subnet-name"), days));
                }
                return widget.put("WidgetData", new JSONObject().put("graphData", series).put("xyTitles", new JSONArray(List.of("Day", "Addresses"))));
            }
            case "portsUsed": { // per switch, how many ports were last scanned in use up to each day
                JSONArray series = new JSONArray();
                for (JSONObject sw : AlarmApi.inventory("switches")) {
                    Map<Long, Integer> days = days();
                    long scanned = day(sw.getString("last-scan-time"));
                    int used = 0;
                    for (JSONObject port : AlarmApi.list(sw.getJSONArray("ports"))) if (port.getString("status").equals("Used")) used++;
                    for (Map.Entry<Long, Integer> e : days.entrySet()) if (e.getKey() >= scanned) e.setValue(used);
                    series.put(series(sw.getString("switch-name"), days));
                }
                return widget.put("WidgetData", new JSONObject().put("chartData", series).put("xyTitles", new JSONArray(List.of("Day", "Used ports"))));
            }
            case "internal":
                return widget.put("WidgetData", new JSONArray().put(new JSONObject().put("apiUrl", "/client/api/json/dashboard/internalData")));
            default:
                return widget.put("WidgetData", new JSONArray());
        }
    }

    private static JSONObject col(String name) throws Exception {
        return new JSONObject().put("name", name);
    }

    private static JSONObject heatmap(JSONObject widget, JSONArray cells, JSONObject additional) throws Exception {
        Map<String, Integer> counts = new TreeMap<>();
        for (int i = 0; i < cells.length(); i++) counts.merge(cells.getJSONObject(i).getString("statusStr"), 1, Integer::sum);
        for (int i = 0; i < cells.length(); i++) cells.getJSONObject(i).remove("address");
        return widget.put("WidgetData", new JSONObject().put("Details", rows(counts)).put("List", cells))
                .put("WidgetAdditionalData", additional).put("WidgetForwardPage", "Details");
    }

    private static JSONArray rows(Map<String, Integer> counts) throws Exception {
        JSONArray rows = new JSONArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) rows.put(new JSONObject().put("name", e.getKey()).put("value", e.getValue()));
        return rows;
    }

    /** How many records of the inventory list hold each value of the field (missing ones as "Unknown"). */
    private static Map<String, Integer> count(String list, String field) throws Exception {
        Map<String, Integer> counts = new TreeMap<>();
        for (JSONObject record : AlarmApi.inventory(list)) {
            if (record.has("ports")) {
                for (JSONObject port : AlarmApi.list(record.getJSONArray("ports"))) counts.merge(port.optString(field, "Unknown"), 1, Integer::sum);
            } else {
                counts.merge(record.optString(field, "Unknown"), 1, Integer::sum);
            }
        }
        return counts;
    }

    /** One cell for each host address of the subnet, Available where the inventory holds no record. */
    private static Map<Long, JSONObject> subnetStatuses(JSONObject subnet) throws Exception {
        long base = AlarmApi.ip(subnet.getString("subnet-address"));
        int size = 1 << (32 - subnet.getInt("cidr"));
        Map<Long, JSONObject> cells = new TreeMap<>();
        for (long ip = base + 1; ip < base + size - 1; ip++) {
            String text = (ip >> 24 & 255) + "." + (ip >> 16 & 255) + "." + (ip >> 8 & 255) + "." + (ip & 255);
            cells.put(ip, new JSONObject().put("deviceName", text).put("statusStr", "Available").put("statusNum", 1));
        }
        for (JSONObject address : AlarmApi.inventory("addresses")) {
            JSONObject cell = cells.get(AlarmApi.ip(address.getString("ip-address")));
            if (cell == null) continue;
            String status = address.getString("status");
            cell.put("displayName", address.optString("ip-to-dns")).put("statusStr", status)
                    .put("statusNum", IP_STATUSES.indexOf(status) + 1).put("address", address);
        }
        return cells;
    }

    /** The days of the week up to the last scan, each with 0. */
    private static Map<Long, Integer> days() throws Exception {
        Map<Long, Integer> days = new TreeMap<>();
        long last = 0;
        for (JSONObject subnet : AlarmApi.inventory("subnets")) last = Math.max(last, day(subnet.getString("last-scan-time")));
        for (int i = 6; i >= 0; i--) days.put(last - i * 86_400_000L, 0);
        return days;
    }

    private static long day(String time) {
        return LocalDate.parse(time.substring(0, 10)).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    private static JSONObject series(String name, Map<Long, Integer> days) throws Exception {
        JSONArray points = new JSONArray();
        for (Map.Entry<Long, Integer> e : days.entrySet()) points.put(new JSONArray().put(e.getKey()).put(e.getValue()));
        return new JSONObject().put("seriesname", name).put("data", points);
    }
}
