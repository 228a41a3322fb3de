/*
 * NResponse subclass for an image upload reply, whose data holds the format, height, width and
 * URIs, all as strings.
 */
package cn.lorriren.network.data;

import cn.lorriren.network.entity.NResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NImageUploadResponse extends NResponse {
    @SerializedName("data") public ImageUploadData data;

    public static class ImageUploadData {
        @SerializedName("format") public String format;
        @SerializedName("height") public String height;
        @SerializedName("width") public String width;
        /**
         * Each entry wraps one url string in its own UrlData object.
         */
        @SerializedName("url_list") public List<UrlData> urlList;
        @SerializedName("web_uri") public String webUri;
    }

    public static class UrlData {
        @SerializedName("url") public String url;
    }

    /**
     * Compares the inherited message to the literal success, calling equals on the constant so
     * that a null message gives false instead of throwing.
     */
    public boolean success() {
        return "success".equals(message);
    }
}
