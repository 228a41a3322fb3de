/*
 * Gson model of one album, with getters that pick a type id and vertical or horizontal cover URLs
 * from its lists.
 */
package com.bytedance.auto.lite.dataentity.cinema.omp.list.element;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;

public final class AlbumData {

    @Expose
    @SerializedName(value = "AlbumId")
    public long albumId;

    @Expose
    @SerializedName(value = "Title")
    public String title;

    @Expose
    @SerializedName(value = "SeqsCount")
    public int seqsCount;

    @Expose
    @SerializedName(value = "Year")
    public int year;

    @Expose
    @SerializedName(value = "AlbumAreaList")
    public List<String> albumAreaList;

    @Expose
    @SerializedName(value = "MainActorList")
    public List<String> mainActorList;

    @Expose
    @SerializedName(value = "SubTitle")
    public String subTitle;

    @Expose
    @SerializedName(value = "TagList")
    public List<String> tagList;

    @Expose
    @SerializedName(value = "AlbumTypeList")
    public List<AlbumType> albumTypeList;

    @Expose
    @SerializedName(value = "Duration")
    public float duration;

    @Expose
    @SerializedName(value = "CoverInfoList")
    public List<CoverInfo> coverInfoList;

    @Expose
    @SerializedName(value = "EpisodeIDList")
    public List<Long> episodeIdList;

    @Expose
    @SerializedName(value = "LabelText")
    public String labelText;

    public static final class CoverInfo {

        @Expose
        @SerializedName(value = "URL")
        public String url;

        @Expose
        @SerializedName(value = "Style")
        public String style;

        /**
         * Width and height arrive as strings, not numbers.
         */
        @Expose
        @SerializedName(value = "Width")
        public String width;

        @Expose
        @SerializedName(value = "Height")
        public String height;

        private static final String STYLE_HORIZONTAL = "Horizontal";

        /**
         * Exact, case-sensitive match, so a null or differently cased style counts as not
         * horizontal.
         */
        public final boolean isHorizontal(){
            return STYLE_HORIZONTAL.equals(style);
        }
    }

    public static final class AlbumType {

        @Expose
        @SerializedName(value = "Id")
        public int id;
    }

    /**
     * Returns the id of the first non-null entry, so [null, {Id:3}, {Id:5}] gives 3. A null list,
     * an empty list or only null entries give 1.
     */
    public final int getAlbumType(){
        if(albumTypeList != null){
            Iterator<AlbumType> iterator = albumTypeList.iterator();
            while (iterator.hasNext()) {
                AlbumType next = iterator.next();
                if (next != null) {
                    return next.id;
                }
            }
        }
        return 1;
    }

    /**
     * Returns the URL of the first non-null cover whose style is not Horizontal, which includes a
     * missing style. Returns an empty string when none matches, but a matching cover with no URL
     * gives null.
     */
    public final String getImgUrlVertical(){
        if(coverInfoList != null){
            Iterator<CoverInfo> iterator = coverInfoList.iterator();
            while (iterator.hasNext())
            {
                CoverInfo next = iterator.next();
                if(next != null && !next.isHorizontal()){
                    return next.url;
                }
            }
        }

        return "";
    }

    /**
     * Mirrors getImgUrlVertical: the first cover styled exactly Horizontal wins, and the fallback
     * is an empty string.
     */
    public final String getImgUrlHorizontal(){
        if(coverInfoList != null){
            Iterator<CoverInfo> iterator = coverInfoList.iterator();
            while (iterator.hasNext())
            {
                CoverInfo next = iterator.next();
                if(next != null && next.isHorizontal()){
                    return next.url;
                }
            }
        }
        return "";
    }
}
