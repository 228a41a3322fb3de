/*
 * Gson model for an album detail response: an error code plus album info with title, intro, year,
 * release areas, tags, actors and a rating score. isValid reports whether ErrCode held the success
 * string. Nothing here checks mAlbumInfo, which stays null when its key is absent.
 */
package com.bytedance.auto.lite.dataentity.cinema.omp;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CinemaAlbumData {

    private static final String ERR_CODE_SUCCESS = "Success";

    @SerializedName("ErrCode")
    @Expose
    public String mErrCode;

    @SerializedName("AlbumInfo")
    @Expose
    public AlbumInfo mAlbumInfo;

    public static final class AlbumInfo {
        @SerializedName("Title")
        @Expose
        public String mTitle;

        @SerializedName("Intro")
        @Expose
        public String mIntro;

        @SerializedName("Year")
        @Expose
        public int mYear;

        @SerializedName("AreaList")
        @Expose
        public List<AlbumRelease> mAreaList;

        @SerializedName("AlbumTagList")
        @Expose
        public List<AlbumTag> mAlbumTagList;

        /**
         * Decoded from the AlbumActorList key; each entry holds an ID, a type string, a name and
         * its photo URLs.
         */
        @SerializedName("AlbumActorList")
        @Expose
        public List<CelebrityInfo> mCelebrityInfoList;

        @SerializedName("RatingScore")
        @Expose
        public float mRatingScore;
    }

    public static final class AlbumRelease {
        @SerializedName("Country")
        @Expose
        public String mCountry;
    }

    public static final class AlbumTag {
        @SerializedName("TagName")
        @Expose
        public String mTagName;
    }

    public static final class CelebrityInfo {
        @SerializedName("CelebrityId")
        @Expose
        public long mCelebrityId;

        @SerializedName("CelebrityType")
        @Expose
        public String mCelebrityType;

        @SerializedName("Name")
        @Expose
        public String mName;

        @SerializedName("PhotoInfoList")
        @Expose
        public List<PhotoInfo> mPhotoInfoList;
    }

    public static final class PhotoInfo {
        @SerializedName("Url")
        @Expose
        public String mUrl;
    }

    /**
     * Calls equals on the constant, so a null or missing ErrCode gives false instead of throwing;
     * the match is case-sensitive, so "success" also gives false.
     */
    public boolean isValid() {
        return ERR_CODE_SUCCESS.equals(mErrCode);
    }

    /**
     * Plain Gson writes every instance field regardless of the Expose marks and leaves out null
     * values.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
