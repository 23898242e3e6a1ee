// Stand-in product server: the Inventory endpoints (see StandInServer): IPv4/IPv6 addresses, subnets,
// switches and ports, computed from inventory.json. Subnet host addresses not listed there are Available.
package com.calvodex.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Registers the address, subnet, switch and port endpoints, each of which first checks the API key
 * and rebuilds its rows from inventory.json on every call, so no state carries between requests.
 * ipv4 expands each subnet into its host range, leaving out the network and broadcast addresses,
 * and overlays the listed addresses on it. subnets and switches derive their counts and
 * percentages from that expansion and from ports, which flattens each switch's port list and adds
 * extra keys. List endpoints combine a severity predicate with the search predicate, then page
 * slices ten rows per page. Lookups that miss throw a Failure with HTTP 200 and error code 404.
 */
class InventoryApi {
    static final int PAGE_SIZE = 10;
    static final Map<String, Integer> IP_STATUS = Map.of("Used", 1, "Transient", 2, "Available", 3, "Not Scanned", 5);
    static final Map<String, Integer> PORT_STATUS = Map.of("Used", 1, "Transient", 2, "Available", 5);
    /** The IPv4 filter menu's severity codes: code, then field/value pairs that must all match. */
    static final String[][] IP_FILTERS = {
        {"0", "status", "Used"}, {"1", "status", "Available"}, {"2", "status", "Transient"}, {"3", "status", "Not Scanned"},
        {"21", "reserved-status", "Reserved"}, {"13", "dns-status", "Reverse Lookup Failed"},
        {"14", "dns-status", "Forward Lookup Failed"}, {"15", "dns-status", "Forward Lookup returns different ip"},
        {"4", "status", "Used", "reserved-status", "Reserved"}, {"5", "status", "Available", "reserved-status", "Reserved"},
        {"6", "status", "Transient", "reserved-status", "Reserved"}, {"7", "status", "Not Scanned", "reserved-status", "Reserved"},
        {"16", "status", "Used", "reserved-status", "Not Reserved"}, {"17", "status", "Available", "reserved-status", "Not Reserved"},
        {"18", "status", "Transient", "reserved-status", "Not Reserved"}, {"19", "status", "Not Scanned", "reserved-status", "Not Reserved"},
        {"20", "authenticity", "Unknown"}, {"8", "authenticity", "Trusted"}, {"9", "authenticity", "Rogue"},
        {"10", "authenticity", "Guest"}, {"11", "ad-status", "AD"}};
    static final Map<String, String> CHART_FIELDS = Map.of("Availability", "status", "DNS", "dns-status",
            "RESERVATION", "reserved-status", "DEVICETYPE", "device-type", "NICTYPE", "nic-type",
            "AUTHENTICITY", "authenticity", "ADSTATUS", "ad-status");

