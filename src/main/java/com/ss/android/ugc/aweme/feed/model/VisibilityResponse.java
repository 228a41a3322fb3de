package com.ss.android.ugc.aweme.feed.model;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

/**
 * The answer to a change of an aweme's visibility (public, private, friends only): success or not
 * is the status code.
 */
public class VisibilityResponse extends BaseResponse {
}
