/*
 * Shows a list of Friend entries in a RecyclerView, using one FriendViewHolder on the same layout
 * for every row. Pages are appended with addList and the whole list is rebound. Each holder reads
 * the click listener and the item type string when it is created, so setItemClickListener and
 * setItemType should run before rows are first laid out. Holders that already exist keep the old
 * values.
 */
package com.bytedance.auto.lite.user.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.base.ui.BaseViewHolder;
import com.bytedance.auto.lite.dataentity.ugc.Friend;
import com.bytedance.auto.lite.user.R;
import com.bytedance.auto.lite.user.ui.adapter.ViewHolder.FriendViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FriendAdapter extends RecyclerView.Adapter<BaseViewHolder<Friend>> {
    private Context context;
    private String TAG = "FriendAdapter";
    private ArrayList<Friend> mList = new ArrayList<>();
    private FriendAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Passed to each holder when it is created. It stays "fans" until setItemType changes it.
     */
    private String mItemType = "fans";

    public FriendAdapter(Context context) {
        this.context = context;
    }

    public void addList(@NonNull List<Friend> list) {
        // Appends and never clears. An empty list still causes a full rebind.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public List<Friend> getList() {
        return mList;
    }

    public void setItemClickListener(FriendAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setItemType(String type) {
        mItemType = type;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Friend> holder, int position) {
        holder.bindView(mList.get(position));
    }

    @NonNull
    @Override
    public BaseViewHolder<Friend> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FriendViewHolder(LayoutInflater.from(context).inflate(R.layout.item_friend, parent, false), context, mOnItemClickListener, mItemType);
    }

    public interface OnItemClickListener {
        void onItemViewClick(View view, int pos);
    }
}
