/*
 * Shows only the first cover image of a short video item and reports clicks on that image to the
 * adapter's listener together with the row's current adapter position.
 */
package com.bytedance.auto.lite.author.ui.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.b;
import com.bytedance.auto.lite.author.R;
import com.bytedance.auto.lite.author.ui.adapter.AuthorAdapter;
import com.bytedance.auto.lite.base.ui.BaseViewHolder;
import com.bytedance.auto.lite.dataentity.CoverImage;
import com.bytedance.auto.lite.dataentity.author.Content;
import com.bytedance.auto.lite.dataentity.author.Video;
import com.bytedance.common.utility.Lists;

import java.util.List;

public class SortVideoViewHolder extends BaseViewHolder<Content> implements View.OnClickListener {
    ImageView mImg;
    AuthorAdapter.OnItemAuthorClickListener onItemViewClickListener;
    Context context;

    public SortVideoViewHolder(@NonNull View itemView, Context context,
                               AuthorAdapter.OnItemAuthorClickListener onItemViewClickListener) {
        super(itemView);
        this.context = context;
        this.onItemViewClickListener = onItemViewClickListener;
        mImg = itemView.findViewById(R.id.img_short);
        // Only the image view is clickable, so a click on any other part of the row reaches no
        // listener.
        mImg.setOnClickListener(this);
    }

    @Override
    public void bindView(Content content) {
        Video video = content.authorVideo;
        if (video != null) {
            List<CoverImage> imgList = video.coverImageList;

            if (Lists.notEmpty(imgList)) {
                CoverImage coverImage = imgList.get(0);
                // The load runs only when the video, its first cover and that cover's url all
                // exist and the stored context is set; if any check fails, nothing is requested
                // and the image view keeps what it showed before.
                if (context != null && coverImage != null && !TextUtils.isEmpty(coverImage.url)) {
                    b.t(context).o(coverImage.url)
                            .h(R.drawable.img_def_bg)
                            .U(240, 340).u0(mImg);
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        int pos = getAdapterPosition();
        // Drops clicks that come while the row has no adapter position, so the listener never sees
        // NO_POSITION.
        if (pos == RecyclerView.NO_POSITION) return;
        if (onItemViewClickListener != null) {
            onItemViewClickListener.onItemViewClick(view, pos);
        }
    }
}
