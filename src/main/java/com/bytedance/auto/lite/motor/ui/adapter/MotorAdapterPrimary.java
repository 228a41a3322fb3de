/*
 * Binds a list of motor video items to cards that each hold a cover image and a title, for a
 * RecyclerView. updateData replaces the whole backing list and redraws every row, and
 * onBindViewHolder loads each cover through Glide. A click on a row passes the view and its
 * adapter position to the one listener set through setOnItemViewClickListener.
 */
package com.bytedance.auto.lite.motor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener;
import com.bytedance.auto.lite.dataentity.motor.display.MotorVideoItemInfo;
import com.bytedance.auto.lite.motor.R;

import java.util.ArrayList;
import java.util.List;

public class MotorAdapterPrimary extends RecyclerView.Adapter<MotorAdapterPrimary.MotorPrimaryHolder> {

    /**
     * Item 中封面图片的加载尺寸，320*510
     */
    private static final int ITEM_IMAGE_WIDTH = 320;
    private static final int ITEM_IMAGE_HEIGHT = 510;

    /**
     * Refilled in place and never replaced; getList hands out this same list, not a copy, so
     * callers read the rows as they are currently shown.
     */
    private final List<MotorVideoItemInfo> mData = new ArrayList<>();
    private OnItemViewClickListener mOnItemViewClickListener;


    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<MotorVideoItemInfo> getList() {
        return mData;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        mOnItemViewClickListener = listener;
    }

    /**
     * Clears before copying, so a null argument leaves the adapter empty rather than keeping the
     * old rows; notifyDataSetChanged then rebinds every visible row.
     */
    public void updateData(List<MotorVideoItemInfo> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MotorPrimaryHolder holder, int position) {
        MotorVideoItemInfo itemInfo = mData.get(position);
        // A null url skips loading and clears any earlier request or image; the title is still bound.
        if (itemInfo.url != null) {
            // The same default drawable fills the cover both while the request runs and after it
            // fails.
            RequestBuilder requestBuilder = Glide.with(holder.itemView.getContext()).asBitmap()
                    .override(ITEM_IMAGE_WIDTH, ITEM_IMAGE_HEIGHT)
                    .placeholder(R.drawable.ic_motor_video_def)
                    .error(R.drawable.ic_motor_video_def);
            requestBuilder.load(itemInfo.url);
            requestBuilder.into(holder.mIvCover);
        } else {
            Glide.with(holder.itemView.getContext()).clear(holder.mIvCover);
        }
        holder.mTvTitle.setText(itemInfo.title);
    }

    @NonNull
    @Override
    public MotorPrimaryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_motor_primary, parent, false);
        final MotorPrimaryHolder holder = new MotorPrimaryHolder(itemView);

        // The listener is read at click time, so one set after the holders exist still gets
        // clicks; getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a row is being
        // removed or the data awaits a new layout.
        itemView.setOnClickListener(view-> {
            if (mOnItemViewClickListener != null) {
                mOnItemViewClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        });

        return holder;
    }

    /**
     * Looks up the cover and title views once per inflated row, so binding does not search the
     * layout again.
     */
    static class MotorPrimaryHolder extends RecyclerView.ViewHolder {

        private ImageView mIvCover;
        private TextView mTvTitle;

        public MotorPrimaryHolder(@NonNull View itemView) {
            super(itemView);

            mIvCover = itemView.findViewById(R.id.iv_cover);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
