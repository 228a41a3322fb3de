/*
 * Lists resolution choices, each a name and a value, and colours the selected one with the accent
 * colour and the rest with the normal text colour. The adapter keeps the selected index:
 * setDataList sets it along with the data, setSelectIndex moves it and rebinds the old and new
 * rows, and onBindViewHolder compares each position against it. Row clicks are reported by
 * position through the OnItemClickListener interface.
 */
package com.bytedance.auto.lite.video.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.video.R;

import java.util.ArrayList;
import java.util.List;

public class ResolutionAdapter extends
        RecyclerView.Adapter<ResolutionAdapter.ViewHolder> {

    private List<ResolutionData> mDataList = new ArrayList<ResolutionData>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Both colours are resolved in onCreateViewHolder, which runs for a holder before its first
     * bind, so binding never reads them unset.
     */
    private int mSelectColor;
    private int mNormalColor;
    private int mSelectIndex = 0;

    public static class ResolutionData {
        public String name;
        public String value;

        public ResolutionData(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        if (mDataList != null) {
            return mDataList.size();
        }
        return 0;
    }

    /**
     * Copies the entries and stores the index but requests no rebind, so the caller has to notify
     * the adapter before the rows change. A null list makes addAll throw.
     */
    public void setDataList(List<ResolutionData> dataList, int selectIndex) {
        mDataList.clear();
        mDataList.addAll(dataList);
        mSelectIndex = selectIndex;
    }

    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setSelectIndex(int selectIndex) {
        int preIndex = mSelectIndex;
        mSelectIndex = selectIndex;
        // Both rows are notified even when the index is unchanged, so moving from 0 to 2 rebinds
        // rows 0 and 2 with swapped colours.
        notifyItemChanged(preIndex);
        notifyItemChanged(selectIndex);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mNameText.setText(mDataList.get(position).name);
        holder.mValueText.setText(mDataList.get(position).value);
        // Name and value share one colour, so the whole row reads as either selected or not.
        if (mSelectIndex == position) {
            holder.mNameText.setTextColor(mSelectColor);
            holder.mValueText.setTextColor(mSelectColor);
        } else {
            holder.mNameText.setTextColor(mNormalColor);
            holder.mValueText.setTextColor(mNormalColor);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_resolution_list, parent,
                false);
        // The click listener is fixed per holder here, so a listener set later does not reach
        // holders already created.
        ViewHolder holder = new ViewHolder(view, mOnItemClickListener);

        mSelectColor = AndroidUtils.getAppContext().getResources().getColor(R.color.colorAccent);
        mNormalColor = AndroidUtils.getAppContext().getResources().getColor(R.color.text_color_level_1);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnItemClickListener onItemClickListener;
        public final TextView mNameText;
        public final TextView mValueText;

        public ViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            this.onItemClickListener = onItemClickListener;
            mNameText = (TextView) itemView.findViewById(R.id.resolution_name_textView);
            mValueText = (TextView) itemView.findViewById(R.id.resolution_value_textView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // NO_POSITION is returned while the holder is not bound. Such clicks are ignored.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }

            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(pos);
            }
        }

    }

}
