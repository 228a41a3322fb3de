/*
 * Converts keyword data between JSON shapes using Gson. The first shape is an "sks" document with
 * a "list" of items, each holding a "dimension" array of "val" entries, or an older form with a
 * flat "Keywords" string array. The others are an "mvw" document whose "Keywords" objects carry
 * KeyWordId, KeyWord and a threshold, and an "sr" document with "list_name" and "select_list". The
 * public converters try the "list" shape first and fall back to the "Keywords" shape when that
 * yields nothing. Other methods wrap a keyword as an sks-style result, unwrap one again, pick the
 * item matching an mvw hit, or filter items by conditions and score. The static currentLang is
 * shared state read whenever a threshold is chosen, so it must be set before converting for it to
 * apply.
 */
package com.iflytek.autofly.voicecore.si;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.iflytek.autofly.voicecore.util.log.Logging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JsonProtocolUtil {
    /**
     * Log tag passed to each Logging call in this class.
     */
    public static final String TAG = JsonProtocolUtil.class.getSimpleName();

    // wakeup threshold levels for special keywords
    private static HashMap<String, Integer> mSpecialkeywords = new HashMap<String, Integer>() {
        {
            // Keys are compared exactly with an item's first dimension val; a hit emits
            // "ThresholdLevel" with this value in place of "DefaultThreshold40" 30.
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
            // Consulted instead of mSpecialkeywords only when currentLang equals 7. It holds fewer
            // keys, some with other values, so a keyword absent here gets DefaultThreshold40 even
            // if the other table lists it.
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
     * The initial -1 selects mSpecialkeywords. Being public and static, any change affects every
     * later mvw conversion in the process.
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

        // Elapsed time up to the final log is measured with uptimeMillis, which does not jump when
        // the wall clock is changed.
        long time1 = SystemClock.uptimeMillis();
        String result = null;
        JsonArray filteredInput = new JsonArray();
        try {
            // Malformed JSON, or a root that is not an object, throws here and is caught below, so
            // the call returns null.
            JsonObject rootInput = new JsonParser().parse(message).getAsJsonObject();
            JsonObject rootFilters = new JsonParser().parse(filters).getAsJsonObject();
            JsonArray keyArray = rootFilters.getAsJsonArray("FIRST");

            JsonArray inputArray = rootInput.getAsJsonArray("list");
            // A missing or empty list returns null at once, before any filtering and without the
            // timing log.
            if (inputArray == null || inputArray.size() <= 0) {
                return null;
            }
            // Items are tested against each filter in turn, so an item matching two filters is
            // added twice, each copy carrying that filter's score.
            for (JsonElement item : inputArray) {
                if (item == null || !item.isJsonObject()) {
                    continue;
                }
                JsonObject itemJson = item.getAsJsonObject();
                boolean bInvliad = false;

                // Each filter is an object whose "score" member gives the score and whose other
                // members are conditions, named by a field and holding an array of accepted
                // values.
                for (JsonElement key : keyArray) {
                    // a filter without conditions matches every item
                    bInvliad = true;

                    String score = "";
                    // Conditions are combined with AND: the loop breaks at the first condition
                    // that no dimension of the item satisfies, leaving the flag false.
                    Iterator it = key.getAsJsonObject().entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        String keyFilters = (String) entry.getKey();
                        JsonElement val = (JsonElement) entry.getValue();
                        // The score is taken wherever it appears among the members and is skipped
                        // as a condition.
                        if ("score".equals(keyFilters)) {
                            score = val.getAsString();
                            continue;
                        }
                        // Only the first value of the condition's array is compared.
                        String keyValueFilter = val.getAsJsonArray().get(0).getAsString();
                        // The item must carry a "dimension" array; otherwise this throws and the
                        // whole conversion returns null.
                        JsonArray dimArray = itemJson.get("dimension").getAsJsonArray();
                        // Reset before scanning the dimensions, so a single satisfying dimension
                        // is enough to pass this condition.
                        bInvliad = false;
                        for (JsonElement dim : dimArray) {
                            JsonObject jsonDim = dim.getAsJsonObject();

                            JsonPrimitive jFiled = jsonDim.getAsJsonPrimitive("field");
                            // A dimension without "field" is compared on its value alone.
                            String keyItem = jFiled != null? jFiled.getAsString() : "";
                            String valItem = jsonDim.getAsJsonPrimitive("val").getAsString();

                            // Example: condition {"singer":["X"]} matches
                            // {"field":"singer","val":"X"} and a field-less {"val":"X"}, but not
                            // {"field":"song","val":"X"}.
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
                        // Re-parsing the serialized item yields a separate copy, so writing
                        // "score" does not alter itemJson, which later filters still read.
                        JsonObject matchedItem = new JsonParser().parse(itemJson.toString()).getAsJsonObject();
                        matchedItem.addProperty("score", score);
                        // The comparison is strict: a score of "3" is dropped while "3.5" is kept.
                        float score_fval = Float.parseFloat(score.trim());
                        if (score_fval > 3) {
                            filteredInput.add(matchedItem);
                        }
                    }
                }
            }
            // With no surviving item, result stays null and the input list is left as it was.
            if (filteredInput.size() != 0) {
                // The list is replaced inside the parsed root, so the other top-level members pass
                // through unchanged.
                rootInput.remove("list");
                rootInput.add("list", filteredInput);
                result = rootInput.toString();
            }
        } catch (Exception e) {
            // Any failure during parsing or filtering returns null rather than a partial result.
            e.printStackTrace();
            System.out.println("In json format parsed failed:" + message);
            result = null;
        }
        long time2 = SystemClock.uptimeMillis();
        Logging.v(TAG, "Cata Result Convert to Index Format:" + (time2 - time1));
        return result;
    }
    /**
     * Wraps whatever JSON value the string holds under a new "list" member, e.g. "[1]" becomes
     * {"list":[1]}.
     */
    public static String cataResultToSksResult(String jsonStr){
        if (TextUtils.isEmpty(jsonStr)){
            return null;
        }
        try{
            long time1 = SystemClock.uptimeMillis();
            JsonObject newRoot = new JsonObject();
            // Unparsable input is caught below, logged and turned into null.
            JsonElement jList = new JsonParser().parse(jsonStr);
            newRoot.add("list", jList);
            long time2 = SystemClock.uptimeMillis();
            Logging.v(TAG, "Cata result to Sks Result cost:" + (time2 - time1));
            return newRoot.toString();
        }catch (Exception e){
            Logging.v(TAG,"cata result to sks result json process failed:"+jsonStr);
        }
        return null;
    }
    /**
     * Builds a "cmd" sks document with one item per non-empty keyword, each having a single
     * dimension holding that keyword.
     */
    public static String fastGenNewJson(List<String> keywordList) {
        if (keywordList == null || keywordList.size() == 0) {
            return null;
        }
        JsonObject root = new JsonObject();
        root.addProperty("type", "cmd");
        JsonArray list = new JsonArray();
        for (String keyword : keywordList) {
            if (TextUtils.isEmpty(keyword)) {
                continue;
            }
            JsonObject resultElement = new JsonObject();
            // The id is the keyword's position in the original list, so skipped empty entries
            // still count: for ["", "a"], "a" gets id 1.
            resultElement.addProperty("id", keywordList.indexOf(keyword));
            JsonArray dimensionArr = new JsonArray();
            JsonObject dim = new JsonObject();
            dim.addProperty("val", keyword);
            dimensionArr.add(dim);
            resultElement.add("dimension", dimensionArr);
            list.add(resultElement);
        }
        root.add("list", list);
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
        // Reads the mvw hit's "nKeyword", then looks for it first in an sks "list" and only
        // otherwise in an old "Keywords" array.
        if (kws_str == null || json == null) {
            return false;
        }

        String kw = null;
        try {
            JsonObject jsonMvw = new JsonParser().parse(json).getAsJsonObject();
            // A missing "nKeyword" makes getAsJsonPrimitive return null, and the resulting
            // exception leaves kw null, so the method answers false.
            kw = jsonMvw.getAsJsonPrimitive("nKeyword").getAsString();
        } catch (Exception e) {
            Logging.e(TAG,"parse mvw json exception.");
        }
        if (kw == null) {
            return false;
        }

        // Records that the "list" shape was found, so the "Keywords" shape is read only when
        // "list" is absent or the document fails to parse.
        boolean bJsonFormatProcessSuccess = false;
        try {
            JsonObject root = new JsonParser().parse(kws_str).getAsJsonObject();
            JsonArray list = root.getAsJsonArray("list");
            if (list != null) {
                // Set before the scan, so a list with no matching item returns false without ever
                // trying "Keywords".
                bJsonFormatProcessSuccess = true;
                for (JsonElement jitem : list) {
                    if (jitem == null || !jitem.isJsonObject()) {
                        continue;
                    }
                    JsonObject jObject = jitem.getAsJsonObject();
                    try {
                        // Only the first dimension's val is compared; an item missing any step is
                        // logged and skipped.
                        String kw_item = jObject.get("dimension").getAsJsonArray().get(0).getAsJsonObject().get("val").getAsString();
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

        if (bJsonFormatProcessSuccess) {
            return false;
        }
        try {
            JsonObject root = new JsonParser().parse(kws_str).getAsJsonObject();

            // A missing "Keywords" member makes this throw; the exception is caught and the result
            // is false.
            JsonArray keywords = root.get("Keywords").getAsJsonArray();
            if (keywords != null) {
                for (JsonElement jitem : keywords) {
                    if (jitem == null) {
                        continue;
                    }
                    // An element that is not a primitive throws here, which ends the search and
                    // gives false.
                    if (kw.equals(jitem.getAsString())) {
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

        // Both default to empty, and an absent member keeps that default.
        String kw = "";
        String nmvwid = "";
        try {
            JsonObject jsonMvw = new JsonParser().parse(json).getAsJsonObject();
            kw = jsonMvw.has("nKeyword") ? jsonMvw.get("nKeyword").getAsString() : "";
            // A numeric nMvwId yields its string form, e.g. 5 becomes "5", so it can be compared
            // with each item's id read the same way.
            nmvwid = jsonMvw.has("nMvwId") ? jsonMvw.get("nMvwId").getAsString() : "";
        } catch (Exception e) {
            Logging.e(TAG,"mvw json result parsed failed!",e);
            return null;
        }

        // At least one of keyword or id is needed to select an item.
        if (TextUtils.isEmpty(kw) && TextUtils.isEmpty(nmvwid)) {
            return null;
        }

        long time1 = SystemClock.uptimeMillis();

        JsonArray filteredInput = new JsonArray();
        String result = null;
        try {
            JsonObject root = new JsonParser().parse(cfg_str).getAsJsonObject();

            JsonArray list = root.getAsJsonArray("list");
            if (list != null && list.size() > 0) {

                for (JsonElement jitem : list) {
                    if (jitem == null || !jitem.isJsonObject()) {
                        continue;
                    }
                    JsonObject jObject = jitem.getAsJsonObject();
                    try {
                        // Items missing "id" or a readable first dimension val throw, are logged
                        // and skipped.
                        String jid = jObject.get("id").getAsString();
                        String kw_item = jObject.get("dimension").getAsJsonArray().get(0).getAsJsonObject().get("val").getAsString();
                        if ((!TextUtils.isEmpty(kw_item) || !TextUtils.isEmpty(jid))) {
                            // The keyword takes precedence: when kw is non-empty the id is
                            // ignored, even if no item carries that keyword.
                            if (!TextUtils.isEmpty(kw)) {
                                if (kw.equals(kw_item)) {
                                    filteredInput.add(jitem);
                                } else {
                                    continue;
                                }
                            }else if (!TextUtils.isEmpty(nmvwid) && nmvwid.equals(jid)){
                                // Reached only with an empty keyword, e.g. kw "" and nMvwId "2"
                                // selects the item whose id reads "2".
                                filteredInput.add(jitem);
                            }else {
                                continue;
                            }
                            // Stops at the first match, so the rebuilt list holds at most one
                            // item.
                            break;
                        }
                    } catch (Exception e) {
                        Logging.e(TAG,"Parse element exception:" + jObject);
                    }
                }
                // The list is replaced in place, so the other members of cfg_str are kept in the
                // result.
                if (filteredInput.size() != 0) {
                    root.remove("list");
                    root.add("list", filteredInput);
                    result = root.toString();
                }
            }
        } catch (Exception e) {
            Logging.e(TAG,"In json format parsed failed:" + json, e);
        }
        long time2 = SystemClock.uptimeMillis();
        Logging.v(TAG, "Cata result to Sks Result cost:" + (time2 - time1));
        // result is null when nothing matched or cfg_str could not be parsed; kw is passed as
        // read, possibly empty, and genSksResultValue builds the returned value from the two.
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
        JsonObject jsonMvw = new JsonObject();
        JsonArray keywordsMvw = new JsonArray();
        JsonArray list;

        try {
            // A parse failure returns null, which sksToMvw treats as the cue to try the old
            // "Keywords" format.
            JsonObject jsonSks = new JsonParser().parse(sks_json).getAsJsonObject();
            list = jsonSks.getAsJsonArray("list");
        } catch (Exception e) {
            Logging.e(TAG,"In json format parsed failed:" + sks_json, e);
            return null;
        }

        // A document without "list" also returns null and so falls back to the old format.
        if (list == null) {
            return null;
        }

        for (JsonElement jitem : list) {
            if (jitem == null || !jitem.isJsonObject()) {
                continue;
            }
            JsonObject jObject = jitem.getAsJsonObject();
            String jid;
            String jkw;
            try {
                // The item needs both an "id" and a first dimension val; if either is missing the
                // item is logged and skipped.
                jid = jObject.get("id").getAsString();
                jkw = jObject.get("dimension").getAsJsonArray().get(0).getAsJsonObject().get("val").getAsString();
            } catch (Exception e) {
                Logging.e(TAG,"Parse element exception:" + jObject);
                continue;
            }
            // Items with an empty keyword or an empty id are dropped without logging.
            if ((!TextUtils.isEmpty(jkw)) && (!TextUtils.isEmpty(jid))) {

                JsonObject jobjMvw = new JsonObject();

                // An item whose id is not an integer is logged and skipped.
                try {
                    // The id string becomes a number in the output, e.g. "12" gives 12.
                    jobjMvw.addProperty("KeyWordId", Integer.parseInt(jid));
                } catch (NumberFormatException e) {
                    Logging.e(TAG,"Parse element exception:" + jObject);
                    continue;
                }
                jobjMvw.addProperty("KeyWord", jkw);
                // The threshold table is chosen by currentLang at call time and looked up by exact
                // keyword.
                Integer mFreq = (currentLang == 7) ?
                    mSpecialkeywordsInSC.get(jkw):mSpecialkeywords.get(jkw);
                if (mFreq != null) {
                    jobjMvw.addProperty("ThresholdLevel", mFreq);
                } else {
                    // Keywords found in neither table get this default entry instead of
                    // ThresholdLevel.
                    jobjMvw.addProperty("DefaultThreshold40", 30);
                }
                keywordsMvw.add(jobjMvw);
            }
        }
        // Once "list" exists the result is non-empty even if every item was skipped, e.g.
        // {"Keywords":[]}, so sksToMvw does not fall back.
        jsonMvw.add("Keywords", keywordsMvw);
        mvw_json = jsonMvw.toString();
        return mvw_json;
    }

    /**
     * Turns a "list" sks document into an sr select list, named after the document's "type".
     */
    private static String newJsonInToSrJson(String sks_json) {
        String sr_json = null;
        JsonObject jsonSr = new JsonObject();
        JsonArray list = new JsonArray();
        String listName = null;
        JsonArray listSks = null;
        JsonObject jsonSks = null;
        try {
            jsonSks = new JsonParser().parse(sks_json).getAsJsonObject();
            listSks = jsonSks.getAsJsonArray("list");
            // "type" is required here: without it the call returns null and sksToSr falls back to
            // the old format.
            listName = jsonSks.get("type").getAsString();
        } catch (Exception e) {
            Logging.e(TAG,"In json format parsed failed:" + sks_json, e);
            return null;
        }
        if (listSks == null) {
            return null;
        }

        for (JsonElement jtmp : listSks) {
            if (jtmp == null || !jtmp.isJsonObject()) {
                continue;
            }
            JsonObject jobj = jtmp.getAsJsonObject();

            try {
                // Unlike the mvw conversion, every dimension's val is emitted, not only the first;
                // an item lacking "dimension" throws, is logged and skipped.
                JsonArray selectArr = jobj.get("dimension").getAsJsonArray();
                if (selectArr == null) {
                    continue;
                }
                for (JsonElement jsubtmp : selectArr) {
                    if (jsubtmp == null || !jsubtmp.isJsonObject()) {
                        continue;
                    }
                    JsonObject jsubobj = jsubtmp.getAsJsonObject();

                    try {
                        // A dimension whose val cannot be read is skipped silently while the
                        // others are kept.
                        String selectStr = jsubobj.get("val").getAsString();

                        JsonObject objItem = new JsonObject();
                        objItem.addProperty("name", selectStr);
                        list.add(objItem);
                    } catch (Exception e) {

                    }

                }
            } catch (Exception e) {
                Logging.e(TAG,"Parse element exception:" + jobj);
            }
        }
        // The list name copies the sks "type", e.g. "cmd".
        jsonSr.addProperty("list_name", listName);
        jsonSr.add("select_list", list);
        // As with the mvw conversion, a present "list" gives a non-empty string even when
        // select_list is empty.
        sr_json = jsonSr.toString();

        return sr_json;
    }

    /**
     * Handles the old shape, in which "Keywords" is a plain array of keyword strings.
     */
    private static String oldJsonInToMvwJson(String sks_json) {
        if (TextUtils.isEmpty(sks_json)) {
            return null;
        }
        // Ids are assigned by position from 0, e.g. ["a","b"] gives a 0 and b 1.
        int index = 0;
        JsonObject jsonMvw = new JsonObject();
        JsonArray keywordsMvw = new JsonArray();
        JsonArray keySks;
        try {
            JsonObject jsonSks = new JsonParser().parse(sks_json).getAsJsonObject();
            // A missing "Keywords" member throws, is logged and returns null.
            keySks = jsonSks.get("Keywords").getAsJsonArray();
        } catch (Exception e) {
            Logging.e(TAG,"In json format parsed failed:" + sks_json, e);
            return null;
        }
        if (keySks == null) {
            return null;
        }
        for (JsonElement jtmp : keySks) {
            JsonObject jobjMvw = new JsonObject();
            jobjMvw.addProperty("KeyWordId", index++);
            jobjMvw.addProperty("KeyWord", jtmp.getAsString());
            // The old format consults no threshold table, so every keyword gets DefaultThreshold40
            // 30.
            jobjMvw.addProperty("DefaultThreshold40", 30);
            keywordsMvw.add(jobjMvw);
        }
        jsonMvw.add("Keywords", keywordsMvw);

        return jsonMvw.toString();

    }

    /**
     * Builds an sr select list from an old "Keywords" string array.
     */
    private static String oldJsonInToSrJson(String sks_json) {
        JsonArray keys;
        try {
            // A root that is not an object returns null; the string is parsed a second time below
            // to read the array.
            if (!new JsonParser().parse(sks_json).isJsonObject()) {
                return null;
            }
            // getAsJsonArray returns null when "Keywords" is absent, which the check below turns
            // into a null result.
            keys = new JsonParser().parse(sks_json).getAsJsonObject().getAsJsonArray("Keywords");
        } catch (Exception e) {
            Logging.e(TAG,"In json format parsed failed:" + sks_json, e);
            return null;
        }
        if (keys == null) {
            return null;
        }

        JsonObject jsonSr = new JsonObject();
        JsonArray list = new JsonArray();

        for (JsonElement jtmp : keys) {
            String val = jtmp.getAsString();
            JsonObject objItem = new JsonObject();
            objItem.addProperty("name", val);
            list.add(objItem);
        }
        // The old format carries no type, so the list name is fixed to "poi".
        jsonSr.addProperty("list_name", "poi");
        jsonSr.add("select_list", list);

        return jsonSr.toString();
    }

    /**
     * Reads back the shape built by singleKeywordToSksResult: root "list" object, its inner "list"
     * array, then the first item's first dimension val.
     */
    public static String parseSingleKeywordFromSksResult(String sksResult) {
        long time1 = SystemClock.uptimeMillis();
        String keyword = null;
        try {
            JsonObject jSrcArray = new JsonParser().parse(sksResult).getAsJsonObject();
            // Here the outer "list" must be an object; an array in that place throws, is caught,
            // and gives null.
            JsonArray innerResultArray = jSrcArray.getAsJsonObject("list").getAsJsonArray("list");
            if (innerResultArray != null && innerResultArray.size() > 0) {
                // Only the first item is read; any others are ignored.
                JsonObject element = innerResultArray.get(0).getAsJsonObject();
                JsonArray dimensionArray = element.getAsJsonArray("dimension");
                if (dimensionArray != null && dimensionArray.size() > 0) {
                    JsonObject dimItem = dimensionArray.get(0).getAsJsonObject();
                    if (dimItem != null) {
                        keyword = dimItem.get("val").getAsString();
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

    /**
     * Example: "abc" gives {"list":{"type":"cmd","list":[{"id":0,"dimension":[{"val":"abc"}]}]}}.
     */
    public static String singleKeywordToSksResult(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        long time1 = SystemClock.uptimeMillis();
        JsonObject root = new JsonObject();
        JsonObject sources = new JsonObject();
        sources.addProperty("type", "cmd");
        JsonArray items = new JsonArray();
        JsonObject singleItem = new JsonObject();
        // The single item always receives id 0.
        singleItem.addProperty("id", 0);
        JsonArray dims = new JsonArray();
        JsonObject dimItem = new JsonObject();
        dimItem.addProperty("val", keyword);
        dims.add(dimItem);
        singleItem.add("dimension", dims);
        items.add(singleItem);
        sources.add("list", items);
        root.add("list", sources);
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
        // Tries the "list" form, then the "Keywords" form.
        long time1 = SystemClock.uptimeMillis();
        String mvw_json = null;
        mvw_json = newJsonInToMvwJson(sks_json);
        // The fallback runs only when the new converter returns null, which happens when the input
        // fails to parse or has no "list".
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
        // The sr counterpart of sksToMvw, using the same try-then-fall-back order.
        long time1 = SystemClock.uptimeMillis();
        String sr_json = null;
        sr_json = newJsonInToSrJson(sks_json);
        // Here the new converter also yields null when "type" is missing, so such input is read as
        // the old format.
        if (TextUtils.isEmpty(sr_json)) {
            sr_json = oldJsonInToSrJson(sks_json);
        }
        long time2 = SystemClock.uptimeMillis();
        Logging.v(TAG,"Sks json protocol to sr json protocol cost:" + (time2 - time1));
        return sr_json;
    }

    /**
     * Merges several sks documents into one mvw document, accepting either format per document.
     */
    public static String sksToMvw(List<String> sks_json_list) {

        if (sks_json_list == null || sks_json_list.size() == 0) {
            return null;
        }
        long time1 = SystemClock.uptimeMillis();
        JsonObject jsonMvw = new JsonObject();
        JsonArray keywordsMvw = new JsonArray();
        // Shared across all documents, so a keyword is kept only at its first appearance; contains
        // is a linear scan of this list.
        List<String> exists = new ArrayList<String>();
        // Also shared, so ids run consecutively over the merged output: documents [a,b] and [b,c]
        // give a 0, b 1, c 2.
        int index = 0;
        for (String sks_json : sks_json_list) {
            if (TextUtils.isEmpty(sks_json)) {
                continue;
            }
            try {
                JsonObject jsonSks = new JsonParser().parse(sks_json).getAsJsonObject();
                JsonArray list = jsonSks.getAsJsonArray("list");
                // A document with "list" is read in the new format only.
                if (list != null) {
                    for (JsonElement jitem : list) {
                        if (jitem == null || !jitem.isJsonObject()) {
                            continue;
                        }
                        JsonObject jObject = jitem.getAsJsonObject();
                        try {
                            // Only the first dimension's val is used; items lacking it are logged
                            // and skipped.
                            String jkw = jObject.get("dimension").getAsJsonArray().get(0).getAsJsonObject().get("val").getAsString();
                            if (!TextUtils.isEmpty(jkw) && !exists.contains(jkw)) {
                                JsonObject jobjMvw = new JsonObject();
                                // Unlike the single-document conversion, the id is the running
                                // position, not the item's own "id".
                                jobjMvw.addProperty("KeyWordId", index++);
                                jobjMvw.addProperty("KeyWord", jkw);
                                exists.add(jkw);

                                // Same threshold selection as in newJsonInToMvwJson, governed by
                                // currentLang at call time.
                                Integer mFreq = (currentLang == 7) ?
                                        mSpecialkeywordsInSC.get(jkw) : mSpecialkeywords.get(jkw);
                                if (mFreq != null) {
                                    jobjMvw.addProperty("ThresholdLevel", mFreq);
                                } else {
                                    jobjMvw.addProperty("DefaultThreshold40", 30);
                                }
                                keywordsMvw.add(jobjMvw);
                            }
                        } catch (Exception e) {
                            Logging.e(TAG,"Parse element exception:" + jObject);
                        }
                    }
                    // new format handled, the old "Keywords" format is not read
                    continue;
                }
            } catch (Exception e) {
                // A parse failure is logged, and the old-format attempt below then runs on the
                // same string.
                Logging.e(TAG,"In json format parsed failed:" + sks_json, e);
            }

            JsonArray keySks;
            try {
                // A missing "Keywords" member or an unparsable string skips this document and
                // moves to the next one.
                keySks = new JsonParser().parse(sks_json).getAsJsonObject().get("Keywords").getAsJsonArray();
            } catch (Exception e) {
                Logging.e(TAG,"In json format parsed failed:" + sks_json, e);
                continue;
            }
            if (keySks == null) {
                continue;
            }
            for (JsonElement jtmp : keySks) {
                // Old-format keywords are deduplicated against the same list but get no threshold
                // lookup, only the default.
                String key = jtmp.getAsString();
                if (exists.contains(key)) {
                    continue;
                }
                exists.add(key);
                JsonObject jobjMvw = new JsonObject();
                jobjMvw.addProperty("KeyWordId", index++);
                jobjMvw.addProperty("KeyWord", jtmp.getAsString());
                jobjMvw.addProperty("DefaultThreshold40", 30);
                keywordsMvw.add(jobjMvw);
            }
        }
        // Returns {"Keywords":[]} rather than null when no document contributed a keyword.
        jsonMvw.add("Keywords", keywordsMvw);
        long time2 = SystemClock.uptimeMillis();
        Logging.i(TAG,"Sks json protocol to mvw json protocol cost:" + (time2 - time1));
        // The full merged document is logged at info level.
        Logging.i(TAG,"mvw json:" + jsonMvw.toString());
        return jsonMvw.toString();
    }
}
