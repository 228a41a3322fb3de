package com.ss.android.common.config;

import android.text.TextUtils;

import com.ss.android.http.legacy.util.InetAddressUtils;
import com.ss.android.linkselector.model.Host;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigJsonParser {
    /**
     * Parse a list of string, like:
     * [
     *  "item 1",
     *  "item 2",
     *  "item 3"
     * ]
     *
     * @param jsonArray list to parse
     */
    public static boolean parseStringList(List<String> list, JSONArray jsonArray) throws JSONException {
        final int length = jsonArray.length();
        for (int i=0; i<length; i++) {
            list.add(jsonArray.getString(i));
        }
        return true;
    }

    /**
     * Parse a array of path-hostgroup pair, like:
     * [
     *   {"path": "/path/a", "host_group": "path_a"},
     *   {"path": "/path/a", "host_group": "path_a"},
     *   {"path": "/path/a", "host_group": "path_a"}
     * ]
     * into
     * HashMap<Pattern, String> representing Map(path -> hostgroup)
     * @param array path-hostgroup pair
     * @return true
     */
    public static boolean parsePathHostGroups(HashMap<Pattern, String> out,
                                           JSONArray array, HashMap<Pattern, String> retry) throws JSONException {
        final int length = array.length();
        for (int i=0; i<length; i++) {
            final JSONObject pair = array.getJSONObject(i);
            final String path = pair.getString("path");
            final String group = pair.getString("host_group");
            final Pattern pattern = Pattern.compile(path);
            out.put(pattern, group);
            retry.put(pattern, group);
        }
        return true;
    }

    /**
     * Parse a array of host groups,
     * [
     *   {"name": "host_group_a",
     *    "hosts": [
     *         {
     *           "host": "...",
     *           "schema": "http",
     *           "weight": 1
     *         },
     *         ...
     *     ]
     *   },
     *   ...
     * ]
     * into
     * HashMap<String, List<HostEntry> representing Map(hostgroup -> [host_entry, ..,]]
     * Entries without host or schema are skipped.
     * @param jsonArray host group array
     * @return true
     * @throws JSONException parsing error
     */
    public static boolean parseHostGroups(HashMap<String, List<HostEntry>> out,
                                          JSONArray jsonArray, HashMap<String, List<Host>> retry) throws JSONException
    {
        int nhg = jsonArray.length();
        for (int i=0; i<nhg; i++) {
            JSONObject hostGroup = jsonArray.getJSONObject(i);
            String name = hostGroup.getString("name");
            JSONArray hosts = hostGroup.getJSONArray("hosts");
            int nh = hosts.length();
            List<HostEntry> group = new ArrayList<HostEntry>();
            List<Host> retryGroup = new ArrayList<Host>();
            for (int j=0; j<nh; j++) {
                JSONObject hobj = hosts.getJSONObject(j);
                String host = hobj.optString("host");
                String schema = hobj.optString("schema");
                int weight = hobj.optInt("weight");
                if (TextUtils.isEmpty(host) || TextUtils.isEmpty(schema))
                    continue;
                HostEntry entry = new HostEntry();
                entry.host = host;
                entry.schema = schema;
                entry.weight = weight;

                Host retryHost = new Host(host, schema, weight);

                group.add(entry);
                retryGroup.add(retryHost);
            }
            out.put(name, group);
            retry.put(name, retryGroup);
        }
        return true;
    }

    /**
     * Parse a array of ip configuration, like:
     * [
     *   {"host": "www.google.com", "ip": ["...", "..."]}
     *   {"host": "www.google.com", "ip": ["...", "..."]}
     *   {"host": "www.google.com", "ip": ["...", "..."]}
     * ]
     * into
     * HashMap<String, InetAddress[]>
     * Only the first three entries of each "ip" list are considered, and only IPv4 ones are kept.
     * @param result hash result
     * @param jsonArray array to parse
     */
    public static void parseIpAddressMap(HashMap<String, InetAddress[]> result, JSONArray jsonArray) {
        if (result == null || jsonArray == null)
            return;

        try {
            int count = jsonArray.length();
            List<InetAddress> list = new ArrayList<InetAddress>();
            for (int i=0; i<count; i++) {
                try {
                    list.clear();
                    JSONObject ipSection = jsonArray.getJSONObject(i);
                    String host = ipSection.getString("host");
                    if (TextUtils.isEmpty(host))    continue;

                    JSONArray ips = ipSection.getJSONArray("ip");
                    int addr = Math.min(ips.length(), 3);
                    for (int j=0; j<addr; j++) {
                        String ip = ips.getString(j);
                        if (!InetAddressUtils.isIPv4Address(ip))
                            continue;
                        InetAddress inetAddress = InetAddress.getByName(ip);
                        if (inetAddress == null)
                            continue;
                        list.add(inetAddress);
                    }
                    if (list.size() > 0) {
                        InetAddress[] addrs = new InetAddress[list.size()];
                        list.toArray(addrs);
                        result.put(host, addrs);
                    }
                } catch (Exception ignore) {
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
