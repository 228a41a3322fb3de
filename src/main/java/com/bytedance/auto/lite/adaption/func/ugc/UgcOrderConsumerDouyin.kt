/*
 * Forwards like, follow and comment actions to another app by broadcasting an ACTION_VIEW intent
 * whose data URI names the action. Each callback logs and then sends a URI built from the fixed
 * scheme and host, while star and unstar send nothing. UgcCtrl uses this object whenever no other
 * consumer is registered.
 */
package com.bytedance.auto.lite.adaption.func.ugc

import android.content.Intent
import android.net.Uri

import com.bytedance.auto.lite.base.util.AndroidUtils
import com.bytedance.auto.lite.base.util.LogUtils

object UgcOrderConsumerDouyin : IUgcOperation {
    private val TAG = "DouyinUgcOrderConsumer"
    private const val SCHEMA = "snssdk1128_SDK://"
    private const val HOST = "control/"
    /**
     * Example: URI_UGC_LIKE is the scheme, then control/, then digg, joined with no extra
     * separator.
     */
    private const val URI_UGC_LIKE = "${SCHEMA}${HOST}digg"
    private const val URI_UGC_UNLIKE = "${SCHEMA}${HOST}undigg"
    private const val URI_UGC_OPEN_COMMENT = "${SCHEMA}${HOST}open_comment"
    private const val URI_UGC_CLOSE_COMMENT = "${SCHEMA}${HOST}close_comment"
    private const val URI_UGC_FOLLOW = "${SCHEMA}${HOST}follow"
    private const val URI_UGC_UNFOLLOW = "${SCHEMA}${HOST}unfollow"


    /**
     * Sent with sendBroadcast rather than startActivity, so only receivers matching ACTION_VIEW
     * with this URI get it.
     */
    private fun sendDouyinUgcBroadCast(uri : String) {
        AndroidUtils.getAppContext().sendBroadcast(
            Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        )
    }

    override fun onStar() {
        // Starring is not forwarded to Douyin
    }

    override fun onUnstar() {
        // Unstarring is not forwarded to Douyin
    }

    override fun onFollow() {
        LogUtils.d(TAG, "Douyin ugc follow")
        sendDouyinUgcBroadCast(URI_UGC_FOLLOW)
    }

    override fun onUnfollow() {
        LogUtils.d(TAG, "Douyin ugc unfollow")
        sendDouyinUgcBroadCast(URI_UGC_UNFOLLOW)
    }

    override fun onLike() {
        LogUtils.d(TAG, "Douyin ugc like")
        sendDouyinUgcBroadCast(URI_UGC_LIKE)
    }

    override fun onUnlike() {
        LogUtils.d(TAG, "Douyin ugc unlike")
        sendDouyinUgcBroadCast(URI_UGC_UNLIKE)
    }

    override fun onCommentOpen() {
        LogUtils.d(TAG, "Douyin ugc open comment")
        sendDouyinUgcBroadCast(URI_UGC_OPEN_COMMENT)
    }

    override fun onCommentClose() {
        LogUtils.d(TAG, "Douyin ugc close comment")
        sendDouyinUgcBroadCast(URI_UGC_CLOSE_COMMENT)
    }

}
