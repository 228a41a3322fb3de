/*
 * Gson model for one achievement entry with id, title, status, help URL and reward; NProfile holds
 * an array of these, and the class is package-private.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

class NAchievement extends NData {

    // region define json
    // @formatter:off
    @SerializedName("id") public long id;

    @SerializedName("title") public String title;

    @SerializedName("status") public int status;

    @SerializedName("help_url") public String help_url;

    @SerializedName("reward") public long reward;
    // @formatter:on
    // endregion define json
}
