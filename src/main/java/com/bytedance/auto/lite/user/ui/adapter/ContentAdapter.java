/*
 * Supplies a RecyclerView with an appendable list of UgcContent items and picks each row's layout
 * and holder from the item's own view type. Callers append pages with addList, which rebinds the
 * whole list. RecyclerView then calls getItemViewType, creates a holder for that type in
 * onCreateViewHolder, and fills it through bindView. Each holder receives the click listener when
 * it is created, so setItemClickListener must run before the first rows are built.
 */
package com.bytedance.auto.lite.user.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.base.ui.BaseViewHolder;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.dataentity.ugc.UgcContent;
import com.bytedance.auto.lite.user.R;
import com.bytedance.auto.lite.user.databinding.ItemUserDouyinWorksBinding;
import com.bytedance.auto.lite.user.ui.adapter.ViewHolder.ArticleViewHolder;
import com.bytedance.auto.lite.user.ui.adapter.ViewHolder.AudioViewHolder;
import com.bytedance.auto.lite.user.ui.adapter.ViewHolder.DouYinWorksViewHolder;
import com.bytedance.auto.lite.user.ui.adapter.ViewHolder.VideoViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<BaseViewHolder<UgcContent>> {
    private Context context;
    private String TAG = "ContentAdapter";
    /**
     * The adapter owns this list, and getList returns this same instance, so edits made through it
     * appear only after a notify call.
     */
    private ArrayList<UgcContent> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public ContentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Adds to the end rather than replacing, so passing the same page twice shows its items twice.
     * An empty list still causes a full rebind.
     */
    public void addList(@NonNull List<UgcContent> list) {
        mList.addAll(list);
        notifyDataSetChanged();
        LogUtils.d(TAG, "addList notifyDataSetChanged");
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getViewType();
    }

    public List<UgcContent> getList() {
        return mList;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<UgcContent> holder, int position) {
        holder.bindView(mList.get(position));
    }

    @NonNull
    @Override
    public BaseViewHolder<UgcContent> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 2, 3 and 5 share the video layout and holder, 1 is audio, 4 is article, and 6 uses
        // a view-binding layout with no context argument. Any other value gets a plain holder on
        // an empty layout.
        switch (viewType) {
            case 1:
                return new AudioViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_audio, parent, false), context, mOnItemClickListener);
            case 2:
            case 5:
                return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_video, parent, false), context, mOnItemClickListener);
            case 3:
                return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_video, parent, false), context, mOnItemClickListener);
            case 4:
                return new ArticleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_article, parent, false), context, mOnItemClickListener);
            case 6:
                return new DouYinWorksViewHolder(ItemUserDouyinWorksBinding.inflate(LayoutInflater.from(context), parent, false), mOnItemClickListener);
            default:
                return new BaseViewHolder<UgcContent>(LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false));
        }
    }

    public interface OnItemClickListener {
        void onItemViewClick(View view, int pos);
    }
}
