package com.ss.android.ugc.aweme.message.model;

import androidx.annotation.Keep;

/**
 * A message's sender or receiver as the message carries it (StrangerNoticeMessage's from_user and
 * to_user). Nothing in the tree reads its members, so it holds none; Gson fills an empty object.
 */
@Keep
public class SimpleUser {
}
