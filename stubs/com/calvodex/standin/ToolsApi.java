// Stand-in product server: the Tools endpoints (see StandInServer). DNS resolution goes through the
// JDK (InetAddress, so -Djdk.net.hosts.file applies); ping and traceroute run for real, and only for
// loopback addresses; SNMP ping is answered from tools.json (devices with their SNMP credentials and
// system information); the MAC resolver, the MAC-IP list and the MAC details from the managed network
// in inventory.json (subnets, addresses, switch ports) joined with those devices.
package com.calvodex.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Every endpoint checks the API key, and its required parameters go through need, which trims them
 * and rejects empty ones. Most endpoints wrap their answer in a result object, and lookups that
 * miss throw a Failure with HTTP 200 and an error message. Address answers join an inventory
 * address with the subnet that holds it (found by CIDR mask) and with the tools.json device of the
 * same IP. ipToMac also requires the community of the router in that subnet. switchPorts finds the
 * port whose connected-macs list the MAC, then the ports of other switches whose connected-device
 * names that switch.
 */
class ToolsApi {
    static final String[] RESOLVER_KEYS = {"mac-address", "ip-address", "dnsname", "nic-type", "oid", "system-description", "status"};
    static final String[] ROW_KEYS = {"ip-address", "mac-address", "dnsname", "device-type"};

    static void register(StandInServer server) {
        server.route("/api/json/tools/ping", request -> {
            request.requireApiKey();
            return ping(loopback(need(request, "host")));
        });
        server.route("/api/json/tools/traceRoute", request -> {
            request.requireApiKey();
            return traceRoute(loopback(need(request, "host")), number(request, "maxHops"), number(request, "timeout"));
        });
        server.route("/api/json/tools/dnsResolve", request -> {
            request.requireApiKey();
            return dnsResolve(need(request, "name"));
        });
        server.route("/api/json/tools/deviceList", request -> {
            request.requireApiKey();
            JSONArray list = new JSONArray();
            JSONArray devices = data().getJSONArray("devices");
            for (int i = 0; i < devices.length(); i++) {
                list.put(copy(devices.getJSONObject(i), "name", "displayName", "ipAddress"));
            }
            return result(new JSONObject().put("deviceList", list));
        });
        server.route("/api/json/tools/credentialList", request -> {
            request.requireApiKey();
            JSONObject device = find("devices", "name", need(request, "device"));
            JSONArray names = device.getJSONArray("credentials"), snmp = new JSONArray();
            for (int i = 0; i < names.length(); i++) {
                snmp.put(copy(find("credentials", "credentialName", names.getString(i)), "credentialName", "version"));
            }
            return new JSONObject().put("snmp", snmp);
        });
        server.route("/api/json/tools/snmpPing", request -> {
            request.requireApiKey();
            return snmpPing(find("devices", "ipAddress", need(request, "device")),
                    find("credentials", "credentialName", need(request, "credential")));
        });
        server.route("/api/json/tools/ipToMac", request -> {
            request.requireApiKey();
            JSONObject address = address("ip-address", need(request, "ip"));
            JSONObject router = router(address.getString("ip-address"));
            if (!router.getString("community").equals(need(request, "community"))) {
                throw error("No SNMP response from " + router.getString("name") + " with community " + request.param("community"));
            }
            return result(copy(address, RESOLVER_KEYS));
        });
        server.route("/api/json/tools/macToIp", request -> {
            request.requireApiKey();
            return result(copy(address("mac-address", mac(need(request, "mac"))), RESOLVER_KEYS));
        });
        server.route("/api/json/tools/subnetList", request -> {
            request.requireApiKey();
            JSONArray subnets = inventory().getJSONArray("subnets"), list = new JSONArray();
            for (int i = 0; i < subnets.length(); i++) {
                list.put(subnets.getJSONObject(i).getString("subnet-address"));
            }
            return result(new JSONObject().put("subnets", list));
        });
        server.route("/api/json/tools/macIpList", request -> {
            request.requireApiKey();
            String subnet = need(request, "subnet");
            if (!subnet.equals("all") && !subnet.equals("others") && subnet(subnet) == null) throw error("No subnet " + subnet);
            JSONArray addresses = inventory().getJSONArray("addresses"), rows = new JSONArray();
            for (int i = 0; i < addresses.length(); i++) {
                String ip = addresses.getJSONObject(i).getString("ip-address");
                String own = subnet(ip) == null ? "others" : subnet(ip).getString("subnet-address");
                if (subnet.equals("all") || subnet.equals(own)) {
                    rows.put(copy(address("ip-address", ip), ROW_KEYS));
                }
            }
            return new JSONObject().put("rows", rows);
        });
        server.route("/api/json/tools/ipAddressDetails", request -> {
            request.requireApiKey();
            return result(address("ip-address", need(request, "ip")));
        });
        server.route("/api/json/tools/macDetails", request -> {
            request.requireApiKey();
            return new JSONObject().put("rows", switchPorts(mac(need(request, "mac"))));
        });
        server.route("/api/json/tools/connectedPort", request -> {
            request.requireApiKey();
            String mac = mac(need(request, "mac"));
            JSONArray rows = switchPorts(mac);
            if (rows.length() == 0) return new JSONObject();
            JSONObject port = rows.getJSONObject(0), sw = find("devices", "name", port.getString("connected-switch"));
            return result(port.put("ip-address", sw.getString("ipAddress")).put("mac-address", sw.getString("mac-address"))
                    .put("dnsname", sw.getString("dnsname")).put("system-description", sw.getString("sysdesc"))
                    .put("oid", sw.getString("oid")).put("system-location", sw.getString("location"))
                    .put("last-scan-time", port.remove("switch-scan-time"))
                    .put("location", address("mac-address", mac).optString("location")));
        });
    }

