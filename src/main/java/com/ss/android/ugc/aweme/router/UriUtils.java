/*
 * URL helpers for the router built on android.net.Uri, where match decides whether a URL fits a
 * rule. The other three pull path segments and query values from one URL, returning empty results
 * for an empty URL instead of parsing. Each call parses its strings afresh and keeps no state.
 */
package com.ss.android.ugc.aweme.router;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UriUtils {
    /*
     * app://home/:page_index -> app://home/1
     * 需要保证匹配 Path 时每个字段匹配
     * */
    public static boolean match(String rule, String url) {
        if (TextUtils.isEmpty(rule) || TextUtils.isEmpty(url)) {
            return false;
        }

        Uri ruleUri = Uri.parse(rule);
        Uri uri = Uri.parse(url);

        if (!TextUtils.equals(ruleUri.getScheme(), uri.getScheme())) {
            return false;
        }

        if (!TextUtils.equals(ruleUri.getHost(), uri.getHost())) {
            return false;
        }

        List<String> rulePaths = ruleUri.getPathSegments();
        List<String> paths = uri.getPathSegments();

        if (rulePaths.size() != paths.size()) {
            return false;
        }

        for (int i = 0, size = rulePaths.size(); i < size; i++) {
            if (!rulePaths.get(i).startsWith(":")) {
                if (!rulePaths.get(i).equals(paths.get(i))) {
                    return false;
                }
            }
        }

        // A rule without query names accepts any query. Otherwise names are compared pairwise in
        // iteration order, and the URL may only add names after the rule's.
        Set<String> rules = ruleUri.getQueryParameterNames();
        if (rules == null || rules.size() == 0) {
            return true;
        }

        Set<String> parms = uri.getQueryParameterNames();
        Iterator<String> ruleIterator = rules.iterator();
        Iterator<String> parmsIterator = parms.iterator();

        while (ruleIterator.hasNext()) {
            if (parmsIterator.hasNext()) {
                String ruleItem = ruleIterator.next();
                String parmsItem = parmsIterator.next();

                if (!TextUtils.equals(ruleItem, parmsItem)) {
                    return  false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    public static List<String> getPathSegments(String url) {
        if (TextUtils.isEmpty(url)) {
            return new ArrayList<>();
        }

        Uri uri = Uri.parse(url);
        return uri.getPathSegments();
    }

    public static String getQueryParameter(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        Uri uri = Uri.parse(url);
        // Null when the key is absent.
        return uri.getQueryParameter(key);
    }

    public static Map<String, String> getQueryParameterNames(String url) {
        if (TextUtils.isEmpty(url)) {
            return new HashMap<>();
        }

        Uri uri = Uri.parse(url);
        Set<String> keys = uri.getQueryParameterNames();

        Map<String, String> map = new HashMap<>();

        // Keys whose value is empty or missing are left out, and each remaining key is mapped to
        // itself.
        for (String key : keys) {
            if (!TextUtils.isEmpty(uri.getQueryParameter(key))) {
                map.put(key, key);
            }
        }

        return map;
    }
}
