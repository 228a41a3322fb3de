/*
 * Shows one item's title and, when its video has covers, the first cover image, and reports clicks
 * anywhere on the row to the adapter's listener with the row's current adapter position.
 */
package com.bytedance.auto.lite.author.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class AllSortVideoViewHolder extends BaseViewHolder<Content> implements View.OnClickListener {
    ImageView mImg;
    TextView mTitle;
    AuthorAdapter.OnItemAuthorClickListener onItemViewClickListener;
    Context context;

    public AllSortVideoViewHolder(@NonNull View itemView, Context context, AuthorAdapter.OnItemAuthorClickListener onItemViewClickListener) {
        super(itemView);
        this.context = context;
        this.onItemViewClickListener = onItemViewClickListener;
        mImg = itemView.findViewById(R.id.img_short);
        mTitle = itemView.findViewById(R.id.tv_sort_video);
        // The whole row is the click target here, unlike SortVideoViewHolder, where only the image
        // is.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindView(Content content) {
        Video video = content.authorVideo;
        List<CoverImage> imgList = video.coverImageList;
        mTitle.setText(video.title);
        // Only the first cover's url is loaded, with img_def_bg given to the request chain; when
        // the video has no covers no request is made and only the title changes.
        if (Lists.notEmpty(imgList)) {
            b.t(mImg.getContext())
                    .o(imgList.get(0).url)
                    .h(R.drawable.img_def_bg)
                    .U(240, 340).u0(mImg);
        }
    }

    @Override
    public void onClick(View view) {
        int pos = getAdapterPosition();
        // A click that arrives while the row has no adapter position, such as during a removal, is
        // dropped so the listener never receives NO_POSITION.
        if (pos == RecyclerView.NO_POSITION) return;
        if (onItemViewClickListener != null) {
            onItemViewClickListener.onItemViewClick(view, pos);
        }
    }
}
