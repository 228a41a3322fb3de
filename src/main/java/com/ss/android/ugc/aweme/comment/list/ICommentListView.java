/*
 * View type for comment lists; it adds no methods to BaseView.
 */
package com.ss.android.ugc.aweme.comment.list;

import com.ss.android.ugc.aweme.common.BaseView;

public interface ICommentListView extends BaseView {
}
