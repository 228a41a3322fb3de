/*
 * Holds one task item, with snake_case field names that match their JSON keys one for one.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NSpiralTask extends NData{
    @SerializedName("task_id")
    public int task_id;
    @SerializedName("task_type")
    public int task_type;
    @SerializedName("evaluate_page")
    public List<NEvaluatePage> evaluate_page;
    @SerializedName("evaluate_range")
    public int evaluate_range;
    @SerializedName("evaluate_num")
    public int evaluate_num;
    /**
     * Both tag-id lists start empty rather than null, so a task whose JSON omits them can still be
     * iterated without a null check; evaluate_page has no such default and stays null when absent.
     */
    @SerializedName("tag_ids")
    public List<Integer> tag_ids = new ArrayList<>();
    @SerializedName("exclude_tag_ids")
    public List<Integer> exclude_tag_ids = new ArrayList<>();
    @SerializedName("top_range")
    public float top_range;
}
