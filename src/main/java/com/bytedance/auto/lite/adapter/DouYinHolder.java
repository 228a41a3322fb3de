/*
 * Binds a `DouYinItem`'s cover image into the pager page and forwards page clicks with the adapter
 * position. `bindView` casts its argument, so it must only receive `DouYinItem`s, which
 * `ViewPagerAdapter` arranges through its view type.
 */
package com.bytedance.auto.lite.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bytedance.auto.lite.R;
import com.bytedance.auto.lite.base.ui.BaseViewHolder;
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener;
import com.bytedance.auto.lite.dataentity.douyin.DouYinItem;

public class DouYinHolder<T> extends BaseViewHolder<T> implements View.OnClickListener {
    ImageView mDouYinImg;

    private final OnItemViewClickListener onItemViewClickListener;

    public DouYinHolder(View itemView, OnItemViewClickListener onItemViewClickListener) {
        super(itemView);
        this.onItemViewClickListener = onItemViewClickListener;
        mDouYinImg = itemView.findViewById(R.id.img_douyin_video);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindView(T t) {
        // A non-`DouYinItem` here throws `ClassCastException`.
        DouYinItem douYinItem = (DouYinItem) t;
        String imageUrl = douYinItem.image_url;
        // With no URL no request is made, and the `ImageView` keeps whatever it showed before.
        if (!TextUtils.isEmpty(imageUrl)) {
            RequestBuilder<?> requestBuilder = Glide.with(itemView.getContext()).asBitmap();
            requestBuilder.load(imageUrl);
            // `thumbnail(0.8f)` has Glide load the same image at 0.8 of the target size as a
            // preview, with `ic_douyin_bg` as the placeholder and error image.
            requestBuilder.placeholder(R.drawable.ic_douyin_bg)
                    .error(R.drawable.ic_douyin_bg)
                    .thumbnail(0.8f)
                    .into(mDouYinImg);
        }
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (onItemViewClickListener != null) {
            onItemViewClickListener.onItemClick(v, position);
        }
    }
}
