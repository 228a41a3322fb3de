/*
 * Carries a weak reference to a target between async callbacks.
 */
package com.ixvonia

import java.lang.ref.WeakReference

class WeakRefHolder<T>(@JvmField val ref: WeakReference<T>)
