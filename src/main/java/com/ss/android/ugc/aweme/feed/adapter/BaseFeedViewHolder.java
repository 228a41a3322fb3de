package com.ss.android.ugc.aweme.feed.adapter;

import android.content.Context;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.common.widget.VerticalViewPager;
import com.ss.android.ugc.aweme.feed.event.FeedDetailData;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.utils.AwemeUtils;

/**
 * Per-page holder. FeedListAdapter keeps it as the page view's tag and picks the layout and pool
 * from getType.
 */
public abstract class BaseFeedViewHolder {
	/**
	 * Does nothing by default; FeedListAdapter calls it when the pager destroys the page.
	 */
	public void onRecycle() {
	}

	protected abstract Context getContext();

	/**
	 * get feed type, it determines which viewholder is used
	 * <ul>
	 * <li>0 means the common video type</li>
	 * <li>2 means the image album type</li>
	 * </ul>
	 */
	public abstract int getType();

	public abstract void bindAweme(Aweme aweme, boolean showTags);

	/**
	 * bind index and viewpager
	 */
	public abstract void bindPosition(int position, VerticalViewPager viewPager, boolean autoPlay);

	public abstract void bindDetail(FeedDetailData feedDetailData);

	/**
	 * check whether privacy is blocked on digg
	 * @return true if being blocked
	 */
	public final boolean isBlockedByPrivacy(Aweme aweme) {
		// 自己的视频且是私密视频，禁止点赞
		if (AwemeUtils.INSTANCE.isSelfAweme(aweme) && com.ss.android.ugc.aweme.feed.AwemeUtils.isPrivate(aweme)) {
			// Each blocking branch also shows a toast, so calling this only to test state still
			// shows a message to the user.
			UIUtils.displayToast(getContext(), R.string.private_can_not_digg_hint);
			return true;
		}

		// 他人视频且是好友可见，只有好友能点赞
		if (!AwemeUtils.INSTANCE.isSelfAweme(aweme) && com.ss.android.ugc.aweme.feed.AwemeUtils.isFriendsOnly(aweme)) {
			if (!com.ss.android.ugc.aweme.feed.AwemeUtils.isMutualFriend(aweme)) {
				UIUtils.displayToast(getContext(), R.string.friend_visible_opus_hint);
				return true;
			}
		}
		return false;
	}

	public abstract void setPlaying(boolean playing);

	/**
	 * whether video is playing
	 */
	public abstract boolean isPlaying();

	public abstract Aweme getAweme();

	public abstract void setAweme(Aweme aweme);

	/**
	 * mute or not
	 */
	public abstract void setMuted(boolean muted);

	/**
	 * show feedholder
	 */
	public abstract void onShow();

	/**
	 * hide feedholder
	 */
	public abstract void onHide();

	public abstract void onStart();

	public abstract void onStop();

	public abstract void onDestroy();

	public abstract void onRelease();

	
	/**
	 * Blocks a deleted video only when the user has not liked it (getUserDigg is 0). A deleted
	 * video the user already liked returns false and shows no toast.
	 */
	public final boolean isDeletedVideo(Aweme aweme) {
		if (AwemeUtils.INSTANCE.isDeleted(aweme)) {
			if (aweme.getUserDigg() == 0) {
				UIUtils.displayToast(getContext(), R.string.video_deleted);
				return true;
			}
		}
		return false;
	}
}
