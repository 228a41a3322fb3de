/*
 * Turns taps on search result rows into navigation. It maps a row's view type to a search type,
 * reads the tapped item from the adapter's content list at the same position, and opens it through
 * an ACTION_VIEW intent whose URI links to the matching screen. Most openings are then reported as
 * a click event carrying the action, the search type value and the item id. Follow taps toggle a
 * user's followed state and redraw the row, while header taps go to an optional tab listener. Each
 * handler indexes the adapter's list directly, so the list must match the positions the holders
 * report.
 */
package com.bytedance.auto.lite.search.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bytedance.auto.lite.account.utils.UgcUtils;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.dataentity.search.Content;
import com.bytedance.auto.lite.dataentity.search.DouYinMusic;
import com.bytedance.auto.lite.dataentity.search.DouYinVideo;
import com.bytedance.auto.lite.dataentity.search.ItemHeader;
import com.bytedance.auto.lite.dataentity.search.SearchUser;
import com.bytedance.auto.lite.dataentity.search.TouTiaoAudio;
import com.bytedance.auto.lite.dataentity.search.XiGuaVideo;
import com.bytedance.auto.lite.player.utils.AudioUtils;
import com.bytedance.auto.lite.player.utils.VideoUtils;
import com.bytedance.auto.lite.search.data.SearchRepository;
import com.bytedance.auto.lite.search.ui.adapter.MultiContentAdapter;

import java.util.ArrayList;

public class MultiContentListener implements MultiContentAdapter.OnItemClickListener {

    /**
     * Lets the host show the tab that matches a tapped section header.
     */
    public interface OnTabListener {

        void switchTab(int tabType);
    }

    /**
     * Stays null until setOnTabListener is called; until then, header taps do nothing.
     */
    private OnTabListener onTabListener;

    private Context mContext;
    private MultiContentAdapter mAdapter;

    public MultiContentListener(Context context, MultiContentAdapter adapter) {
        this.mContext = context;
        this.mAdapter = adapter;
    }

