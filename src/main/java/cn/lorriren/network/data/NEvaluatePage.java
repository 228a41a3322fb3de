/*
 * Gson model for one question: id, type, text, required flag and its choice strings; it does not
 * extend NData.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NEvaluatePage {

    @SerializedName("question_id") public int question_id;
    @SerializedName("question_type") public int question_type;
    @SerializedName("question") public String question;
    @SerializedName("is_require") public boolean is_require;
    @SerializedName("choice") public List<String> choice;



}
