// Stand-in for the maker's passport SDK (not served by any registry): the controller attached to an
// account call (AbsControllerApiCall keeps it as an IJobController).
package com.bytedance.sdk.account.api.pool;

public interface IApiController extends IJobController {
}