    /**
     * The switch ports on which a MAC is seen: first the port it is plugged into (whose connected-macs
     * name it), then the uplinks of other switches that lead to that switch.
     */
    static JSONArray switchPorts(String mac) throws Exception {
        JSONArray switches = inventory().getJSONArray("switches"), rows = new JSONArray();
        for (int i = 0; i < switches.length(); i++) {
            JSONObject sw = switches.getJSONObject(i);
            for (JSONObject port : ports(sw)) {
                if (Arrays.asList(port.optString("connected-macs").split(",")).contains(mac)) {
                    rows.put(portRow(sw, port, mac));
                    for (int j = 0; j < switches.length(); j++) {
                        for (JSONObject uplink : ports(switches.getJSONObject(j))) {
                            if (uplink.optString("connected-device").equals(sw.getString("switch-name"))) {
                                rows.put(portRow(switches.getJSONObject(j), uplink, mac));
                            }
                        }
                    }
                }
            }
        }
        return rows;
    }

    static List<JSONObject> ports(JSONObject sw) throws Exception {
        List<JSONObject> ports = new ArrayList<>();
        for (int i = 0; i < sw.getJSONArray("ports").length(); i++) ports.add(sw.getJSONArray("ports").getJSONObject(i));
        return ports;
    }

    static JSONObject portRow(JSONObject sw, JSONObject port, String mac) throws Exception {
        return new JSONObject().put("connected-switch", sw.getString("switch-name")).put("mac-address", mac)
                .put("vlan-name", port.optString("vlan")).put("connected-switch-port", port.getString("ifindex"))
                .put("connected-port-ifname", port.getString("port")).put("connected-port-ifindex", port.getString("ifindex"))
                .put("connected-port-speed", port.optString("ifspeed")).put("connected-port-ifdesc", port.optString("description"))
                .put("switch-scan-time", sw.getString("last-scan-time"));
    }

    /** An inventory address as the tools show it: its subnet's location, and the SNMP device's system details. */
    static JSONObject address(String key, String value) throws Exception {
        JSONArray addresses = inventory().getJSONArray("addresses");
        for (int i = 0; i < addresses.length(); i++) {
            JSONObject a = addresses.getJSONObject(i);
            if (!a.optString(key).equals(value)) continue;
            JSONObject answer = copy(a, "ip-address", "mac-address", "device-type", "nic-type", "system-name", "last-scan-time", "status")
                    .put("dnsname", a.optString("ip-to-dns"));
            JSONObject subnet = subnet(a.getString("ip-address"));
            JSONArray devices = data().getJSONArray("devices");
            if (subnet != null) answer.put("location", subnet.optString("location"));
            for (int d = 0; d < devices.length(); d++) {
                JSONObject device = devices.getJSONObject(d);
                if (device.getString("ipAddress").equals(a.getString("ip-address"))) {
                    answer.put("oid", device.getString("oid")).put("system-description", device.getString("sysdesc"));
                }
            }
            return answer;
        }
        throw error("No address with " + key + " " + value);
    }

    /** The inventory subnet that holds an IPv4 address (by its address and CIDR), or null. */
    static JSONObject subnet(String ip) throws Exception {
        JSONArray subnets = inventory().getJSONArray("subnets");
        for (int i = 0; i < subnets.length(); i++) {
            JSONObject subnet = subnets.getJSONObject(i);
            int mask = -1 << (32 - subnet.getInt("cidr"));
            if ((number(ip) & mask) == number(subnet.getString("subnet-address"))) return subnet;
        }
        return null;
    }

    /** The router of an address's subnet, whose ARP table maps IP addresses to MACs. */
    static JSONObject router(String ip) throws Exception {
        JSONObject subnet = subnet(ip);
        JSONArray devices = data().getJSONArray("devices");
        for (int i = 0; subnet != null && i < devices.length(); i++) {
            JSONObject device = devices.getJSONObject(i), own = subnet(device.getString("ipAddress"));
            if (device.getString("systype").equals("Router") && own != null
                    && own.getString("subnet-address").equals(subnet.getString("subnet-address"))) return device;
        }
        throw error("No router known for " + ip);
    }

    static int number(String ip) {
        int value = 0;
        for (String part : ip.split("\\.")) value = value << 8 | Integer.parseInt(part);
        return value;
    }

