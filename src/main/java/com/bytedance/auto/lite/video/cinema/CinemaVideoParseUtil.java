/*
 * Converts album recommendation responses into display models. parseRecommend walks each template
 * that has a non-empty template name and collects the album list elements inside it. Each album is
 * wrapped in its own primary item that holds a one-element album list. parseAlbum copies the album
 * fields and builds the tag and cast strings through createVideoTag and createCelebrity. All
 * iteration goes through forEach, which skips null or empty lists.
 */
package com.bytedance.auto.lite.video.cinema;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.auto.lite.dataentity.cinema.display.CinemaAlbumInfo;
import com.bytedance.auto.lite.dataentity.cinema.display.CinemaPrimaryItemInfo;
import com.bytedance.auto.lite.dataentity.cinema.omp.list.CinemaListData;
import com.bytedance.auto.lite.dataentity.cinema.omp.list.element.AlbumData;
import com.bytedance.auto.lite.dataentity.cinema.omp.list.element.AlbumListElement;
import com.bytedance.auto.lite.dataentity.cinema.omp.list.element.AlbumListElementInfo;
import com.bytedance.common.utility.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class CinemaVideoParseUtil {
    /**
     * Appends each main actor followed by ", " and drops the last two characters. With no actors,
     * "主演: " (four characters) is cut to "主演".
     */
    public static String createCelebrity(AlbumData data) {
        StringBuilder builder = new StringBuilder("主演: ");
        forEach(data.mainActorList, string -> builder.append(string).append(", "));
        String string = builder.toString();
        return string.length() > 2 ? string.substring(0, string.length() - 2) : string;
    }

    /**
     * Joins the first non-empty area, the year and every tag, each followed by " | ", then drops
     * the last three characters. Area "US", year 2019 and tags [Drama] give "US | 2019 | Drama |
     * ", which becomes "US | 2019 | Drama".
     */
    public static String createVideoTag(AlbumData albumData) {
        StringBuilder builder = new StringBuilder();
        if (!Lists.isEmpty(albumData.albumAreaList)) {
            String area = albumData.albumAreaList.get(0);
            if (!TextUtils.isEmpty(area)) {
                builder.append(area).append(" | ");
            }
        }
        builder.append(albumData.year).append(" | ");
        forEach(albumData.tagList, string -> {
            builder.append(string).append(" | ");
        });
        String string = builder.toString();
        return string.length() > 3 ? string.substring(0, string.length() - 3) : string;
    }

    /**
     * Returns at once for a null or empty list. On API 24 (N) and later it uses List.forEach,
     * which only exists from that level; older devices take the explicit loop.
     */
    public static <T> void forEach(List<T> list, Consumer<T> consumer) {
        if (list == null || list.isEmpty())
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            list.forEach(consumer);
        } else {
            for (T t : list) {
                consumer.accept(t);
            }
        }
    }

    /**
     * Never returns null; a null source yields an empty CinemaAlbumInfo with default field values.
     */
    public static CinemaAlbumInfo parseAlbum(AlbumData source) {
        CinemaAlbumInfo cinemaAlbumInfo = new CinemaAlbumInfo();
        if (source != null) {
            cinemaAlbumInfo.albumId = source.albumId;
            cinemaAlbumInfo.type = source.getAlbumType();
            cinemaAlbumInfo.title = source.title;
            cinemaAlbumInfo.subtitle = source.subTitle;
            cinemaAlbumInfo.labelText = source.labelText;
            cinemaAlbumInfo.duration = source.duration;
            cinemaAlbumInfo.seqsCount = source.seqsCount;
            cinemaAlbumInfo.coverUrlHorizontal = source.getImgUrlHorizontal();
            cinemaAlbumInfo.coverUrlVertical = source.getImgUrlVertical();
            // Copies the episode ids into a new ArrayList, so later changes to the source list do
            // not reach the display model.
            cinemaAlbumInfo.eidList = new ArrayList<>(source.episodeIdList);
            cinemaAlbumInfo.tag = createVideoTag(source);
            cinemaAlbumInfo.celebrity = createCelebrity(source);
        }
        return cinemaAlbumInfo;
    }

    public static List<CinemaPrimaryItemInfo> parseRecommend(CinemaListData albumRecommendResponse) {
        List<CinemaPrimaryItemInfo> output = new ArrayList<>();
        if (albumRecommendResponse != null && albumRecommendResponse.list != null && albumRecommendResponse.list.size() > 0) {
            forEach(albumRecommendResponse.list, template -> {
                // Null templates and templates whose name is empty are skipped without producing
                // items.
                if (template != null && !TextUtils.isEmpty(template.template)) {
                    parseTemplate4Min(output, template);
                }
            });
        }
        return output;
    }

    /**
     * Appends to the caller's list in encounter order. A template with two album elements of three
     * albums each adds six items, one album per item.
     */
    private static void parseTemplate4Min(List<CinemaPrimaryItemInfo> output, CinemaListData.Template template) {
        if (output == null) {
            return;
        }
        forEach(template.data, element -> {
            // Elements that are not album lists are ignored.
            if (element instanceof AlbumListElement) {
                AlbumListElementInfo info = ((AlbumListElement) element).elementInfo;
                if (info != null) {
                    forEach(info.value, albumData -> {
                        CinemaPrimaryItemInfo cinemaPrimaryItemInfo = new CinemaPrimaryItemInfo();
                        cinemaPrimaryItemInfo.type = 2;
                        cinemaPrimaryItemInfo.albumList = new ArrayList<>();
                        cinemaPrimaryItemInfo.albumList.add(parseAlbum(albumData));
                        output.add(cinemaPrimaryItemInfo);
                    });
                }
            }
        });
    }
}
