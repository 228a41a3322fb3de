/*
 * Turns one suspend call, or the first result of an RxJava Observable, into a LiveData of Resource
 * and reports page states (LOADING, ERROR, EMPTY, SUCCESS) as it goes. Each stage posts a (flag,
 * status) pair to a private MutableLiveData, and the public MediatorLiveData passes on only the
 * pairs whose flag is true, so each request chooses whether it drives page state. The Observable
 * overload adapts its first emission or error into a suspend result and hands it to the suspend
 * overload. The checks run in a fixed order: error check, then doOnNext, then empty check, then
 * success.
 */
package com.bytedance.auto.lite.base.core.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.bytedance.auto.lite.base.core.state.PageStatus
import com.bytedance.auto.lite.base.core.state.Resource
import com.bytedance.auto.lite.base.util.LogUtils
import io.reactivex.Observable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 包含基础页面状态展示操作处理
 *
 */
open class BaseStateViewModel : BaseViewModel() {

    companion object {
        const val TAG = "BaseStateViewModel"
        /**
         * A false first value means the check did not fire, so both checkers default to never
         * flagging the result.
         */
        val DEFAULT_CHECKER = Pair(false, "")
    }

    /**
     * The Boolean is the request's withState flag, which says whether this status may reach
     * pageState.
     */
    private val _pageState = MutableLiveData<Pair<Boolean, PageStatus>>()
    val pageState: MediatorLiveData<PageStatus> = MediatorLiveData()

    init {
        // postValue from a background thread arrives here on the main thread, so setting value on
        // the mediator is allowed.
        pageState.addSource(_pageState) {
            if (it.first) {
                pageState.value = it.second
            }
        }
    }

    /**
     * 封装网络请求，适用于普通的接口请求
     *
     * @param input 挂起函数的入参
     * @param suspendTask 要执行的函数
     * @param emptyChecker 页面为空的状态判断
     * @param errorChecker 页面为一场的判断
     * @param doOnNext 中间处理逻辑，处理完后可以执行这回调，主要是用于一些切换线程的逻辑处理
     *                 比如一些持久化操作 通过 `withContext(coroutineContext)` 切换线程
     * @param withState 页面状态的处理
     * @param coroutineContext CoroutineContext
     * @return 返回liveData，可以在里面监听数据变化
     */
    open fun <I, O> fetchTask(
        input: I,
        suspendTask: suspend (I) -> O,
        emptyChecker: (O) -> Pair<Boolean, String> = { DEFAULT_CHECKER },
        errorChecker: (O) -> Pair<Boolean, String> = { DEFAULT_CHECKER },
        doOnNext: ((O) -> Unit)? = null,
        withState: Boolean = false,
        coroutineContext: CoroutineContext = Dispatchers.IO
    ): LiveData<Resource<O>> {
        // The builder block runs when the returned LiveData gets an active observer, and it runs
        // on the given context.
        return liveData<Resource<O>>(coroutineContext) {
            try {
                LogUtils.d(TAG, "render onSuccess $this")
                _pageState.postValue(Pair(withState, PageStatus.LOADING))
                val dataResult = suspendTask(input)
                val errorBack = errorChecker(dataResult)
                // The error check runs before doOnNext, so doOnNext never receives a result that
                // errorChecker rejects.
                if (errorBack.first) {
                    _pageState.postValue(Pair(withState, PageStatus.ERROR(errorBack.second ?: "")))
                    emit(Resource.error(message = errorBack.second ?: ""))
                    return@liveData
                }

                // 通过这个方法切换线程
                withContext(coroutineContext + Dispatchers.Main.immediate) {
                    // Any exception thrown by the callback here is handled by the catch below like
                    // a task failure.
                    doOnNext?.invoke(dataResult)
                }

                val emptyBack = emptyChecker(dataResult)
                // On an empty result only the EMPTY status is posted; no Resource is emitted, so
                // observers of the returned LiveData receive nothing.
                if (emptyBack.first) {
                    _pageState.postValue(Pair(withState, PageStatus.EMPTY(emptyBack.second ?: "")))
                    return@liveData
                }

                _pageState.postValue(Pair(withState, PageStatus.SUCCESS))
                emit(Resource.success(data = dataResult))
            } catch (e: Exception) {
                // This catches any Exception from the task, the checkers or doOnNext; the page
                // gets a fixed message, while the Resource carries the exception's message when it
                // has one.
                e.printStackTrace()
                _pageState.postValue(Pair(withState, PageStatus.ERROR("网络请求异常")))
                emit(Resource.error(message = e.message ?: "网络请求异常"))
            }
        }
    }

    /**
     * 封装网络请求，通过订阅被观察者获取结果
     *
     * @param observable Observable 被观察者，**注意需要自行处理订阅的取消**
     * @param emptyChecker 页面为空的状态判断
     * @param errorChecker 页面为一场的判断
     * @param doOnNext 中间处理逻辑，处理完后可以执行这回调，主要是用于一些切换线程的逻辑处理
                       比如一些持久化操作 通过 `withContext(coroutineContext)` 切换线程
     * @param coroutineContext CoroutineContext
     * @return 返回liveData，可以在里面监听数据变化
     */
    open fun <O> fetchTask(
        observable: Observable<O>,
        emptyChecker: (O) -> Pair<Boolean, String> = { DEFAULT_CHECKER },
        errorChecker: (O) -> Pair<Boolean, String> = { DEFAULT_CHECKER },
        doOnNext: ((O) -> Unit)? = null,
        coroutineContext: CoroutineContext = Dispatchers.IO
    ): LiveData<Resource<O>> =
        fetchTask<Void?, O>(
            input = null,
            suspendTask =  {
                suspendCoroutine { continuation ->
                    var resumed = false
                    observable.subscribe({
                        // A continuation resumes only once, so a later success or error is
                        // ignored. withState stays false here, so pageState is never
                        // updated.
                        if (!resumed) {
                            resumed = true
                            continuation.resume(it)
                        }
                    }, { throwable ->
                        if (!resumed) {
                            resumed = true
                            // The throwable is rethrown from suspendTask inside the other
                            // overload, so it ends in that overload's catch and becomes an error
                            // Resource.
                            continuation.resumeWithException(throwable)
                        }
                    })
                }
            },
            emptyChecker = emptyChecker,
            errorChecker = errorChecker,
            doOnNext = doOnNext,
            coroutineContext = coroutineContext
        )
}
