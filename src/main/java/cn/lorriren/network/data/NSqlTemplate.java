/*
 * Holds a template of SQL text fragments under keys such as sql_filter_assets, sql_group,
 * sql_query_assets and sql_cleanup, next to numeric limits on asset and group counts and an
 * ordering code. The class only stores and prints these values and runs none of the SQL itself.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

public class NSqlTemplate extends NData {
    /**
     * priority and max_count have no initializer, so they read 0 when the JSON leaves them out.
     */
    @SerializedName("priority")
    public int priority;
    @SerializedName("max_count")
    public int max_count;
    @SerializedName("brief_title")
    // 简易标题
    public String brief_title;
    @SerializedName("sql_filter_assets")
    public String sql_filter_assets;
    @SerializedName("sql_group")
    public String sql_group;
    @SerializedName("sql_query_assets")
    public String sql_query_assets;
    @SerializedName("sql_create_meta")
    public String sql_create_meta;
    @SerializedName("sql_cleanup")
    public String sql_cleanup;

    // 最多查询到总的照片数量;
    @SerializedName("max_asset_count")
    public int max_asset_count;
    // 分组后每组最多照片数量
    @SerializedName("max_group_asset_count")
    public int max_group_asset_count;
    // 要求至少分出来的组数量
    @SerializedName("min_group_count")
    public int min_group_count;
    // asset排序规则
    @SerializedName("asset_order_by")
    public int asset_order_by;

    /**
     * Builds a one-line dump of every field and wraps each string field in single quotes. A null
     * string still prints, as the word null inside the quotes (brief_title='null'), because
     * StringBuffer.append(String) writes null that way.
     */
    @Override
    public String toString() {
        return new StringBuffer("NSqlTemplate{")
                .append("priority=").append(priority)
                .append(", max_count=").append(max_count)
                .append(", brief_title='").append(brief_title).append('\'')
                .append(", sql_filter_assets='").append(sql_filter_assets).append('\'')
                .append(", sql_group='").append(sql_group).append('\'')
                .append(", sql_query_assets='").append(sql_query_assets).append('\'')
                .append(", sql_create_meta='").append(sql_create_meta).append('\'')
                .append(", sql_cleanup='").append(sql_cleanup).append('\'')
                .append(", max_asset_count=").append(max_asset_count)
                .append(", max_group_asset_count=").append(max_group_asset_count)
                .append(", min_group_count=").append(min_group_count)
                .append(", asset_order_by=").append(asset_order_by)
                .append('}').toString();
    }
}
