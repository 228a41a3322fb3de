/*
 * Binds one video search result into a row: title, author, like count, a circle-cropped author
 * avatar and a cover image. It reports row taps to the adapter's OnItemClickListener with this
 * holder's view type and adapter position. Both images are loaded with Glide in bindView, which
 * runs again on every rebind. Each new request to the same ImageView replaces the earlier one, so
 * recycled rows show their current data.
 */
package com.bytedance.auto.lite.search.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.auto.lite.base.ui.BaseViewHolder;
import com.bytedance.auto.lite.base.util.ViewUtils;
import com.bytedance.auto.lite.dataentity.search.DouYinVideo;
import com.bytedance.auto.lite.search.R;
import com.bytedance.auto.lite.search.ui.adapter.MultiContentAdapter;

public class DouYinVideoHolder extends BaseViewHolder<DouYinVideo> implements View.OnClickListener {

    /**
     * Target size in pixels for the cover decode, passed to override in bindView.
     */
    private static final int IMG_BG_WIDTH = 240;
    private static final int IMG_BG_HEIGHT = 440;
    private MultiContentAdapter.OnItemClickListener onItemClickListener;
    private Context mContext;
    private TextView mTitle;
    private TextView mUserName;
    private ImageView mAuthorAvatar;
    private TextView mLike;
    private ImageView mItemPhoto;
    private View mLikeView;
    private ImageView mLikeIcon;
    private TextView mHead;

    public DouYinVideoHolder(View itemView,
            MultiContentAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        mContext = itemView.getContext();
        mTitle = itemView.findViewById(R.id.tv_video_item_title);
        mUserName = itemView.findViewById(R.id.tv_video_item_name);
        mAuthorAvatar = itemView.findViewById(R.id.img_video_item_head);
        mLike = itemView.findViewById(R.id.tv_video_like_count);
        mItemPhoto = itemView.findViewById(R.id.img_bg);
        mLikeView = itemView.findViewById(R.id.like_view);
        mLikeIcon = itemView.findViewById(R.id.img_video_like);

        this.onItemClickListener = onItemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Stale rows with NO_POSITION are ignored, and a null listener also drops the tap.
        int pos = getAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(getItemViewType(), pos);
        }
    }

    @Override
    public void bindView(DouYinVideo data) {
        mTitle.setText(data.detail.title);
        mUserName.setText(data.detail.authorName);
        // The like count is passed through ViewUtils.getDigCount with the context before it is
        // shown.
        mLike.setText(ViewUtils.getDigCount(mContext, data.detail.itemLike));
        // Both image loads are skipped when the context is null, but the text fields above are set
        // either way.
        if (mContext != null) {
            RequestManager requestManager = Glide.with(mContext);
            // Sets ARGB_8888 decoding as the default for this context's RequestManager, so later
            // requests made through that manager use it too.
            requestManager.applyDefaultRequestOptions(
                    new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
            // The avatar is requested as a bitmap, circle-cropped, and uses author_def_head as
            // placeholder and error image. The cover below uses img_def_bg for both and is sized
            // to IMG_BG_WIDTH by IMG_BG_HEIGHT.
            RequestBuilder builder = requestManager.asBitmap();
            builder.load(data.detail.authorAvatar);
            ((RequestBuilder) ((RequestBuilder) builder.error(R.mipmap.author_def_head))
                    .placeholder(R.mipmap.author_def_head))
                    .apply(new RequestOptions().circleCrop())
                    .into(mAuthorAvatar);

            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                    .load(data.detail.itemPhoto)
                    .error(R.drawable.img_def_bg))
                    .placeholder(R.drawable.img_def_bg))
                    .override(IMG_BG_WIDTH, IMG_BG_HEIGHT))
                    .into(mItemPhoto);
        }
    }
}
