/*
 * Paging info read from a pagination object: a next string and a has_more flag.
 */
package cn.lorriren.network.entity;

import com.google.gson.annotations.SerializedName;

public class Pagination {
    @SerializedName("next")
    public String next;

    @SerializedName("has_more")
    public boolean has_more;
}