    static void register(StandInServer server) {
        server.route("/api/json/ipam/listIPAddresses", r -> {
            r.requireApiKey();
            Predicate<JSONObject> severity = ipFilter(r.param("severity"));
            return page(r, filter(ipv4(null), severity.and(search(r))));
        });
        server.route("/api/json/ipam/listIPv6Addresses", r -> {
            r.requireApiKey();
            String status = r.param("status");
            return page(r, filter(ipv6(null), row -> status == null || status.equals("Availability_" + row.optInt("status-int"))));
        });
        server.route("/api/json/ipam/getIPDetails", r -> {
            r.requireApiKey();
            for (JSONObject row : ipv4(null)) {
                if (row.optString("ip-address").equals(r.param("ipAddress"))) return new JSONObject().put("result", row);
            }
            return new JSONObject().put("message", "Data not available");
        });
        server.route("/api/json/ipam/subnetSummary", r -> {
            r.requireApiKey();
            int size = 0, used = 0;
            for (JSONObject s : subnets()) { size += s.getInt("subnet-size"); used += s.getInt("usedCount"); }
            return new JSONObject().put("subnet-count", subnets().size()).put("totalCount", size)
                    .put("percentage", String.format("%.1f%%", used * 100.0 / size));
        });
        server.route("/api/json/ipam/listSubnets", r -> { r.requireApiKey(); return rows(subnets()); });
        server.route("/api/json/ipam/listIPv6Subnets", r -> { r.requireApiKey(); return rows(subnetsV6()); });
        server.route("/api/json/ipam/getSubnetDetails", r -> {
            r.requireApiKey();
            return new JSONObject().put("rows", new JSONArray().put(find(subnets(), "subnet-address", r.param("subnetId"))));
        });
        server.route("/api/json/ipam/getIPv6SubnetDetails", r -> {
            r.requireApiKey();
            return new JSONObject().put("result", find(subnetsV6(), "subnetid", r.param("subnetId")));
        });
        server.route("/api/json/ipam/subnetChart", r -> {
            r.requireApiKey();
            return chart(ipv4(find(subnets(), "subnet-address", r.param("subnetId")).getString("subnet-address")), r.param("chartType"));
        });
        server.route("/api/json/ipam/ipv6SubnetChart", r -> {
            r.requireApiKey();
            return chart(ipv6(find(subnetsV6(), "subnetid", r.param("subnetId")).getString("subnetid")), r.param("chartType"));
        });
        server.route("/api/json/spm/switchSummary", r -> {
            r.requireApiKey();
            int ports = 0, used = 0, excluded = 0;
            for (JSONObject s : switches()) { ports += s.getInt("total-count"); used += s.getInt("used-count"); }
            for (JSONObject p : ports(null)) if (p.optBoolean("excluded")) excluded++;
            return new JSONObject().put("switch-count", switches().size()).put("total-count", ports)
                    .put("exclude-port-count", excluded).put("percentage", String.format("%.1f%%", used * 100.0 / ports));
        });
        server.route("/api/json/spm/listSwitches", r -> { r.requireApiKey(); return rows(switches()); });
        server.route("/api/json/spm/getSwitchDetails", r -> {
            r.requireApiKey();
            JSONObject sw = find(switches(), "switch-name", r.param("switchName"));
            return new JSONObject().put("input", new JSONObject().put("switchIP", sw.getString("switch-ip"))).put("result", sw);
        });
        server.route("/api/json/spm/listPorts", r -> {
            r.requireApiKey();
            return page(r, filter(ports(null), portFilter(r.param("severity")).and(search(r))));
        });
        server.route("/api/json/spm/getPortDetails", r -> {
            r.requireApiKey();
            String ifIndex = r.param("ifIndex");
            String name = r.param("switchName");  // the switch details hand on the switch's IP address
            for (JSONObject s : switches()) if (s.getString("switch-ip").equals(name)) name = s.getString("switch-name");
            List<JSONObject> rows = filter(ports(find(switches(), "switch-name", name).getString("switch-name")),
                    portFilter(r.param("severity")).and(p -> ifIndex == null || ifIndex.isEmpty() || ifIndex.equals(p.optString("ifindex"))));
            if (rows.isEmpty()) throw notFound("Port");
            return new JSONObject().put("result", new JSONArray(rows));
        });
    }

    static JSONObject data() { return StandInServer.data("inventory"); }

