/*
 * Keeps pre-rendered views keyed by a unique Uri in a BulletViewLruCache created with
 * preRenderPoolSize. It fills that cache by running a render operation that the caller supplies.
 * Every query and removal is passed straight to the cache.
 */
package com.bytedance.ies.bullet.ui.common.optimization

import android.net.Uri

class BulletViewPreRenderPool(private val preRenderPoolSize: Int) : IBulletPreRenderBasicPool<Uri, BulletViewCacheItem> {
    private val mPreRenderPool = BulletViewLruCache(preRenderPoolSize)

    override fun clearAll() {
        mPreRenderPool.clearAll()
    }

    override fun resize(size: Int) {
        mPreRenderPool.resize(size)
    }

    override fun size(): Int {
        return mPreRenderPool.size()
    }

    override fun fetch(uniqueSchema: Uri): BulletViewCacheItem? {
        return mPreRenderPool.get(uniqueSchema)
    }

    override fun preRender(
        originSchema: Uri,
        uniqueSchema: Uri,
        callback: IResultCallback,
        preRenderOp: (originSchema: Uri, uniqueSchema: Uri, callback: (Boolean, BulletViewCacheItem) -> Unit) -> Unit
    ) {
        // An entry already stored under uniqueSchema makes the call report FAIL_EXISTS without
        // rendering, so this call never overwrites an existing item.
        if (mPreRenderPool.contains(uniqueSchema)) {
            callback.onResult(Result.FAIL_EXISTS)
            return
        }
        try {
            preRenderOp.invoke(originSchema, uniqueSchema) { isSuccess, cacheItem ->
                if (isSuccess) {
                    mPreRenderPool.put(uniqueSchema, cacheItem)
                    callback.onResult(Result.SUCCESS)
                } else {
                    // A failed render's view is released instead of being cached.
                    cacheItem.view.release()
                    callback.onResult(Result.FAIL_LOAD_ERROR)
                }
            }
        } catch (e: Exception) {
            // This only catches exceptions that preRenderOp throws synchronously. The callback
            // lambda may run later, outside this try.
            callback.onResult(Result.FAIL_EXCEPTION, e.message)
        }
    }

    override fun remove(uniqueSchema: Uri): Boolean {
        return mPreRenderPool.remove(uniqueSchema)
    }
}
