/*
 * Converts audio entities from album articles, audio content, author content, user-generated
 * content and search results into the player's Audio playlist entries, and combines AudioInfo with
 * AudioDetails into one AudioItem. The class holds no state, and each method copies fields into a
 * fresh object. The two inject methods write a LogPb onto every entry of a response in place.
 * buildArticleAudio and buildAudio copy logPb from their input, so the injection must run before
 * those builders for the value to reach the playlist.
 */
package com.bytedance.auto.lite.player.utils;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.dataentity.audio.AlbumContent;
import com.bytedance.auto.lite.dataentity.audio.AudioContent;
import com.bytedance.auto.lite.dataentity.audio.AudioDetails;
import com.bytedance.auto.lite.dataentity.audio.AudioInfo;
import com.bytedance.auto.lite.dataentity.audio.LogPb;
import com.bytedance.auto.lite.dataentity.author.Content;
import com.bytedance.auto.lite.dataentity.base.BaseResponse;
import com.bytedance.auto.lite.dataentity.search.TouTiaoAudio;
import com.bytedance.auto.lite.dataentity.ugc.UgcContent;
import com.bytedance.auto.lite.player.data.Audio;
import com.bytedance.auto.lite.player.data.AudioItem;

import java.util.List;
import java.util.stream.Collectors;

public final class AudioUtils {

    /**
     * Returns a new Audio even for a null article, with every field left at its default. Type is 1
     * here, while the other audio builders use 0, and the cover and title prefix are blanked
     * rather than copied.
     */
    public static Audio buildArticleAudio(AlbumContent.Article article, String category) {
        Audio playListItem = new Audio();
        if (article != null) {
            playListItem.type = 1;
            playListItem.groupId = article.groupId;
            playListItem.title = article.title;
            playListItem.count = article.count;
            playListItem.coverUrl = "";
            playListItem.category = category;
            playListItem.createTime = article.createTime;
            playListItem.duration = article.audioDuration;
            playListItem.titlePrefix = "";
            playListItem.logPb = article.logPb;
        }
        return playListItem;
    }

    /**
     * Null input yields a default Audio; unlike the other builders, this one also copies columnId.
     */
    public static Audio buildAudio(AudioContent audioData, String category) {
        Audio playListItem = new Audio();
        if (audioData != null) {
            playListItem.type = 0;
            playListItem.groupId = audioData.groupId;
            playListItem.columnId = audioData.columnId;
            playListItem.title = audioData.title;
            playListItem.count = audioData.count;
            playListItem.coverUrl = audioData.coverUrl;
            playListItem.createTime = audioData.createTime;
            playListItem.duration = audioData.duration;
            playListItem.titlePrefix = audioData.titlePrefix;
            playListItem.logPb = audioData.logPb;
            playListItem.category = category;
        }
        return playListItem;
    }

    /**
     * Fields come from the nested authorAudio, not from authorDetail itself, and logPb is not set.
     */
    public static Audio buildAudioAuthor(Content authorDetail, String category) {
        Audio playListItem = new Audio();
        if (authorDetail != null) {
            com.bytedance.auto.lite.dataentity.author.Audio audio = authorDetail.authorAudio;
            playListItem.type = 0;
            playListItem.groupId = audio.groupId;
            playListItem.title = audio.title;
            playListItem.count = audio.watchCount;
            // The cover stays at its default when there is no middle image.
            if (audio.middleImg != null) {
                playListItem.coverUrl = audio.middleImg.url;
            }
            playListItem.category = category;
            playListItem.createTime = audio.publishTime;
            // The duration arrives as a string that may hold a fraction, so it is parsed as a
            // float and truncated: "183.9" becomes 183. An empty or null string skips parsing, and
            // an unparsable one is logged; both leave duration at its default.
            try {
                if (!TextUtils.isEmpty(audio.duration)) {
                    playListItem.duration = (int) Float.parseFloat(audio.duration);
                }
            } catch (NumberFormatException formatException) {
                LogUtils.e("AudioUtils", "audio duration parse error!" + formatException.getMessage());
            }
            playListItem.titlePrefix = "";
        }
        return playListItem;
    }

    /**
     * Null elements still produce entries because buildArticleAudio returns a default Audio for
     * them, so the result has the same size and order as the input.
     */
    public static List<Audio> buildListByAlbum(List<AlbumContent.Article> articleList, String category) {
        return articleList.stream()
                .map(it -> buildArticleAudio(it, category))
                .collect(Collectors.toList());
    }

    public static List<Audio> buildListByContent(List<AudioContent> audioContentList, String category) {
        return audioContentList.stream()
                .map(it -> buildAudio(it, category))
                .collect(Collectors.toList());
    }

