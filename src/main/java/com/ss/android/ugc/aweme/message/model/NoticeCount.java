package com.ss.android.ugc.aweme.message.model;

import androidx.annotation.Keep;

/**
 * The unread count of one notice group (NoticeList's "notice_count" entries). Nothing in the tree
 * reads its members, so it holds none; Gson fills an empty object for each entry.
 */
@Keep
public class NoticeCount {
}
