package com.ss.android.ugc.aweme.message.model;

import androidx.annotation.Keep;

/**
 * The sender or receiver of a stranger notice (StrangerNoticeMessage.fromUser/toUser). Nothing in
 * the tree reads its members yet, so it holds none.
 */
@Keep
public class SimpleUser {
}
