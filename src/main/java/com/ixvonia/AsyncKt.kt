/*
 * Runs tasks on the shared common pool and lets them touch a target on the main thread only while
 * it is still reachable. The targeted runAsync wraps the target in a WeakRefHolder, submits the
 * task, and passes anything it throws to onError; inside the task, runOnUiThread or
 * runOnFragmentUiThread take that holder and skip the block once the target is gone.
 */
@file:JvmName("AsyncKt")

package com.ixvonia

import androidx.fragment.app.Fragment

import java.lang.ref.WeakReference
import java.util.concurrent.Future

/** 默认的错误处理回调 */
private val defaultErrorHandler = DefaultErrorHandler

/**
 * 用弱引用包装 [target]，然后在公共线程池中异步执行 [task]。
 *
 * @param target 想在异步处理中针对的目标，如View，Fragment等
 * @param onError 可选的错误处理回调，在任务所在线程回调
 * @param onComplete 可选的任务完成回调，无论任务是否抛出异常，均会回调，在任务所在线程回调
 * @param task 任务处理函数
 */
@JvmOverloads
fun <T> runAsync(
    target: T,
    onError: ((WeakRefHolder<T>, Throwable) -> Unit)? = defaultErrorHandler,
    onComplete: ((WeakRefHolder<T>) -> Unit)? = null,
    task: (WeakRefHolder<T>) -> Unit
): Future<Unit> {
    // One holder is shared by task, onError and onComplete, so each sees the same reference.
    val weakRefHolder = WeakRefHolder(WeakReference(target))
    return CommonExecutors.submit path@{
        try {
            task(weakRefHolder)
        } catch (t: Throwable) {
            onError?.invoke(weakRefHolder, t)
        } finally {
            // Runs after onError too, even if onError itself throws.
            onComplete?.invoke(weakRefHolder)
        }
        return@path Unit
    }
}

/**
 * 在公共线程池中异步执行 [task]，不针对任何目标。
 *
 * @param onError 可选的错误处理回调，在任务所在线程回调；为 null 时异常被丢弃
 * @param task 任务处理函数
 */
fun runAsync(
    onError: ((Throwable) -> Unit)? = { it.printStackTrace() },
    task: () -> Unit
): Future<Unit> {
    return CommonExecutors.submit path@{
        try {
            task()
        } catch (t: Throwable) {
            onError?.invoke(t)
        }
        return@path Unit
    }
}

/**
 * 主线程上运行指定逻辑
 *
 * @return 若目标已被回收则返回 false，否则返回 true
 */
inline fun <T> runOnUiThread(
    weakRefHolder: WeakRefHolder<T>,
    crossinline block: (T) -> Unit
): Boolean {
    val target = weakRefHolder.ref.get() ?: return false
    // Runs inline on the main thread; otherwise the posted block keeps target strongly reachable
    // until it runs.
    if (CommonExecutors.mainThread == Thread.currentThread()) {
        block(target)
    } else {
        CommonExecutors.mainHandler.post {
            block(target)
        }
    }
    return true
}

/**
 * 主线程上运行指定逻辑，Fragment 版
 *
 * @return 若 Fragment 已被回收、已分离或没有所属 Activity 则返回 false，否则返回 true
 */
inline fun <T : Fragment> runOnFragmentUiThread(
    weakRefHolder: WeakRefHolder<T>,
    crossinline block: (T) -> Unit
): Boolean {
    val target = weakRefHolder.ref.get() ?: return false
    if (target.isDetached) return false
    target.activity?.runOnUiThread {
        block(target)
    } ?: return false
    return true
}
