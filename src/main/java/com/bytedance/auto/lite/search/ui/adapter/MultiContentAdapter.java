/*
 * Renders mixed search results from several sources in one RecyclerView and picks a row layout and
 * holder from each item's type string. getItemViewType maps the type string to a SearchType int.
 * onCreateViewHolder maps that int back through SearchType.getSearchType to inflate the matching
 * layout. Both user types share item_user and SearchUserHolder. Each holder receives the click
 * listener held at the moment it is created, so holders made before setItemClickListener keep the
 * older listener. addHead, addList and clearList all change the shared mContentList and then
 * refresh the whole list.
 */
package com.bytedance.auto.lite.search.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.base.ui.BaseViewHolder;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.dataentity.search.Content;
import com.bytedance.auto.lite.dataentity.search.ItemHeader;
import com.bytedance.auto.lite.search.R;
import com.bytedance.auto.lite.search.data.SearchRepository.SearchType;
import com.bytedance.auto.lite.search.ui.adapter.holder.DouYinMusicHolder;
import com.bytedance.auto.lite.search.ui.adapter.holder.DouYinVideoHolder;
import com.bytedance.auto.lite.search.ui.adapter.holder.ItemHeaderHolder;
import com.bytedance.auto.lite.search.ui.adapter.holder.SearchUserHolder;
import com.bytedance.auto.lite.search.ui.adapter.holder.TouTiaoAudioHolder;
import com.bytedance.auto.lite.search.ui.adapter.holder.XiGuaVideoHolder;

import java.util.ArrayList;
import java.util.List;

public class MultiContentAdapter extends RecyclerView.Adapter<BaseViewHolder<Content>> {

    private List<Content> mContentList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    /**
     * Inserts into the caller's list before appending it. For [video, music, music], the first
     * loop puts a music header at index 1, giving [video, header, music, music], and the second
     * puts a video header at index 0, giving [header, video, header, music, music]. Only the first
     * music item and the first video item of this batch get a header, and a later call adds
     * headers for its own batch.
     */
    public void addHead(List<Content> contentList) {
        // Insert a section header before the first music item and the first video item.
        for (int i = 0; i < contentList.size(); i++) {
            Content content = contentList.get(i);
            if (SearchType.DOUYIN_MUSIC.getValue().equals(content.type)) {
                ItemHeader itemHeader = new ItemHeader();
                itemHeader.name = "音乐";
                itemHeader.headerType = SearchType.DOUYIN_MUSIC.getType();
                // The insert shifts the matched item to i + 1, so without the break the loop would
                // reach it again and keep inserting headers.
                contentList.add(i, itemHeader);
                break;
            }
        }
        for (int i = 0; i < contentList.size(); i++) {
            Content content = contentList.get(i);
            if (SearchType.DOUYIN_VIDEO.getValue().equals(content.type)) {
                ItemHeader itemHeader = new ItemHeader();
                itemHeader.name = "视频";
                itemHeader.headerType = SearchType.DOUYIN_VIDEO.getType();
                contentList.add(i, itemHeader);
                break;
            }
        }
        mContentList.addAll(contentList);
        notifyDataSetChanged();
    }


    /**
     * Appends the batch unchanged, with no header insertion.
     */
    public void addList(List<Content> contentList) {
        mContentList.addAll(contentList);
        notifyDataSetChanged();
    }

    public void clearList() {
        mContentList.clear();
        notifyDataSetChanged();
    }

    public List<Content> getContentList() {
        return mContentList;
    }

    @Override
    public int getItemCount() {
        return mContentList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Matching is exact string equality against each SearchType value; a header row gets the
        // header layout only if its type string equals ITEM_HEADER's value.
        Content content = mContentList.get(position);
        if (SearchType.DOUYIN_USER.getValue().equals(content.type)) {
            return SearchType.DOUYIN_USER.getType();
        } else if (SearchType.DOUYIN_VIDEO.getValue().equals(content.type)) {
            return SearchType.DOUYIN_VIDEO.getType();
        } else if (SearchType.DOUYIN_MUSIC.getValue().equals(content.type)) {
            return SearchType.DOUYIN_MUSIC.getType();
        } else if (SearchType.TOUTIAO_USER.getValue().equals(content.type)) {
            return SearchType.TOUTIAO_USER.getType();
        } else if (SearchType.XIGUA_VIDEO.getValue().equals(content.type)) {
            return SearchType.XIGUA_VIDEO.getType();
        } else if (SearchType.TOUTIAO_AUDIO.getValue().equals(content.type)) {
            return SearchType.TOUTIAO_AUDIO.getType();
        } else if (SearchType.ITEM_HEADER.getValue().equals(content.type)) {
            return SearchType.ITEM_HEADER.getType();
        }
        // -1 marks a type string that matches no listed SearchType value.
        return -1;
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<Content> holder, int position) {
        holder.bindView(mContentList.get(position));
    }

    @Override
    public BaseViewHolder<Content> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the int from getItemViewType, turned back into its SearchType so the switch
        // can pick a layout.
        SearchType type = SearchType.getSearchType(viewType);
        BaseViewHolder holder;
        switch (type) {
            case DOUYIN_USER:
                View userLayout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_user, parent, false);
                holder = new SearchUserHolder(userLayout, mOnItemClickListener);
                break;
            case DOUYIN_VIDEO:
                View douyinVideoLayout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_douyin_video, parent, false);
                holder = new DouYinVideoHolder(douyinVideoLayout, mOnItemClickListener);
                break;
            case DOUYIN_MUSIC:
                View douyinMusicLayout = LayoutInflater.from(parent.getContext())
                        .inflate(AndroidUtils.isGQChannel() ? R.layout.item_douyin_music_gac
                                : R.layout.item_douyin_music_large, parent, false);
                holder = new DouYinMusicHolder(douyinMusicLayout, mOnItemClickListener);
                break;
            case TOUTIAO_USER:
                View touTiaoUserLayout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_user, parent, false);
                holder = new SearchUserHolder(touTiaoUserLayout, mOnItemClickListener);
                break;
            case XIGUA_VIDEO:
                View xiGuaVideoLayout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_xigua_video, parent, false);
                holder = new XiGuaVideoHolder(xiGuaVideoLayout, mOnItemClickListener);
                break;
            case TOUTIAO_AUDIO:
                View touTiaoAudioLayout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_toutiao_audio, parent, false);
                holder = new TouTiaoAudioHolder(touTiaoAudioLayout, mOnItemClickListener);
                break;
            case ITEM_HEADER:
                View itemHeadLayout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.include_item_head, parent, false);
                holder = new ItemHeaderHolder(itemHeadLayout, mOnItemClickListener);
                break;
            default:
                // Any type not listed above gets a plain BaseViewHolder over item_empty, which
                // receives no click listener.
                View emptyView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_empty, parent, false);
                holder = new BaseViewHolder<Content>(emptyView);
                break;
        }
        return holder;
    }

    /**
     * Callback passed to the result holders; viewType is the row's SearchType int, and position is
     * its adapter position.
     */
    public interface OnItemClickListener {

        void onItemClick(int viewType, int position);

        /**
         * Raised by SearchUserHolder when its follow button is tapped.
         */
        void onFollow(int position);

        void onTouTiaoVideoMore(int position);
    }
}
