/*
 * Eight paired do-and-undo user-action callbacks that UgcCtrl dispatches to one consumer.
 */
package com.bytedance.auto.lite.adaption.func.ugc

interface IUgcOperation {
    fun onStar();
    fun onUnstar();
    fun onFollow();
    fun onUnfollow();
    fun onLike();
    fun onUnlike();
    fun onCommentOpen();
    fun onCommentClose();
}
