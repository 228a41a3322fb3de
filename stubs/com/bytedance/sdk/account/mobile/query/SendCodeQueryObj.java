// Stand-in for the maker's passport SDK (not served by any registry): the query object of a send-code
// call (the callers read nothing from it).
package com.bytedance.sdk.account.mobile.query;

public class SendCodeQueryObj {
}
