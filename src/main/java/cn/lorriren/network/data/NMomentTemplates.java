/*
 * Gson model for moment templates: SQL strings in pre_sqls, a list of NSqlTemplate entries, a
 * max_count value and an order_by string, all stored as received.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NMomentTemplates extends NData {
    // @formatter:off
    @SerializedName("pre_sqls")
    public List<String> pre_sqls;

    @SerializedName("templates")
    public List<NSqlTemplate> templates;

    @SerializedName("max_count")
    public int max_count;

    @SerializedName("order_by")
    public String order_by;
    // @formatter:on
}
