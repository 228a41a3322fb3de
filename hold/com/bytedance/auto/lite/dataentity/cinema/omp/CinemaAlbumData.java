package com.bytedance.auto.lite.dataentity.cinema.omp;

import com.google.gson.Gson;
import com.google.gson.u.a;
import com.google.gson.u.c;

import java.util.List;

/**
 * Album detail response. Read mAlbumInfo only after isValid() returns true.
 */
public final class CinemaAlbumData {

    /**
     * Compared case-sensitively, so "success" does not count as valid.
     */
    private static final String ERR_CODE_SUCCESS = "Success";

    @c("ErrCode")
    @a
    public String mErrCode;

    @c("AlbumInfo")
    @a
    public AlbumInfo mAlbumInfo;

    public static final class AlbumInfo {
        @c("Title")
        @a
        public String mTitle;

        @c("Intro")
        @a
        public String mIntro;

        /**
         * Stays 0 when Year is absent, so a missing year cannot be told apart from year 0. The
         * same holds for mRatingScore.
         */
        @c("Year")
        @a
        public int mYear;

        @c("AreaList")
        @a
        public List<AlbumRelease> mAreaList;

        @c("AlbumTagList")
        @a
        public List<AlbumTag> mAlbumTagList;

        /**
         * Filled from the AlbumActorList key despite the field name.
         */
        @c("AlbumActorList")
        @a
        public List<CelebrityInfo> mCelebrityInfoList;

        @c("RatingScore")
        @a
        public float mRatingScore;
    }

    public static final class AlbumRelease {
        @c("Country")
        @a
        public String mCountry;
    }

    public static final class AlbumTag {
        @c("TagName")
        @a
        public String mTagName;
    }

    public static final class CelebrityInfo {
        @c("CelebrityId")
        @a
        public long mCelebrityId;

        @c("CelebrityType")
        @a
        public String mCelebrityType;

        @c("Name")
        @a
        public String mName;

        @c("PhotoInfoList")
        @a
        public List<PhotoInfo> mPhotoInfoList;
    }

    public static final class PhotoInfo {
        @c("Url")
        @a
        public String mUrl;
    }

    /**
     * equals is called on the constant, so a null mErrCode gives false instead of throwing.
     */
    public boolean isValid() {
        return ERR_CODE_SUCCESS.equals(mErrCode);
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.t(this);
    }
}
