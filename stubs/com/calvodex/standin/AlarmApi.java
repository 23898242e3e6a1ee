// Stand-in product server: the Alarm endpoints (see StandInServer). The IPAM and SPM alarms come from
// alarms.json; the subnets and switches they are filtered by are the managed network's (inventory.json).
package com.calvodex.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AlarmApi {
    static void register(StandInServer server) {
        server.route("/api/json/alarms/listIPAMAlerts", r -> {
            r.requireApiKey();
            return new JSONObject().put("rows", rows(ipam(r.param("subnetId")), r.param("severity")));
        });
        server.route("/api/json/alarms/listSPMAlerts", r -> {
            r.requireApiKey();
            return new JSONObject().put("rows", rows(spm(r.param("switchIP")), r.param("severity")));
        });
        server.route("/api/json/alarms/filterSubnets", r -> {
            r.requireApiKey();
            JSONArray list = new JSONArray();
            List<JSONObject> subnets = inventory("subnets");
            for (int i = 0; i < subnets.size(); i++) {
                list.put(new JSONObject().put("networkAddress", subnets.get(i).getString("subnet-address")).put("netID", i + 1));
            }
            return new JSONObject().put("result", new JSONObject().put("subnetScannedList", list));
        });
        server.route("/api/json/alarms/filterSwitches", r -> {
            r.requireApiKey();
            JSONArray list = new JSONArray();
            for (JSONObject sw : inventory("switches")) list.put(sw.getString("switch-ip"));
            return new JSONObject().put("result", new JSONObject().put("subnetSwitchList", list));
        });
        server.route("/api/json/alarms/ipamAlertCounts", r -> {
            r.requireApiKey();
            return counts(alarms("ipam"), ipam(r.param("subnetId")), "alert-type");
        });
        server.route("/api/json/alarms/spmAlertCounts", r -> {
            r.requireApiKey();
            return counts(alarms("spm"), spm(r.param("switchIP")), "severity");
        });
    }

    static List<JSONObject> alarms(String kind) throws Exception {
        return list(StandInServer.data("alarms").getJSONArray(kind));
    }

    static List<JSONObject> inventory(String kind) throws Exception {
        return list(StandInServer.data("inventory").getJSONArray(kind));
    }

    static List<JSONObject> list(JSONArray array) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.getJSONObject(i));
        return list;
    }

    /**
     * The IPAM alarms whose address lies in the subnet with this id, its place in the inventory from 1
     * (all of them without one), each with its address's DNS name.
     */
    static List<JSONObject> ipam(String subnetId) throws Exception {
        List<JSONObject> subnets = inventory("subnets"), found = new ArrayList<>();
        boolean all = subnetId == null || subnetId.isEmpty();
        int index = all ? 0 : Integer.parseInt(subnetId) - 1;
        JSONObject subnet = index >= 0 && index < subnets.size() ? subnets.get(index) : null;
        Map<String, String> names = new LinkedHashMap<>();
        for (JSONObject address : inventory("addresses")) names.put(address.getString("ip-address"), address.optString("ip-to-dns"));
        for (JSONObject alarm : alarms("ipam")) {
            if (all || subnet != null && ip(alarm.getString("ip-address")) >> (32 - subnet.getInt("cidr"))
                    == ip(subnet.getString("subnet-address")) >> (32 - subnet.getInt("cidr"))) {
                found.add(alarm.put("ip-to-dns", names.get(alarm.getString("ip-address"))));
            }
        }
        return found;
    }

    /** The SPM alarms of the switch with this address (all of them without one), each with its switch's address. */
    static List<JSONObject> spm(String switchIP) throws Exception {
        Map<String, String> addresses = new LinkedHashMap<>();
        for (JSONObject sw : inventory("switches")) addresses.put(sw.getString("switch-name"), sw.getString("switch-ip"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject alarm : alarms("spm")) {
            String address = addresses.get(alarm.getString("switch-name"));
            if (switchIP == null || switchIP.isEmpty() || switchIP.equals(address)) found.add(alarm.put("ip-address", address));
        }
        return found;
    }

    static long ip(String address) {
        long value = 0;
        for (String part : address.split("\\.")) value = value << 8 | Integer.parseInt(part);
        return value;
    }

    /** The alarms of the checked statuses (all without a selection), newest first, as the list shows them. */
    static JSONArray rows(List<JSONObject> alarms, String severity) throws Exception {
        List<String> statuses = severity == null || severity.isEmpty() ? null : Arrays.asList(severity.split(","));
        alarms.removeIf(a -> statuses != null && !statuses.contains(a.optString("status")));
        alarms.sort((a, b) -> b.optString("generated-time").compareTo(a.optString("generated-time")));
        return new JSONArray(alarms);
    }

    /** One checkbox for each status the server knows (titled by the field), with its count among these alarms. */
    static JSONObject counts(List<JSONObject> all, List<JSONObject> these, String titleField) throws Exception {
        Map<String, JSONObject> boxes = new LinkedHashMap<>();
        for (JSONObject alarm : all) {
            boxes.putIfAbsent(alarm.getString("status"), new JSONObject().put("title", alarm.getString(titleField))
                    .put("value", 0).put("status", alarm.getString("status")));
        }
        for (JSONObject alarm : these) {
            JSONObject box = boxes.get(alarm.getString("status"));
            box.put("value", box.getInt("value") + 1);
        }
        return new JSONObject().put("result", new JSONObject().put("hollowPieData", new JSONArray(boxes.values())));
    }
}