    /**
     * The method reference picks the one-argument buildAudio overload, so results that are not
     * TouTiaoAudio become default Audio entries instead of being dropped.
     */
    public static List<Audio> buildListBySearchAudio(List<com.bytedance.auto.lite.dataentity.search.Content> contents) {
        return contents.stream()
                .map(AudioUtils::buildAudio)
                .collect(Collectors.toList());
    }

    /**
     * There is no null check, so the caller must pass a non-null item. The category is fixed to
     * "user_audio", and the group id is stored in its string form, so 42 becomes "42"; watch count
     * and duration are narrowed to int by cast.
     */
    public static Audio buildUserAudio(UgcContent it) {
        Audio playListItem = new Audio();
        playListItem.type = 0;
        playListItem.groupId = String.valueOf(it.groupId);
        playListItem.monologueId = it.monologueId;
        playListItem.title = it.name;
        playListItem.count = (int) it.watchCount;
        playListItem.coverUrl = it.image;
        playListItem.category = "user_audio";
        playListItem.createTime = it.createTime;
        playListItem.duration = (int) it.duration;
        playListItem.titlePrefix = "";
        return playListItem;
    }

    /**
     * Mutates the articles in place and returns nothing; a null response, data or article list
     * makes it a no-op. Every article receives the same LogPb reference, so they all share one
     * object.
     */
    public static void injectLogPbIntoAlbumContentArticle(BaseResponse<AlbumContent> response, LogPb logPb) {
        if (response == null || response.getData() == null) {
            return;
        }

        List<AlbumContent.Article> articleList = response.getData().articleList;
        if (articleList == null) {
            return;
        }

        // Both branches make the same assignment; Iterable.forEach is used only from API 24 (N),
        // where it exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            articleList.forEach(it -> it.logPb = logPb);
        } else {
            for (AlbumContent.Article article : articleList) {
                article.logPb = logPb;
            }
        }
    }


    /**
     * Copies the response's own logPb onto each content item in place and returns the same
     * response so the call can be chained; null in gives null out.
     */
    public static BaseResponse<List<AudioContent>> injectLogPbIntoAudioContent(BaseResponse<List<AudioContent>> response) {
        if (response == null) {
            return response;
        }

        List<AudioContent> contentList = response.getData();
        if (contentList == null) {
            return response;
        }

        LogPb logPb = response.logPb;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentList.forEach(it -> it.logPb = logPb);
        } else {
            for (AudioContent it : contentList) {
                it.logPb = logPb;
            }
        }

        return response;
    }

    /**
     * A null argument fails the instanceof check too, so only TouTiaoAudio results are filled and
     * anything else returns a default Audio. The category is fixed to "search_audio".
     */
    public static Audio buildAudio(com.bytedance.auto.lite.dataentity.search.Content audioContent) {
        Audio playListItem = new Audio();
        if (audioContent != null && audioContent instanceof TouTiaoAudio) {
            playListItem.type = 0;

            TouTiaoAudio touTiaoAudio = (TouTiaoAudio) audioContent;
            playListItem.groupId = String.valueOf(touTiaoAudio.detail.groupId);
            playListItem.title = touTiaoAudio.detail.title;
            playListItem.count = touTiaoAudio.detail.mPlayCount;
            playListItem.coverUrl = touTiaoAudio.detail.image;
            playListItem.category = "search_audio";
            playListItem.createTime = touTiaoAudio.detail.createTime;
            playListItem.duration = touTiaoAudio.detail.duration;
            playListItem.titlePrefix = "";
        }
        return playListItem;
    }

    /**
     * Each block below is independent, so a missing author, column, monologue or article leaves
     * only its own fields at their defaults.
     */
    public static AudioItem buildMediaItem(AudioInfo audioInfo, AudioDetails audioDetails) {
        AudioItem audioItem = new AudioItem();
        if (audioInfo != null) {
            audioItem.setVideoModel(audioInfo.videoModel)
                    .setTitle(audioInfo.title)
                    .setColumnImage(audioInfo.coverUrl);
        }

        if (audioDetails != null && audioDetails.author != null) {
            audioItem.setUserId(audioDetails.author.userId);
            audioItem.setUserName(audioDetails.author.name);
            audioItem.setUserAvatarUrl(audioDetails.author.image);
        }

        if (audioDetails != null && audioDetails.column != null) {
            audioItem.setColumnId(audioDetails.column.columnId);
            audioItem.setColumnName(audioDetails.column.name);
        }

        // The monologue id becomes the article id only when hasMonologue is true.
        if (audioDetails != null && audioDetails.audioMonologue != null
                && audioDetails.audioMonologue.hasMonologue) {
            audioItem.setArticleId(audioDetails.audioMonologue.monologueId);
        }

        if (audioDetails != null && audioDetails.article != null) {
            // Only an isCollect of exactly 1 counts as favourite; 0 or any other value gives
            // false.
            audioItem.setFavourite(audioDetails.article.isCollect == 1);
        }

        return audioItem;
    }
}
