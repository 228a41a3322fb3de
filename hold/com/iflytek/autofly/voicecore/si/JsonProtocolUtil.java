package com.iflytek.autofly.voicecore.si;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.g_2;
import com.google.gson.j_2;
import com.google.gson.m;
import com.google.gson.o;
import com.google.gson.p;
import com.iflytek.autofly.voicecore.util.log.Logging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JsonProtocolUtil {
    public static final String TAG = JsonProtocolUtil.class.getSimpleName();

    // wakeup threshold levels for special keywords
    private static HashMap<String, Integer> mSpecialkeywords = new HashMap<String, Integer>() {
        {
            // Keys are matched against the exact keyword text. A hit is sent as "ThresholdLevel"
            // with this value instead of "DefaultThreshold40" set to 30.
            put("\u6682\u505c", 1200);
            put("\u64ad\u653e", 1500);
            put("\u65b0\u95fb", 1450);
            put("\u7ee7\u7eed\u64ad\u653e", 1400);
            put("\u4e0a\u4e00\u4e2a", 1400);
            put("\u4e0b\u4e00\u4e2a", 1400);
            put("\u4e0a\u4e00\u9996", 1400);
            put("\u4e0b\u4e00\u9996", 1400);
            put("\u4e0a\u4e00\u66f2", 1400);
            put("\u4e0b\u4e00\u66f2", 1400);
            put("\u6253\u5f00\u5bfc\u822a", 1400);
            put("\u5173\u95ed\u5bfc\u822a", 1400);
            put("\u6253\u5f00\u97f3\u4e50", 1400);
            put("\u5173\u95ed\u97f3\u4e50", 1400);
            put("\u6253\u5f00\u6536\u97f3\u673a", 1400);
            put("\u5173\u95ed\u6536\u97f3\u673a", 1400);
            put("\u6253\u5f00\u7535\u53f0", 1400);
            put("\u5173\u95ed\u7535\u53f0", 1400);
            put("\u6253\u5f00\u7535\u8bdd", 1500);
            put("\u5173\u95ed\u7535\u8bdd", 1400);
            put("\u6253\u5f00\u8282\u76ee", 1400);
            put("\u6253\u5f00\u8bbe\u7f6e", 1200);
            put("\u6211\u7684", 1300);
            put("\u6682\u505c\u64ad\u653e", 1400);
            put("\u5f00\u59cb\u5bfc\u822a", 1400);
            put("\u5173\u95ed\u8def\u51b5", 1400);
        }
    };
    // wakeup threshold levels used when currentLang is 7
    private static HashMap<String, Integer> mSpecialkeywordsInSC = new HashMap<String, Integer>() {
        {
            // This table is smaller than the one above and has some lower values. It is the only
            // table used when currentLang is 7.
            put("\u6682\u505c", 1200);
            put("\u64ad\u653e", 1500);
            put("\u65b0\u95fb", 1450);
            put("\u7ee7\u7eed\u64ad\u653e", 1400);
            put("\u6253\u5f00\u8282\u76ee", 1400);
            put("\u6253\u5f00\u8bbe\u7f6e", 1200);
            put("\u6211\u7684", 1300);
            put("\u6682\u505c\u64ad\u653e", 1000);
            put("\u5f00\u59cb\u5bfc\u822a", 1400);
            put("\u5173\u95ed\u8def\u51b5", 1400);
            put("\u4e0a\u4e00\u4e2a", 1100);
            put("\u4e0b\u4e00\u4e2a", 1100);

        }
    };

    /**
     * This is read on every conversion, so a change affects only later conversions. Any value
     * other than 7, including -1, selects the first table.
     */
    public static int currentLang = -1;

    /**
     * Keeps the list items matching a "FIRST" filter whose score is above 3.
     *
     * @param message input json with a "list" array
     * @param filters filter json with a "FIRST" array
     * @return the filtered json, or null if nothing is left
     */
    public static String cataResultConvert(String message, String filters) {

        long time1 = SystemClock.uptimeMillis();
        String result = null;
        g_2 filteredInput = new g_2();
        try {
            m rootInput = new o().a(message).c();
            m rootFilters = new o().a(filters).c();
            g_2 keyArray = rootFilters.p("FIRST");

            g_2 inputArray = rootInput.p("list");
            // An empty or missing "list" returns null before the timing log.
            if (inputArray == null || inputArray.size() <= 0) {
                return null;
            }
            for (j_2 item : inputArray) {
                if (item == null || !item.h()) {
                    continue;
                }
                m itemJson = item.c();
                // bInvliad being true means the filter matched this item.
                boolean bInvliad = false;

                for (j_2 key : keyArray) {
                    // a filter without conditions matches every item
                    bInvliad = true;

                    String score = "";
                    Iterator it = key.c().n().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        String keyFilters = (String) entry.getKey();
                        j_2 val = (j_2) entry.getValue();
                        if ("score".equals(keyFilters)) {
                            score = val.e();
                            continue;
                        }
                        // Only the first element of each condition's array is compared.
                        String keyValueFilter = val.b().k(0).e();
                        g_2 dimArray = itemJson.o("dimension").b();
                        // Each non-score condition must be met by at least one dimension. The
                        // first unmet condition ends the filter, so all of a filter's conditions
                        // must hold.
                        bInvliad = false;
                        for (j_2 dim : dimArray) {
                            m jsonDim = dim.c();

                            p jFiled = jsonDim.r("field");
                            String keyItem = jFiled != null? jFiled.e() : "";
                            String valItem = jsonDim.r("val").e();

                            // A dimension with a "field" must match both the filter key and its
                            // value. A dimension without one only needs the value to match.
                            if (!TextUtils.isEmpty(keyItem)) {
                                if (keyFilters.equals(keyItem) && keyValueFilter.equals(valItem)) {
                                    bInvliad = true;
                                }
                            } else {
                                if (keyValueFilter.equals(valItem)) {
                                    bInvliad = true;
                                }
                            }
                        }
                        if (!bInvliad) {
                            break;
                        }
                    }

                    if (bInvliad) {
                        // The item is added once for every filter that matches it with a score
                        // above 3.
                        itemJson.m("score", score);
                        // A matching filter without a "score" entry leaves score empty, so
                        // Float.parseFloat throws and the whole conversion returns null.
                        float score_fval = Float.parseFloat(score.trim());
                        // The score must be strictly above 3: "3" is dropped and "3.5" is kept.
                        if (score_fval > 3) {
                            filteredInput.j(itemJson);
                        }
                    }
                }
            }
            // If no item survives, the input is not rewritten and null is returned.
            if (filteredInput.size() != 0) {
                rootInput.t("list");
                rootInput.j("list", filteredInput);
                result = rootInput.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("In json format parsed failed:" + message);
            result = null;
        }
        long time2 = SystemClock.uptimeMillis();
        Logging.v(TAG, "Cata Result Convert to Index Format:" + (time2 - time1));
        return result;
    }
    public static String cataResultToSksResult(String jsonStr){
        if (TextUtils.isEmpty(jsonStr)){
            return null;
        }
        try{
            long time1 = SystemClock.uptimeMillis();
            m newRoot = new m();
            j_2 jList = new o().a(jsonStr);
            // The parsed input is placed under "list" whatever its JSON type. A parse failure is
            // logged and gives null.
            newRoot.j("list", jList);
            long time2 = SystemClock.uptimeMillis();
            Logging.v(TAG, "Cata result to Sks Result cost:" + (time2 - time1));
            return newRoot.toString();
        }catch (Exception e){
            Logging.v(TAG,"cata result to sks result json process failed:"+jsonStr);
        }
        return null;
    }
    /**
     * Builds {"type":"cmd","list":[{"id":i,"dimension":[{"val":keyword}]}]} and returns null for a
     * null or empty list.
     */
    public static String fastGenNewJson(List<String> keywordList) {
        if (keywordList == null || keywordList.size() == 0) {
            return null;
        }
        m root = new m();
        root.m("type", "cmd");
        g_2 list = new g_2();
        for (String keyword : keywordList) {
            if (TextUtils.isEmpty(keyword)) {
                continue;
            }
            m resultElement = new m();
            // Ids are positions in keywordList. Skipped empty entries leave gaps, and a repeated
            // keyword gets the id of its first position.
            resultElement.l("id", keywordList.indexOf(keyword));
            g_2 dimensionArr = new g_2();
            m dim = new m();
            dim.m("val", keyword);
            dimensionArr.j(dim);
            resultElement.j("dimension", dimensionArr);
            list.j(resultElement);
        }
        root.j("list", list);
        return root.toString();
    }

    /**
     * Checks whether the keyword of the mvw result is one of the sks keywords.
     *
     * @param kws_str sks json
     * @param json mvw result json
     * @return true if the keyword is contained
     */

    public static boolean keywordContainsMvw(String kws_str, String json) {
        if (kws_str == null || json == null) {
            return false;
        }

        String kw = null;
        try {
            m jsonMvw = new o().a(json).c();
            // Any failure here is logged, kw stays null, and the method returns false.
            kw = jsonMvw.r("nKeyword").e();
        } catch (Exception e) {
            Logging.e(TAG,"parse mvw json exception.");
        }
        if (kw == null) {
            return false;
        }

        boolean bJsonFormatProcessSuccess = false;
        try {
            m root = new o().a(kws_str).c();
            g_2 list = root.p("list");
            if (list != null) {
                bJsonFormatProcessSuccess = true;
                for (j_2 jitem : list) {
                    if (jitem == null || !jitem.h()) {
                        continue;
                    }
                    m jObject = jitem.c();
                    try {
                        String kw_item = jObject.o("dimension").b().k(0).c().o("val").e();
                        if (kw.equals(kw_item)) {
                            return true;
                        }
                    } catch (Exception e) {
                        Logging.e(TAG,"Parse element exception:" + jObject);
                    }
                }
            }
        } catch (Exception e) {
            Logging.e(TAG,"In json format parsed failed:" + kws_str, e);
        }

        // A readable "list" settles the answer, even with no match. The old "Keywords" array is
        // only read when "list" is absent or fails to parse.
        if (bJsonFormatProcessSuccess) {
            return false;
        }
        try {
            m root = new o().a(kws_str).c();

            g_2 keywords = root.o("Keywords").b();
            if (keywords != null) {
                for (j_2 jitem : keywords) {
                    if (jitem == null) {
                        continue;
                    }
                    if (kw.equals(jitem.e())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Logging.e(TAG,"In json format parsed failed:" + kws_str, e);
        }
        return false;
    }

    /**
     * Builds the sks result for the item matching the mvw keyword or id.
     *
     * @param cfg_str sks json
     * @param json mvw result json
     * @return the sks result
     */
    public static String mvwResultToSksResult(String cfg_str, String json) {

        String kw = "";
        String nmvwid = "";
        try {
            m jsonMvw = new o().a(json).c();
            kw = jsonMvw.s("nKeyword") ? jsonMvw.o("nKeyword").e() : "";
            nmvwid = jsonMvw.s("nMvwId") ? jsonMvw.o("nMvwId").e() : "";
        } catch (Exception e) {
            Logging.e(TAG,"mvw json result parsed failed!",e);
            return null;
        }

        if (TextUtils.isEmpty(kw) && TextUtils.isEmpty(nmvwid)) {
            return null;
        }

        long time1 = SystemClock.uptimeMillis();

        g_2 filteredInput = new g_2();
        String result = null;
        try {
            m root = new o().a(cfg_str).c();

            g_2 list = root.p("list");
            if (list != null && list.size() > 0) {

                for (j_2 jitem : list) {
                    if (jitem == null || !jitem.h()) {
                        continue;
                    }
                    m jObject = jitem.c();
                    try {
                        // Reading the id and the keyword share one try, so a failure on either
                        // skips the item, even when matching by keyword.
                        String jid = jObject.o("id").e();
                        String kw_item = jObject.o("dimension").b().k(0).c().o("val").e();
                        if ((!TextUtils.isEmpty(kw_item) || !TextUtils.isEmpty(jid))) {
                            // The keyword takes priority. When it is set, the id is never compared
                            // and an item with a different keyword is skipped.
                            if (!TextUtils.isEmpty(kw)) {
                                if (kw.equals(kw_item)) {
                                    filteredInput.j(jitem);
                                } else {
                                    continue;
                                }
                            }else if (!TextUtils.isEmpty(nmvwid) && nmvwid.equals(jid)){
                                filteredInput.j(jitem);
                            }else {
                                continue;
                            }
                            // Only the first matching item is kept.
                            break;
                        }
                    } catch (Exception e) {
                        Logging.e(TAG,"Parse element exception:" + jObject);
                    }
                }
                // With no match, result stays null and is still passed on together with the
                // keyword.
                if (filteredInput.size() != 0) {
                    root.t("list");
                    root.j("list", filteredInput);
                    result = root.toString();
                }
            }
        } catch (Exception e) {
            Logging.e(TAG,"In json format parsed failed:" + json, e);
        }
        long time2 = SystemClock.uptimeMillis();
        Logging.v(TAG, "Cata result to Sks Result cost:" + (time2 - time1));
        return SksResultGenerateUtil.genSksResultValue(kw,result);
    }

    /**
     * Converts a new format sks json into a mvw json.
     *
     * @param sks_json sks json with a "list" array
     * @return the mvw json
     */

    private static String newJsonInToMvwJson(String sks_json) {
        String mvw_json = null;
        m jsonMvw = new m();
        g_2 keywordsMvw = new g_2();
        g_2 list;

        try {
            m jsonSks = new o().a(sks_json).c();
            list = jsonSks.p("list");
        } catch (Exception e) {
            Logging.e(TAG,"In json format parsed failed:" + sks_json, e);
            return null;
        }

        if (list == null) {
            return null;
        }

        for (j_2 jitem : list) {
            if (jitem == null || !jitem.h()) {
                continue;
            }
            m jObject = jitem.c();
            String jid;
            String jkw;
            try {
                jid = jObject.o("id").e();
                jkw = jObject.o("dimension").b().k(0).c().o("val").e();
            } catch (Exception e) {
                Logging.e(TAG,"Parse element exception:" + jObject);
                continue;
            }
            if ((!TextUtils.isEmpty(jkw)) && (!TextUtils.isEmpty(jid))) {

                m jobjMvw = new m();

                // An id that is not an integer makes Integer.parseInt throw out of this method,
                // because this line is outside the try.
                jobjMvw.l("KeyWordId", Integer.parseInt(jid));
                jobjMvw.m("KeyWord", jkw);
                // When currentLang is 7, only the second table is consulted. A keyword found only
                // in the first table then gets the default threshold.
                Integer mFreq = (currentLang == 7) ?
                    mSpecialkeywordsInSC.get(jkw):mSpecialkeywords.get(jkw);
                if (mFreq != null) {
                    jobjMvw.l("ThresholdLevel", mFreq);
                } else {
                    jobjMvw.l("DefaultThreshold40", 30);
                }
                keywordsMvw.j(jobjMvw);
            }
        }
        // Once "list" is read, the result is never null even when no item is usable. An empty
        // "Keywords" array is returned, so sksToMvw does not fall back.
        jsonMvw.j("Keywords", keywordsMvw);
        mvw_json = jsonMvw.toString();
        return mvw_json;
    }

    private static String newJsonInToSrJson(String sks_json) {
        String sr_json = null;
        m jsonSr = new m();
        g_2 list = new g_2();
        String listName = null;
        g_2 listSks = null;
        m jsonSks = null;
        try {
            jsonSks = new o().a(sks_json).c();
            listSks = jsonSks.p("list");
            // A failure while reading "list" or "type" returns null for the whole conversion.
            listName = jsonSks.o("type").e();
        } catch (Exception e) {
            Logging.e(TAG,"In json format parsed failed:" + sks_json, e);
            return null;
        }

        for (j_2 jtmp : listSks) {
            if (jtmp == null || !jtmp.h()) {
                continue;
            }
            m jobj = jtmp.c();

            try {
                g_2 selectArr = jobj.o("dimension").b();
                if (selectArr == null) {
                    continue;
                }
                for (j_2 jsubtmp : selectArr) {
                    if (jsubtmp == null || !jsubtmp.h()) {
                        continue;
                    }
                    m jsubobj = jsubtmp.c();

                    try {
                        // Every dimension value becomes one select_list entry. A value that cannot
                        // be read is skipped without logging.
                        String selectStr = jsubobj.o("val").e();

                        m objItem = new m();
                        objItem.m("name", selectStr);
                        list.j(objItem);
                    } catch (Exception e) {

                    }

                }
            } catch (Exception e) {
                Logging.e(TAG,"Parse element exception:" + jobj);
            }
        }
        // The output shape is {"list_name":type,"select_list":[{"name":val},...]}.
        jsonSr.m("list_name", listName);
        jsonSr.j("select_list", list);
        sr_json = jsonSr.toString();

        return sr_json;
    }

    private static String oldJsonInToMvwJson(String sks_json) {
        if (TextUtils.isEmpty(sks_json)) {
            return null;
        }
        int index = 0;
        m jsonMvw = new m();
        g_2 keywordsMvw = new g_2();
        g_2 keySks;
        try {
            m jsonSks = new o().a(sks_json).c();
            keySks = jsonSks.o("Keywords").b();
        } catch (Exception e) {
            Logging.e(TAG,"In json format parsed failed:" + sks_json, e);
            return null;
        }
        if (keySks == null) {
            return null;
        }
        for (j_2 jtmp : keySks) {
            m jobjMvw = new m();
            // Ids follow array order starting at 0, and every keyword gets the default threshold.
            jobjMvw.l("KeyWordId", index++);
            jobjMvw.m("KeyWord", jtmp.e());
            jobjMvw.l("DefaultThreshold40", 30);
            keywordsMvw.j(jobjMvw);
        }
        jsonMvw.j("Keywords", keywordsMvw);

        return jsonMvw.toString();

    }

    private static String oldJsonInToSrJson(String sks_json) {
        // The input is parsed twice; this first parse only checks that it is a JSON object.
        if (!new o().a(sks_json).h()) {
            return null;
        }
        g_2 keys = new o().a(sks_json).c().p("Keywords");
        if (keys == null) {
            return null;
        }

        m jsonSr = new m();
        g_2 list = new g_2();

        for (j_2 jtmp : keys) {
            String val = jtmp.e();
            m objItem = new m();
            objItem.m("name", val);
            list.j(objItem);
        }
        // The old format carries no type, so list_name is fixed.
        jsonSr.m("list_name", "poi");
        jsonSr.j("select_list", list);

        return jsonSr.toString();
    }

    public static String parseSingleKeywordFromSksResult(String sksResult) {
        long time1 = SystemClock.uptimeMillis();
        String keyword = null;
        try {
            m jSrcArray = new o().a(sksResult).c();
            // This expects the nested shape {"list":{"list":[...]}} that singleKeywordToSksResult
            // builds. Only the first item's first dimension is read, and any failure returns null.
            g_2 innerResultArray = jSrcArray.q("list").p("list");
            if (innerResultArray != null && innerResultArray.size() > 0) {
                m element = innerResultArray.k(0).c();
                g_2 dimensionArray = element.p("dimension");
                if (dimensionArray != null && dimensionArray.size() > 0) {
                    m dimItem = dimensionArray.k(0).c();
                    if (dimItem != null) {
                        keyword = dimItem.o("val").e();
                    }
                }
            }
        } catch (Exception e) {
            Logging.i(TAG,"sks json result parse error!", e);
            keyword = null;
        }
        long time2 = SystemClock.uptimeMillis();
        Logging.v(TAG,"Parse single keyword from sks result cost:" + (time2 - time1));
        return keyword;
    }

    public static String singleKeywordToSksResult(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        long time1 = SystemClock.uptimeMillis();
        m root = new m();
        m sources = new m();
        sources.m("type", "cmd");
        g_2 items = new g_2();
        m singleItem = new m();
        // A single keyword always gets id 0.
        singleItem.l("id", 0);
        g_2 dims = new g_2();
        m dimItem = new m();
        dimItem.m("val", keyword);
        dims.j(dimItem);
        singleItem.j("dimension", dims);
        items.j(singleItem);
        sources.j("list", items);
        // The "type" and "list" pair sits under an outer "list" key, which gives the nested shape
        // that parseSingleKeywordFromSksResult reads.
        root.j("list", sources);
        long time2 = SystemClock.uptimeMillis();
        Logging.v(TAG,"Single word to Sks Result cost:" + (time2 - time1));
        return root.toString();
    }

    /**
     * Converts a sks json into a mvw json, falling back to the old format.
     *
     * @param sks_json sks json
     * @return the mvw json
     */

    public static String sksToMvw(String sks_json) {
        long time1 = SystemClock.uptimeMillis();
        String mvw_json = null;
        mvw_json = newJsonInToMvwJson(sks_json);
        // The old format is tried only when the new one gave null or empty, which happens when the
        // input failed to parse or had no "list".
        if (TextUtils.isEmpty(mvw_json)) {
            mvw_json = oldJsonInToMvwJson(sks_json);
        }
        long time2 = SystemClock.uptimeMillis();
        Logging.i(TAG,"Sks json protocol to mvw json protocol cost:" + (time2 - time1));
        return mvw_json;
    }

    /**
     * Converts a sks json into a sr json, falling back to the old format.
     *
     * @param sks_json sks json
     * @return the sr json
     */
    public static String sksToSr(String sks_json) {
        long time1 = SystemClock.uptimeMillis();
        String sr_json = null;
        sr_json = newJsonInToSrJson(sks_json);
        // Only a null or empty result triggers the old-format attempt.
        if (TextUtils.isEmpty(sr_json)) {
            sr_json = oldJsonInToSrJson(sks_json);
        }
        long time2 = SystemClock.uptimeMillis();
        Logging.v(TAG,"Sks json protocol to sr json protocol cost:" + (time2 - time1));
        return sr_json;
    }

    public static String sksToMvw(List<String> sks_json_list) {

        if (sks_json_list == null || sks_json_list.size() == 0) {
            return null;
        }
        long time1 = SystemClock.uptimeMillis();
        m jsonMvw = new m();
        g_2 keywordsMvw = new g_2();
        List<String> exists = new ArrayList<String>();
        int index = 0;
        for (String sks_json : sks_json_list) {
            if (TextUtils.isEmpty(sks_json)) {
                continue;
            }
            try {
                m jsonSks = new o().a(sks_json).c();
                g_2 list = jsonSks.p("list");
                if (list != null) {
                    for (j_2 jitem : list) {
                        if (jitem == null || !jitem.h()) {
                            continue;
                        }
                        m jObject = jitem.c();
                        try {
                            String jkw = jObject.o("dimension").b().k(0).c().o("val").e();
                            // Keywords are deduplicated across all inputs by exact text, and the
                            // first occurrence wins.
                            if (!TextUtils.isEmpty(jkw) && !exists.contains(jkw)) {
                                m jobjMvw = new m();
                                // Ids count up across all inputs in output order, so they do not
                                // keep the source "id" values.
                                jobjMvw.l("KeyWordId", index++);
                                jobjMvw.m("KeyWord", jkw);
                                exists.add(jkw);

                                Integer mFreq = (currentLang == 7) ?
                                        mSpecialkeywordsInSC.get(jkw) : mSpecialkeywords.get(jkw);
                                if (mFreq != null) {
                                    jobjMvw.l("ThresholdLevel", mFreq);
                                } else {
                                    jobjMvw.l("DefaultThreshold40", 30);
                                }
                                keywordsMvw.j(jobjMvw);
                            }
                        } catch (Exception e) {
                            Logging.e(TAG,"Parse element exception:" + jObject);
                        }
                    }
                    // new format handled, the old "Keywords" format is not read
                    continue;
                }
            } catch (Exception e) {
                Logging.e(TAG,"In json format parsed failed:" + sks_json, e);
            }

            g_2 keySks;
            try {
                // This is reached when the input has no "list" or failed to parse above. A parse
                // failure is then logged a second time before the input is skipped.
                keySks = new o().a(sks_json).c().o("Keywords").b();
            } catch (Exception e) {
                Logging.e(TAG,"In json format parsed failed:" + sks_json, e);
                continue;
            }
            if (keySks == null) {
                continue;
            }
            for (j_2 jtmp : keySks) {
                String key = jtmp.e();
                if (exists.contains(key)) {
                    continue;
                }
                exists.add(key);
                m jobjMvw = new m();
                jobjMvw.l("KeyWordId", index++);
                // Old-format entries always get the default threshold of 30; the special tables
                // are not consulted.
                jobjMvw.m("KeyWord", jtmp.e());
                jobjMvw.l("DefaultThreshold40", 30);
                keywordsMvw.j(jobjMvw);
            }
        }
        jsonMvw.j("Keywords", keywordsMvw);
        long time2 = SystemClock.uptimeMillis();
        Logging.i(TAG,"Sks json protocol to mvw json protocol cost:" + (time2 - time1));
        Logging.i(TAG,"mvw json:" + jsonMvw.toString());
        return jsonMvw.toString();
    }
}
