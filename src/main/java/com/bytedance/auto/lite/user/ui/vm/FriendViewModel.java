/*
 * Loads paged fans and follower lists and hands each page, plus a status code, to observers
 * through LiveData. Each list keeps its own offset and max time. These start at zero and are
 * replaced by the values from each successful page, so a repeated call to a load method fetches
 * the following page. Requests run on an io thread and results are delivered on the main thread.
 * Each subscription is registered with the base view model through addDisposable.
 */
package com.bytedance.auto.lite.user.ui.vm;

import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.auto.lite.base.mvvm.BaseViewModel;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.dataentity.ugc.Friend;
import com.bytedance.auto.lite.dataentity.ugc.FriendResult;
import com.bytedance.auto.lite.network.request.NetObserver;
import com.bytedance.auto.lite.user.data.UserRepository;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class FriendViewModel extends BaseViewModel {
    /**
     * 成功
     */
    public static final int MSG_OK = 0;
    /**
     * Status codes posted to the message LiveData. The two end codes differ so observers can tell
     * which list has run out of pages.
     */
    public static final int MSG_FANS_LOAD_END = 2;
    public static final int MSG_FOLLOWER_LOAD_END = 1;
    public static final int MSG_LOAD_ERROR = 3;

    private final String TAG = "FriendViewModel";
    /**
     * Each value set here is the single page just loaded, not all the pages loaded so far.
     */
    private MutableLiveData<List<Friend>> mFansListLiveData;
    private MutableLiveData<List<Friend>> mFollowerListLiveData;
    private MutableLiveData<Integer> mMessageLiveData;
    /**
     * Paging state sent with the next follower request; both values come from the previous
     * follower response.
     */
    private long mFollowerOffset;
    private long mFollowerMaxTime;
    /**
     * The same paging state for fans, kept separate so the two lists page independently.
     */
    private long mFansOffset;
    private long mFansMaxTime;

    public FriendViewModel() {
        mFollowerListLiveData = new MutableLiveData<>();
        mFansListLiveData = new MutableLiveData<>();
        mMessageLiveData = new MutableLiveData<>();
        mFollowerOffset = 0;
        mFollowerMaxTime = 0;
        mFansOffset = 0;
        mFansMaxTime = 0;
    }

    public MutableLiveData<List<Friend>> getFansListLiveData() {
        return mFansListLiveData;
    }

    public MutableLiveData<List<Friend>> getFollowerListLiveData() {
        return mFollowerListLiveData;
    }

    public MutableLiveData<Integer> getMessageLiveData() {
        return mMessageLiveData;
    }

    /**
     * Sends the stored fans offset and max time and maps the response to its data. It then
     * switches to the main thread before setValue, which LiveData requires.
     */
    public void loadFansList() {
        UserRepository.getInstance().getFansList(this.mFansOffset, this.mFansMaxTime)
                .subscribeOn(Schedulers.io())
                .map(response -> response.data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<FriendResult>() {
                    @Override
                    protected void onAddDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        // A failure leaves the offset and max time unchanged, so the next call
                        // asks for the same page again.
                        mMessageLiveData.setValue(MSG_LOAD_ERROR);
                        LogUtils.e(TAG, "loadFansList(), failed: " + e.getMessage());
                    }

                    @Override
                    protected void onSuccess(FriendResult response) {
                        if (response != null && response.list != null) {
                            // A page is the last one when the server reports no more or returns no
                            // items. hasMore true with 20 items posts MSG_OK, while hasMore false
                            // or an empty list posts MSG_FANS_LOAD_END. The message is set before
                            // the list is published.
                            if (!response.hasMore || response.list.isEmpty()) {
                                mMessageLiveData.setValue(MSG_FANS_LOAD_END);
                            } else {
                                mMessageLiveData.setValue(MSG_OK);
                            }

                            mFansListLiveData.setValue(response.list);
                            mFansOffset = response.offset;
                            mFansMaxTime = response.maxTime;
                        } else {
                            // A null result or null list publishes an empty page, posts no message
                            // and keeps the paging state as it was.
                            mFansListLiveData.setValue(new ArrayList<>());
                        }
                    }
                });
    }

    /**
     * Mirrors loadFansList for followers, using the follower offset and max time and
     * MSG_FOLLOWER_LOAD_END.
     */
    public void loadFollowerList() {
        UserRepository.getInstance().getFollowerList(mFollowerOffset, mFollowerMaxTime)
                .subscribeOn(Schedulers.io())
                .map(response -> response.data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<FriendResult>() {
                    @Override
                    protected void onAddDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        mMessageLiveData.setValue(MSG_LOAD_ERROR);
                        LogUtils.e(TAG, "loadFollowerList(), failed: " + e.getMessage());
                    }

                    @Override
                    protected void onSuccess(FriendResult response) {
                        if (response != null && response.list != null) {
                            if (!response.hasMore || response.list.isEmpty()) {
                                mMessageLiveData.setValue(MSG_FOLLOWER_LOAD_END);
                            } else {
                                mMessageLiveData.setValue(MSG_OK);
                            }

                            mFollowerListLiveData.setValue(response.list);
                            mFollowerOffset = response.offset;
                            mFollowerMaxTime = response.maxTime;
                        } else {
                            mFollowerListLiveData.setValue(new ArrayList<>());
                        }
                    }
                });
    }
}