    private void gotoDouYinUser(String searchType, int position) {
        // The cast, the intent and startActivity sit inside the try. A wrong item type or a failed
        // launch is printed and swallowed, and the click event is then not reported.
        try {
            SearchUser data = (SearchUser) mAdapter.getContentList().get(position);
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("snssdk1128_SDK://profile?id=" + data.detail.userId));
            this.mContext.startActivity(intent);
            itemClickEventReport("open", searchType, data.detail.userId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoTouTiaoAuthor(String searchType, int position) {
        // Opens the author page with source=search; the item at this position is cast to
        // SearchUser.
        Content data = mAdapter.getContentList().get(position);

        long userId = ((SearchUser) data).detail.userId;

        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("byted://link/author?user_id=" + userId
                        + "&source=search"));
        this.mContext.startActivity(intent);
        itemClickEventReport("open", searchType, userId + "");
    }

    private void itemClickEventReport(String action, String search_type, String id) {

        // Every report is named event_search_content_click. The lambda fills its parameter map
        // with the action ("open" or "play"), the search type value and the item id as a string.
        EventReporter.report("event_search_content_click", 3, (params) -> {
            params.put("action", action);
            params.put("search_type", search_type);
            params.put("id", id);
        });
    }

    private void playDouYinMusic(String searchType, int position) {
        // Opens the music detail screen by the item's videoId; as in gotoDouYinUser, a failure
        // skips the report.
        try {
            DouYinMusic dym = (DouYinMusic) mAdapter.getContentList().get(position);

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "snssdk1128_SDK://music/detail?id=" + dym.detail.videoId));
            this.mContext.startActivity(intent);

            itemClickEventReport("play", searchType, dym.detail.videoId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playDouYinVideo(String searchType, int position) {
        try {
            DouYinVideo video = (DouYinVideo) mAdapter.getContentList().get(position);

            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("snssdk1128_SDK://aweme/detail/"
                            + video.detail.videoId));

            this.mContext.startActivity(intent);

            itemClickEventReport("play", searchType, video.detail.videoId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playTouTiaoAudio(String searchType, int position) {
        // The whole list is sent as the play queue, so nothing is opened when it is null or empty.
        if (mAdapter.getContentList() == null || mAdapter.getContentList().isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("byted://link/audio_detail"));
        // The tapped position travels with the whole content list as converted by AudioUtils, so
        // the player gets both the queue and the start entry.
        intent.putExtra("audio_play_position", position);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("audio_play_list",
                new ArrayList<>(AudioUtils.buildListBySearchAudio(mAdapter.getContentList())));
        intent.putExtras(bundle);
        this.mContext.startActivity(intent);

        Content audio = mAdapter.getContentList().get(position);

        // Only a TouTiaoAudio item is reported, with its detail id.
        if (audio instanceof TouTiaoAudio) {
            itemClickEventReport("play", searchType,
                    ((TouTiaoAudio) audio).detail.id + "");
        }
    }

    private void playXiGuaVideo(String searchType, int postition) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("byted://link/video"));

        // Only the tapped item is converted by VideoUtils and sent as the video_list extra.
        Content contentList = mAdapter.getContentList().get(postition);

        intent.putExtra("video_list", VideoUtils.buildVideo(contentList));
        this.mContext.startActivity(intent);

        if (contentList instanceof XiGuaVideo) {
            itemClickEventReport("play", searchType,
                    ((XiGuaVideo) contentList).detail.videoId);
        }
    }

    @Override
    public void onFollow(int position) {
        Content data = mAdapter.getContentList().get(position);
        if (data instanceof SearchUser) {
            // Any type other than douyin_user is treated as toutiao.
            String platform = "douyin_user".equals(data.type) ? "douyin" : "toutiao";
            SearchUser u = (SearchUser) data;
            // follow receives the current followed state. Only on a true result is the flag
            // flipped and the row rebound, e.g. followed false plus success gives followed true
            // and a redrawn row.
            if (UgcUtils.follow(platform, String.valueOf(u.detail.userId), "111001",
                    u.detail.followed)) {
                u.detail.followed = !u.detail.followed;
                mAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onItemClick(int viewType, int index) {
        // The SearchType's getValue string is passed to each handler as the reported search type.
        SearchRepository.SearchType searchType = SearchRepository.SearchType
                .getSearchType(viewType);
        switch (searchType) {
            case DOUYIN_USER:
                gotoDouYinUser(searchType.getValue(), index);
                break;
            case DOUYIN_VIDEO:
                playDouYinVideo(searchType.getValue(), index);
                break;
            case DOUYIN_MUSIC:
                playDouYinMusic(searchType.getValue(), index);
                break;
            case TOUTIAO_USER:
                gotoTouTiaoAuthor(searchType.getValue(), index);
                break;
            case XIGUA_VIDEO:
                playXiGuaVideo(searchType.getValue(), index);
                break;
            case TOUTIAO_AUDIO:
                playTouTiaoAudio(searchType.getValue(), index);
                break;
            case ITEM_HEADER:
                // A header's headerType is forwarded so the host can switch to that category.
                ItemHeader itemHeader = (ItemHeader) mAdapter.getContentList().get(index);
                if (onTabListener != null) {
                    onTabListener.switchTab(itemHeader.headerType);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTouTiaoVideoMore(int position) {
        // Opens the same author link as gotoTouTiaoAuthor but reports no click event.
        Content data = mAdapter.getContentList().get(position);

        long userId = ((SearchUser) data).detail.userId;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
            .parse("byted://link/author?user_id=" + userId + "&source=search"));
        this.mContext.startActivity(intent);
    }

    public void setOnTabListener(OnTabListener onTabListener) {
        this.onTabListener = onTabListener;
    }
}
