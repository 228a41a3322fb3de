/*
 * Binds a `Content` item's title and cover image into a pager page and forwards clicks with the
 * adapter position. The cover comes from the first entry of the cover image list, or from
 * `middleImage` when that gives nothing. `bindView` casts its argument, so it must only receive
 * `Content` items.
 */
package com.bytedance.auto.lite.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bytedance.auto.lite.R;
import com.bytedance.auto.lite.base.ui.BaseViewHolder;
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener;
import com.bytedance.auto.lite.dataentity.CoverImage;
import com.bytedance.auto.lite.dataentity.shortvideo.Content;
import com.bytedance.common.utility.Lists;

import java.util.List;

public class ShortVideoViewHolder<T> extends BaseViewHolder<T> implements View.OnClickListener {
    ImageView mImg;
    TextView mTitle;
    OnItemViewClickListener onItemViewClickListener;

    public ShortVideoViewHolder(View itemView, OnItemViewClickListener onItemClickListener) {
        super(itemView);
        this.onItemViewClickListener = onItemClickListener;
        this.mTitle = itemView.findViewById(R.id.tv_title);
        this.mImg = itemView.findViewById(R.id.img_video);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindView(T t) {
        // A non-`Content` argument throws `ClassCastException`.
        Content item = (Content) t;
        mTitle.setText(item.getTitle());
        String imageUrl = null;
        List<CoverImage> coverImageList = item.getCover_image_list();
        // The first cover image wins. For example, covers [a, b] give a, while an empty list with
        // `middleImage.url` m gives m.
        if (Lists.notEmpty(coverImageList)) {
            imageUrl = coverImageList.get(0).url;
        }
        // The fallback also runs when the first cover exists but its URL is empty.
        if (TextUtils.isEmpty(imageUrl)) {
            if (item.middleImage != null && item.middleImage.url != null) {
                imageUrl = item.middleImage.url;
            }
        }
        // When neither source yields a URL the image is not reloaded and keeps its previous
        // content.
        if (!TextUtils.isEmpty(imageUrl)) {
            RequestBuilder<?> requestBuilder = Glide.with(itemView.getContext()).asBitmap();
            requestBuilder.load(imageUrl);
            requestBuilder.placeholder(R.drawable.bg_xigua_video)
                    .error(R.drawable.bg_xigua_video)
                    .thumbnail(0.8f)
                    .into(mImg);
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
