/*
 * Builds the JSON text of a keyword result: an object whose keywords array holds one item with its
 * score, plus an optional list parsed from listString. The shorter overloads fix the score at "1".
 */
package com.iflytek.autofly.voicecore.si;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class SksResultGenerateUtil {

    public static String genSksResultValue(String keyword, String listString){
        return genSksResultValue(keyword, listString, "1");
    }

    public static String genSksResultValue(String keyword){
        return genSksResultValue(keyword, null,"1");
    }

    /**
     * Returns "" when keyword and listString are both empty. Example: ("hi", null, null) gives
     * {"keywords":[{"item":"hi","score":"1"}]}.
     */
    public static String genSksResultValue(String keyword, String listString, String score){
        if (TextUtils.isEmpty(keyword) && (TextUtils.isEmpty(listString))){
            return "";
        }

        String result = "";
        try {
            JsonObject resultObject = new JsonObject();
            JsonArray keywordArrayObject = new JsonArray();
            JsonObject keywordObj = new JsonObject();
            keywordObj.addProperty("item", keyword);
            keywordObj.addProperty("score", TextUtils.isEmpty(score)? "1" : score);
            keywordArrayObject.add(keywordObj);
            resultObject.add("keywords", keywordArrayObject);

            // A listString that fails to parse is left out silently, and the keywords part is
            // still returned.
            if (!TextUtils.isEmpty(listString)) {
                try {
                    resultObject.add("list", new JsonParser().parse(listString));
                } catch (Exception ignored) {
                }
            }

            result = resultObject.toString();
        } catch (Exception ignored) {
        }

        return result;
    }
}
