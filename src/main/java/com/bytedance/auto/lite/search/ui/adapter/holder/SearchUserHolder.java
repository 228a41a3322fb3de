/*
 * Binds one user search result: name, follower count, a circle-cropped avatar, and a follow button
 * whose text and selected state follow the followed flag. Taps on the follow button go to
 * onFollow, and taps anywhere else on the row go to onItemClick with the view type. Both calls
 * carry the adapter position. MultiContentAdapter uses this holder for both user result types.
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
import com.bytedance.auto.lite.dataentity.search.SearchUser;
import com.bytedance.auto.lite.search.R;
import com.bytedance.auto.lite.search.ui.adapter.MultiContentAdapter;

public class SearchUserHolder extends BaseViewHolder<SearchUser> implements View.OnClickListener {

    private MultiContentAdapter.OnItemClickListener onItemClickListener;
    Context mContext;
    ImageView mImage;
    TextView mName;
    TextView mFollowCount;
    TextView mFollowBtn;

    public SearchUserHolder(View itemView,
            MultiContentAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        mContext = itemView.getContext();
        mImage = itemView.findViewById(R.id.user_image);
        mName = itemView.findViewById(R.id.friend_name);
        mFollowCount = itemView.findViewById(R.id.follower_count);
        mFollowBtn = itemView.findViewById(R.id.follow_btn);
        mFollowBtn.setOnClickListener(this);
        itemView.setOnClickListener(this);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View view) {
        // Rows with NO_POSITION are ignored, and a null listener also drops the tap.
        int pos = getAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        if (onItemClickListener != null) {
            // The follow button has its own click listener, so its taps arrive here with its own
            // id rather than as row taps.
            if (view.getId() == R.id.follow_btn) {
                onItemClickListener.onFollow(pos);
            } else {
                onItemClickListener.onItemClick(getItemViewType(), pos);
            }
        }
    }

    @Override
    public void bindView(SearchUser data) {
        mName.setText(data.detail.name);
        // The fan count goes through ViewUtils.formatCount and is placed into the follower string.
        mFollowCount.setText(
                mContext.getString(R.string.follower,
                        ViewUtils.formatCount(mContext, data.detail.fans)));
        // The selected state lets state-dependent styling tell followed from not followed. Both
        // branches set the text and the state, so a recycled row never keeps the previous user's.
        if (data.detail.followed) {
            mFollowBtn.setText(R.string.author_followed);
            mFollowBtn.setSelected(true);
        } else {
            mFollowBtn.setText(R.string.author_see);
            mFollowBtn.setSelected(false);
        }
        RequestManager requestManager = Glide.with(mContext);
        // Also changes the default decode format for later requests made through this context's
        // RequestManager.
        requestManager.applyDefaultRequestOptions(
                new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
        RequestBuilder builder = ((RequestBuilder) ((RequestBuilder) requestManager.asBitmap()
                .error(R.mipmap.author_def_head))
                .placeholder(R.mipmap.author_def_head))
                .apply(new RequestOptions().circleCrop());
        builder.load(data.detail.image);
        builder.into(mImage);
    }
}