    /** Four echo requests of 32 bytes (TTL 64, time-out 1 s) to a loopback address. */
    static JSONObject ping(InetAddress address) throws Exception {
        int count = 4, received = 0;
        StringBuilder replies = new StringBuilder();
        for (int i = 0; i < count; i++) {
            long start = System.nanoTime();
            if (address.isReachable(1000)) {
                received++;
                replies.append("Reply from ").append(address.getHostAddress()).append(": bytes=32 time=")
                        .append(millis(start)).append(" TTL=64\n");
            } else {
                replies.append("Request timed out.\n");
            }
        }
        return result(new JSONObject().put("pingAction", replies.toString()).put("PingStatistics", new JSONObject()
                .put("dnsName", address.getCanonicalHostName()).put("ipAddress", address.getHostAddress())
                .put("packetCount", count).put("packetSize", 32).put("ttl", 64).put("timeout", 1)
                .put("packetsSent", count).put("packetsReceived", received)
                .put("packetLoss", (count - received) * 100 / count + "%")));
    }

    /** A loopback address is its own first hop: one row with three timed probes. */
    static JSONObject traceRoute(InetAddress address, int maxHops, int timeout) throws Exception {
        if (maxHops < 1 || timeout < 1) throw error("Maximum hops and time-out must be at least 1");
        JSONObject hop = new JSONObject().put("hops", "1").put("ipaddress", address.getHostAddress())
                .put("dnsname", address.getCanonicalHostName());
        for (int probe = 1; probe <= 3; probe++) {
            long start = System.nanoTime();
            hop.put("response" + probe, address.isReachable(timeout * 1000) ? millis(start) : "*");
        }
        return result(new JSONObject().put("traceRoute", new JSONArray().put(hop)));
    }

    /** A name resolves to its address; an address resolves back to its name. */
    static JSONObject dnsResolve(String name) throws Exception {
        long start = System.nanoTime();
        InetAddress address;
        try {
            address = InetAddress.getByName(name);
        } catch (UnknownHostException e) {
            throw error("Unable to resolve " + name);
        }
        boolean reverse = address.getHostAddress().equals(name);
        String dnsName = reverse ? address.getCanonicalHostName() : name;
        return result(new JSONObject().put("dnsName", dnsName).put("ipAddress", address.getHostAddress())
                .put("parsingAbility", dnsName.equals(address.getHostAddress()) ? "Not resolved" : "Resolved")
                .put("responseTime", millis(start)));
    }

    /** The device's agent answers only to a credential whose community it accepts. */
    static JSONObject snmpPing(JSONObject device, JSONObject credential) throws Exception {
        long start = System.nanoTime();
        JSONObject answer = new JSONObject().put("ipaddress", device.getString("ipAddress")).put("dnsname", device.getString("dnsname"));
        if (device.getString("community").equals(credential.getString("community"))) {
            copyInto(answer, device, "location", "contact", "sysname", "systype", "sysdesc");
            answer.put("msg", "Success").put("responsetime", millis(start));
        } else {
            answer.put("msg", "Request timed out: no response to community of " + credential.getString("credentialName"));
        }
        return result(new JSONObject().put("snmpPing", answer));
    }

    static InetAddress loopback(String host) throws Exception {
        InetAddress address;
        try {
            address = InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            throw error("Unknown host " + host);
        }
        if (!address.isLoopbackAddress()) {
            throw error(host + " is out of reach: this server reaches loopback addresses only");
        }
        return address;
    }

    static JSONObject data() {
        return StandInServer.data("tools");
    }

    static JSONObject inventory() {
        return StandInServer.data("inventory");
    }

    static JSONObject find(String list, String key, String value) throws Exception {
        JSONArray array = data().getJSONArray(list);
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).optString(key).equals(value)) return array.getJSONObject(i);
        }
        throw error("No " + list.substring(0, list.length() - 1) + " with " + key + " " + value);
    }

    static JSONObject copy(JSONObject from, String... keys) throws Exception {
        return copyInto(new JSONObject(), from, keys);
    }

    static JSONObject copyInto(JSONObject to, JSONObject from, String... keys) throws Exception {
        for (String key : keys) {
            if (from.has(key)) to.put(key, from.get(key));
        }
        return to;
    }

    static String need(StandInServer.Request request, String name) throws Exception {
        String value = request.param(name);
        if (value == null || value.trim().isEmpty()) throw error("Parameter " + name + " is missing");
        return value.trim();
    }

    static int number(StandInServer.Request request, String name) throws Exception {
        try {
            return Integer.parseInt(need(request, name));
        } catch (NumberFormatException e) {
            throw error("Parameter " + name + " must be a number");
        }
    }

    static String mac(String mac) {
        return mac.toUpperCase(Locale.ROOT).replace('-', ':');
    }

    static String millis(long start) {
        return (System.nanoTime() - start) / 1_000_000 + " ms";
    }

    static JSONObject result(JSONObject result) throws Exception {
        return new JSONObject().put("result", result);
    }

    static StandInServer.Failure error(String message) throws Exception {
        return new StandInServer.Failure(200, new JSONObject().put("error", new JSONObject().put("message", message)));
    }
}
