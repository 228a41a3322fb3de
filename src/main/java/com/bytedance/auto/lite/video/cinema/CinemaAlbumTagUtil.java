/*
 * Builds a one-line summary of an album by joining its rounded rating, first release country, year
 * and tag names with " | " separators. The joined text then loses its last two characters. A null
 * album gives an empty string.
 */
package com.bytedance.auto.lite.video.cinema;

import android.text.TextUtils;

import com.bytedance.auto.lite.dataentity.cinema.omp.CinemaAlbumData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class CinemaAlbumTagUtil {
    /**
     * Ratings at or below this threshold count as missing, so a zero score adds no score segment.
     */
    private static final float SCORE_LOWER_LIMIT = 0.001f;

    public static String createTagText(CinemaAlbumData.AlbumInfo albumInfo){
        if(null == albumInfo){
            return "";
        }

        String albumArea = "";
        String albumTags = "";
        String score = "";

        List<CinemaAlbumData.AlbumRelease> areaList = albumInfo.mAreaList;
        if(null != areaList && !areaList.isEmpty()){
            CinemaAlbumData.AlbumRelease release = areaList.get(0);
            if(null != release){
                // Only the first release entry's country is used, even if the list holds several.
                albumArea = release.mCountry +" | ";
            }
        }

        StringBuilder builder = new StringBuilder();
        List<CinemaAlbumData.AlbumTag> tagList = albumInfo.mAlbumTagList;
        if(null != tagList && !tagList.isEmpty()){
            for(CinemaAlbumData.AlbumTag tag :albumInfo.mAlbumTagList){
                builder.append(tag.mTagName).append(" | ");
            }
            albumTags = builder.toString();
        }

        if(albumInfo.mRatingScore > SCORE_LOWER_LIMIT){
            BigDecimal bigDecimal = new BigDecimal(albumInfo.mRatingScore);
            // The BigDecimal holds the float's exact binary value and is rounded half-up to one
            // decimal, so 8.26f (about 8.2600002) becomes 8.3.
            float scoreFloat = bigDecimal.setScale(1, RoundingMode.HALF_UP).floatValue();
            score = scoreFloat+"分 | ";
        }

        char[] chars = (
                score + (TextUtils.isEmpty(albumArea)?"":albumArea)
                + albumInfo.mYear+ " | " + albumTags
        ).toCharArray();

        // Cuts the final two characters, so "8.3分 | 2020 | Drama | " becomes "8.3分 | 2020 | Drama
        // " with the space before the last separator kept.
        return new String(chars,0,chars.length -2);
    }
}
