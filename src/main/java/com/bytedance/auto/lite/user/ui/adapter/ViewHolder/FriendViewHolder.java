/*
 * Binds one Friend to its row: the name, the formatted follower count, and a follow button whose
 * label and selected state come from the relation string. It also loads an avatar with Glide and
 * picks a small icon by user type. Only the follow button listens for clicks, and it reports the
 * holder's adapter position to the FriendAdapter listener.
 */
package com.bytedance.auto.lite.user.ui.adapter.ViewHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.auto.lite.base.ui.BaseViewHolder;
import com.bytedance.auto.lite.base.util.ViewUtils;
import com.bytedance.auto.lite.dataentity.ugc.Friend;
import com.bytedance.auto.lite.user.R;
import com.bytedance.auto.lite.user.ui.adapter.FriendAdapter;

public class FriendViewHolder extends BaseViewHolder<Friend> implements View.OnClickListener {
    Context context;
    String mItemType = "fans";
    ImageView mImage, mTypeIcon;
    TextView mName, mFollowCount, mFollowBtn;
    FriendAdapter.OnItemClickListener onItemClickListener;

    public FriendViewHolder(@NonNull View itemView, Context context, @Nullable FriendAdapter.OnItemClickListener onItemClickListener, String type) {
        super(itemView);
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.mItemType = type;

        mImage = itemView.findViewById(R.id.user_image);
        mTypeIcon = itemView.findViewById(R.id.user_type_icon);
        mName = itemView.findViewById(R.id.friend_name);
        mFollowCount = itemView.findViewById(R.id.follower_count);
        mFollowBtn = itemView.findViewById(R.id.follow_btn);
        // Unlike the content holders, only the follow button gets the listener, so onItemViewClick
        // receives that button as its view.
        mFollowBtn.setOnClickListener(this);
    }

    /**
     * Maps the relation to a label and a selected state. "FRIEND" shows the mutual label,
     * selected. "ONLY_FANS" and "NO_RELATION" show the see label, unselected. Any other value,
     * including null, shows the followed label, selected. equals is called on the literals, so a
     * null relation does not throw.
     */
    private void updateRelationStatus(String relation) {
        if ("FRIEND".equals(relation)) {
            mFollowBtn.setText(R.string.user_follow_mutual);
            mFollowBtn.setSelected(true);
        } else if ("ONLY_FANS".equals(relation)
                || "NO_RELATION".equals(relation)) {
            mFollowBtn.setText(R.string.author_see);
            mFollowBtn.setSelected(false);
        } else {
            mFollowBtn.setText(R.string.author_followed);
            mFollowBtn.setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        if (onItemClickListener != null) {
            onItemClickListener.onItemViewClick(v, position);
        }
    }

    @Override
    public void bindView(Friend friend) {
        mName.setText(friend.name);
        mFollowCount.setText(context.getString(R.string.follower, ViewUtils.formatCount(context, friend.followerCount)));
        updateRelationStatus(friend.followType);

        // Sets 32-bit ARGB decoding as the manager's default options. It then builds the avatar
        // request, with the default head as both placeholder and error image and centre-cropped to
        // fill the view.
        RequestManager requestManager = Glide.with(context);
        RequestOptions opts = new RequestOptions();
        requestManager.setDefaultRequestOptions(opts.format(DecodeFormat.PREFER_ARGB_8888));
        RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable()
                .placeholder(R.mipmap.author_def_head)
                .error(R.mipmap.author_def_head)
                .apply(new RequestOptions()
                        .centerCrop());
        requestBuilder.load(friend.image);
        requestBuilder.into(mImage);
        // user type 1128 is shown with the Douyin icon
        if (friend.userType == 1128) {
            mTypeIcon.setImageResource(R.mipmap.user_douyin);
        } else {
            // Every other user type falls back to this icon. Both branches set the image, so a
            // recycled row never keeps the previous friend's icon.
            mTypeIcon.setImageResource(R.mipmap.user_toutiao);
        }
    }
}
