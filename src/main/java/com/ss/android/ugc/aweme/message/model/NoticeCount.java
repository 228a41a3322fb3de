package com.ss.android.ugc.aweme.message.model;

import androidx.annotation.Keep;

/**
 * One entry of a notice list (NoticeList.items). Nothing in the tree reads its members yet, so it
 * holds none.
 */
@Keep
public class NoticeCount {
}