    static List<JSONObject> list(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.optJSONObject(i));
        return list;
    }

    static List<JSONObject> filter(List<JSONObject> rows, Predicate<JSONObject> keep) {
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject row : rows) if (keep.test(row)) kept.add(row);
        return kept;
    }

    static JSONObject find(List<JSONObject> rows, String key, String value) throws Exception {
        for (JSONObject row : rows) if (row.optString(key).equals(value)) return row;
        throw notFound(key);
    }

    static StandInServer.Failure notFound(String what) throws Exception {
        return new StandInServer.Failure(200, new JSONObject().put("error", new JSONObject().put("code", 404)
                .put("message", "No such " + what)));
    }

    static JSONObject rows(List<JSONObject> rows) throws Exception {
        return new JSONObject().put("rows", new JSONArray(rows));
    }

    /** jqGrid-style answer: the given page of rows and the count of pages. */
    static JSONObject page(StandInServer.Request r, List<JSONObject> rows) throws Exception {
        int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return new JSONObject().put("page", page).put("records", rows.size())
                .put("total", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE)
                .put("rows", new JSONArray(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
    }

    /** The jqGrid filters parameter (groupOp AND/OR, rules of field, op cn/eq/bw/ew, data), when isSearch is true. */
    static Predicate<JSONObject> search(StandInServer.Request r) throws Exception {
        if (!"true".equals(r.param("isSearch")) || r.param("filters") == null) return row -> true;
        JSONObject filters = new JSONObject(r.param("filters"));
        List<String[]> rules = new ArrayList<>();
        JSONArray given = filters.getJSONArray("rules");
        for (int i = 0; i < given.length(); i++) {
            JSONObject rule = given.getJSONObject(i);
            rules.add(new String[] {rule.getString("field"), rule.getString("op"), rule.getString("data")});
        }
        boolean any = "OR".equalsIgnoreCase(filters.optString("groupOp"));
        return row -> {
            for (String[] rule : rules) {
                String value = row.optString(rule[0]).toLowerCase(), data = rule[2].toLowerCase();
                String op = rule[1];
                boolean match = op.equals("eq") ? value.equals(data) : op.equals("bw") ? value.startsWith(data)
                        : op.equals("ew") ? value.endsWith(data) : value.contains(data);
                if (match == any) return any;
            }
            return !any;
        };
    }

    static Predicate<JSONObject> ipFilter(String code) {
        if (code == null || code.isEmpty()) return row -> true;
        for (String[] f : IP_FILTERS) {
            if (f[0].equals(code)) return row -> {
                for (int i = 1; i < f.length; i += 2) if (!row.optString(f[i]).equals(f[i + 1])) return false;
                return true;
            };
        }
        return row -> false;
    }

    static Predicate<JSONObject> portFilter(String code) {
        if (code == null || code.isEmpty()) return row -> true;
        switch (code) {
            case "pct_encexc_0": return row -> row.optBoolean("excluded");
            case "pct_encexc_1": return row -> !row.optBoolean("excluded");
            case "pct_multimac_1": return row -> row.optBoolean("multimac");
            case "pct_virtual": return row -> row.optBoolean("virtual");
            default: return row -> code.equals(row.optString("scan-status-int"));
        }
    }

    static long ip(String address) {
        long value = 0;
        for (String part : address.split("\\.")) value = value * 256 + Integer.parseInt(part);
        return value;
    }

    static String ip(long value) {
        return (value >> 24 & 255) + "." + (value >> 16 & 255) + "." + (value >> 8 & 255) + "." + (value & 255);
    }

    /** Every host address of the subnets (of one subnet when given), known ones with their data. */
    static List<JSONObject> ipv4(String subnet) throws Exception {
        Map<String, JSONObject> known = new LinkedHashMap<>();
        for (JSONObject a : list(data().getJSONArray("addresses"))) known.put(a.getString("ip-address"), a);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : list(data().getJSONArray("subnets"))) {
            if (subnet != null && !subnet.equals(s.getString("subnet-address"))) continue;
            long base = ip(s.getString("subnet-address")), size = 1L << (32 - s.getInt("cidr"));
            for (long host = base + 1; host < base + size - 1; host++) {
                JSONObject row = known.getOrDefault(ip(host), new JSONObject().put("ip-address", ip(host))
                        .put("status", "Available").put("reserved-status", "Not Reserved").put("last-scan-time", s.getString("last-scan-time")));
                rows.add(row.put("scan-status-int", IP_STATUS.get(row.getString("status")))
                        .put("location", s.getString("location")).put("subnet-address", s.getString("subnet-address")));
            }
        }
        return rows;
    }

    static List<JSONObject> ipv6(String subnetId) throws Exception {
        List<JSONObject> rows = filter(list(data().getJSONArray("addresses-v6")), a -> subnetId == null || subnetId.equals(a.optString("subnetid")));
        for (JSONObject row : rows) row.put("status-int", IP_STATUS.get(row.getString("status")));
        return rows;
    }

    static int used(List<JSONObject> addresses) {
        return filter(addresses, a -> a.optString("status").equals("Used") || a.optString("status").equals("Transient")).size();
    }

    static List<JSONObject> subnets() throws Exception {
        List<JSONObject> rows = list(data().getJSONArray("subnets"));
        for (JSONObject s : rows) {
            int cidr = s.getInt("cidr"), size = (1 << (32 - cidr)) - 2, used = used(ipv4(s.getString("subnet-address")));
            String usage = String.format("%.2f", used * 100.0 / size);
            s.put("subnet-address-cidr", s.getString("subnet-address") + "/" + cidr).put("subnet-mask", ip(0xFFFFFFFFL << (32 - cidr) & 0xFFFFFFFFL))
                    .put("subnet-size", size).put("usedCount", used).put("availableCount", size - used).put("usedPercentage", usage)
                    .put("used", used).put("available", size - used).put("usage", usage + "%").put("last-scanned", s.getString("last-scan-time"));
        }
        return rows;
    }

    static List<JSONObject> subnetsV6() throws Exception {
        List<JSONObject> rows = list(data().getJSONArray("subnets-v6"));
        for (JSONObject s : rows) {
            int size = s.getInt("size"), used = used(ipv6(s.getString("subnetid")));
            s.put("totalCount", size).put("usedCount", used).put("availableCount", size - used).put("usage", used * 100 / size)
                    .put("subnet-address", s.getString("addressprefix") + "/" + s.getInt("prefixlen")).put("subnet-size", size)
                    .put("used", used).put("available", size - used).put("last-scanned", s.getString("last-scan-time"));
        }
        return rows;
    }

    static JSONObject chart(List<JSONObject> addresses, String type) throws Exception {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JSONObject a : addresses) counts.merge(a.optString(CHART_FIELDS.getOrDefault(type, "status"), "Unknown"), 1, Integer::sum);
        JSONArray result = new JSONArray();
        counts.forEach((label, count) -> result.put(new JSONArray().put(label).put(count)));
        return new JSONObject().put("result", result);
    }

    static List<JSONObject> switches() throws Exception {
        List<JSONObject> rows = list(data().getJSONArray("switches"));
        for (JSONObject s : rows) {
            List<JSONObject> ports = ports(s.getString("switch-name"));
            int total = ports.size(), used = filter(ports, p -> p.optString("status").equals("Used")).size();
            int trans = filter(ports, p -> p.optString("status").equals("Transient")).size();
            s.remove("ports");
            s.put("total-count", total).put("used-count", used).put("transient-count", trans).put("available-count", total - used - trans)
                    .put("usedPercentage", String.format("%.2f", used * 100.0 / total)).put("total-ports", total).put("used-ports", used)
                    .put("transient-ports", trans).put("available-ports", total - used - trans).put("last-scanned", s.getString("last-scan-time"));
        }
        return rows;
    }

    /** The ports of all switches (of one when given), with the keys of the port list and details. */
    static List<JSONObject> ports(String switchName) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : list(data().getJSONArray("switches"))) {
            if (switchName != null && !switchName.equals(s.getString("switch-name"))) continue;
            for (JSONObject p : list(s.getJSONArray("ports"))) {
                String status = p.getString("status");
                rows.add(p.put("switch-name", s.getString("switch-name")).put("switch-ip", s.getString("switch-ip"))
                        .put("ifname", p.getString("port")).put("connected-port-ifindex", p.getString("ifindex"))
                        .put("connected-port-ifname", p.getString("port")).put("connected-switch-port", p.getString("port"))
                        .put("connected-port-speed", p.getString("ifspeed")).put("scan-status", status)
                        .put("scan-status-int", PORT_STATUS.get(status)).put("type", "ethernetCsmacd").put("admin-status", "up")
                        .put("oper-status", status.equals("Used") ? "up" : "down").put("last-scanned", s.getString("last-scan-time")));
            }
        }
        return rows;
    }
}
