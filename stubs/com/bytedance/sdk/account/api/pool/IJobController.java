// Stand-in for the maker's passport SDK (not served by any registry): a handle that cancels a
// running job.
package com.bytedance.sdk.account.api.pool;

public interface IJobController {

    void cancel();
}
