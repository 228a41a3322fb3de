/*
 * Feeds a RecyclerView with author Content items. Each item's type field picks one of four item
 * layouts and holders, and any other type falls back to an empty layout. Items are appended
 * through setList and bound one to one by position. Clicks inside holders go to a single
 * OnItemAuthorClickListener, which the adapter hands to each holder when it creates it. A like
 * position is kept alongside for callers to read and write.
 */
package com.bytedance.auto.lite.author.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.author.R;
import com.bytedance.auto.lite.author.ui.adapter.viewholder.AllSortVideoViewHolder;
import com.bytedance.auto.lite.author.ui.adapter.viewholder.AudioViewHolder;
import com.bytedance.auto.lite.author.ui.adapter.viewholder.SortVideoViewHolder;
import com.bytedance.auto.lite.author.ui.adapter.viewholder.VideoViewHolder;
import com.bytedance.auto.lite.base.ui.BaseViewHolder;
import com.bytedance.auto.lite.dataentity.author.Content;

import java.util.ArrayList;

public class AuthorAdapter extends RecyclerView.Adapter<BaseViewHolder<Content>> {
    private String TAG = "AuthorAdapter";

    private Context context;
    private ArrayList<Content> list = new ArrayList<>();

    private AuthorAdapter.OnItemAuthorClickListener mOnItemClickListener;

    //当前点赞的位置
    private int likePos = 0;

    public AuthorAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public BaseViewHolder<Content> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cases match what getItemViewType returns from Content.type: 0, 60, 49 and 149 each
        // get their own layout and holder. Each holder receives the listener set at this moment,
        // so a listener set after holders exist does not reach them.
        switch (viewType) {
            case 0:
                return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_author_video,
                        parent, false), context, mOnItemClickListener);
            case 60:
                return new AudioViewHolder(LayoutInflater.from(context).inflate(R.layout.item_author_audio,
                        parent, false), context, mOnItemClickListener);
            case 49:
                return new SortVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_short_video,
                        parent, false), context, mOnItemClickListener);
            case 149:
                return new AllSortVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_all_short_video,
                        parent, false), context, mOnItemClickListener);
            default:
                break;
        }
        // Any other type, for example 1, lands here with the empty layout and a plain holder.
        return new BaseViewHolder<Content>(LayoutInflater.from(context).inflate(R.layout.item_empty,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Content> holder, int position) {
        holder.bindView(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).type;
    }


    public void setList(ArrayList<Content> list) {
        // Appends to the items already held rather than replacing them, then redraws every row;
        // passing the same list twice shows its items twice.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public int getLikePos() {
        return likePos;
    }

    public void setLikePos(int likePos) {
        this.likePos = likePos;
    }


    public void setItemClickListener(AuthorAdapter.OnItemAuthorClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public ArrayList<Content> getList() {
        return list;
    }

    public interface OnItemAuthorClickListener {
        void onItemViewClick(View view, int pos);
    }

}
