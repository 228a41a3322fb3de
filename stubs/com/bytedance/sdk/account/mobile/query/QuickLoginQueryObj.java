// Stand-in for the maker's passport SDK (not served by any registry): the query object of a quick
// login; mUserInfo.rawData is the logged-in user's record.
package com.bytedance.sdk.account.mobile.query;

import com.bytedance.sdk.account.user.IBDAccountUserEntity;

public class QuickLoginQueryObj {

    public IBDAccountUserEntity mUserInfo;
}
