/*
 * Gson-mapped response that adds a "block_status" integer to the fields inherited from
 * BaseResponse.
 */
package com.ss.android.ugc.aweme.profile.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

@Keep
public class BlockStruct extends BaseResponse {

	public static final int UNBLOCK_TYPE = 0;
	public static final int BLOCK_TYPE = 1;



	/**
	 * Gson leaves this at 0 when the key is absent from the JSON, which equals UNBLOCK_TYPE.
	 */
	@SerializedName("block_status")
    private int blockStatus;

	public int getBlockStatus() {
		return blockStatus;
	}

	public void setBlockStatus(final int mBlockStatus) {
		this.blockStatus = mBlockStatus;
	}


}
