/*
 * Loads the user's works, collections and likes, plus friend counts, and exposes each through
 * LiveData with a shared status channel. Each list keeps its own paging position, which starts at
 * zero and is replaced by the value from each successful page. The matching reset method sets it
 * back to zero, so reloading from the first page needs a reset first. Requests run on an io thread
 * and results arrive on the main thread. Subscriptions are registered through the base view
 * model's addDisposable.
 */
package com.bytedance.auto.lite.user.ui.vm;

import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.auto.lite.base.mvvm.BaseViewModel;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.dataentity.base.BaseResponse2;
import com.bytedance.auto.lite.dataentity.ugc.DataResult;
import com.bytedance.auto.lite.dataentity.ugc.FriendCount;
import com.bytedance.auto.lite.dataentity.ugc.UgcContent;
import com.bytedance.auto.lite.network.request.NetObserver;
import com.bytedance.auto.lite.player.data.Audio;
import com.bytedance.auto.lite.player.utils.AudioUtils;
import com.bytedance.auto.lite.user.R;
import com.bytedance.auto.lite.user.data.UserRepository;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class UserViewModel extends BaseViewModel {
    /**
     * 成功
     */
    public static final int MSG_OK = 0;
    /**
     * Codes posted to mMessageLiveData. The three end codes tell observers which list ran out, and
     * MSG_LOGIN_ERROR is posted only by loadFriendCount.
     */
    public static final int MSG_COLLECTION_LOAD_END = 1;
    public static final int MSG_LIKE_LOAD_END = 2;
    public static final int MSG_LOAD_ERROR = 3;
    public static final int MSG_LOGIN_ERROR = 4;
    public static final int MSG_DOUYIN_WORKS_LOAD_END = 6;

    private final String TAG = "UserViewModel";
    private MutableLiveData<List<UgcContent>> mCollectionListLiveData;
    private MutableLiveData<List<UgcContent>> mLikeListLiveData;
    /**
     * Its getter returns read-only LiveData, unlike the other lists, so only this class can set
     * its value.
     */
    private final MutableLiveData<List<UgcContent>> mDouYinWorksLiveData;
    private MutableLiveData<Integer> mMessageLiveData;
    private MutableLiveData<FriendCount> mFriendCountLiveData;
    /**
     * Paging state per list: collections send only an offset, likes send both an offset and a
     * cursor, and works send only a cursor.
     */
    private long mCollectOffset;
    private long mLikeOffset;
    private long mLikeCursor;
    private long mDouYinWorksCursor;

    public UserViewModel() {
        this.mCollectionListLiveData = new MutableLiveData<>();
        this.mLikeListLiveData = new MutableLiveData<>();
        this.mDouYinWorksLiveData = new MutableLiveData<>();
        this.mMessageLiveData = new MutableLiveData<>();
        this.mFriendCountLiveData = new MutableLiveData<>();
        this.mCollectOffset = 0;
        this.mLikeOffset = 0;
        this.mLikeCursor = 0;
        this.mDouYinWorksCursor = 0;
    }

    /**
     * Keeps only items whose view type is 1 and converts each one with AudioUtils.buildUserAudio,
     * keeping their order. An empty input gives an empty list, and a null input throws.
     */
    public List<Audio> getAudioList(List<UgcContent> list) {
        return list.stream()
                .filter(content -> content.getViewType() == 1)
                .map(AudioUtils::buildUserAudio)
                .collect(Collectors.toList());
    }

    public MutableLiveData<List<UgcContent>> getCollectionListLiveData() {
        return mCollectionListLiveData;
    }

    public LiveData<List<UgcContent>> getDouYinWorksLiveData() {
        return mDouYinWorksLiveData;
    }

    public MutableLiveData<FriendCount> getFriendCountLiveData() {
        return mFriendCountLiveData;
    }

    public MutableLiveData<List<UgcContent>> getLikeListLiveData() {
        return mLikeListLiveData;
    }

    public MutableLiveData<Integer> getMessageLiveData() {
        return mMessageLiveData;
    }

    /**
     * Builds a fresh list of three tab titles, read from string resources through the app context,
     * in the order added here.
     */
    public ArrayList<String> initTab() {
        ArrayList<String> mTabList = new ArrayList<>();
        mTabList.add(AndroidUtils.getAppContext().getString(R.string.douyin_works));
        mTabList.add(AndroidUtils.getAppContext().getString(R.string.collect_def));
        mTabList.add(AndroidUtils.getAppContext().getString(R.string.author_dig));
        return mTabList;
    }

    /**
     * 加载用户收藏列表
     */
    public void loadCollectionList() {
        // Requests the page after the stored collection offset. The response is unwrapped to its
        // data before it crosses to the main thread.
        UserRepository.getInstance().getUserCollectList(this.mCollectOffset)
                .subscribeOn(Schedulers.io())
                .map(response -> response.data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<DataResult>() {
                    @Override
                    protected void onAddDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        // On failure the offset is left alone, so the same page is requested again
                        // next time.
                        mMessageLiveData.setValue(MSG_LOAD_ERROR);
                        LogUtils.e(TAG, "loadCollectionList(), failed: " + e.getMessage());
                    }

                    @Override
                    protected void onSuccess(DataResult response) {
                        if (response != null && response.list != null) {
                            // A page is the last one when hasMore is false or the list is empty.
                            // hasMore true with items posts MSG_OK, and any other case posts
                            // MSG_COLLECTION_LOAD_END. The message is posted before the page is
                            // published.
                            if (!response.hasMore || response.list.isEmpty()) {
                                mMessageLiveData.setValue(MSG_COLLECTION_LOAD_END);
                            } else {
                                mMessageLiveData.setValue(MSG_OK);
                            }

                            mCollectionListLiveData.setValue(response.list);
                            mCollectOffset = response.offset;
                        } else {
                            // A null result or null list publishes an empty page, posts no message
                            // and keeps the offset.
                            mCollectionListLiveData.setValue(new ArrayList<>());
                        }
                    }
                });
    }

    /**
     * 加载用户抖音作品列表
     */
    public void loadDouYinWorksList() {
        // Pages works by cursor only, starting from the stored cursor.
        UserRepository.getInstance().getUserDouYinWorksList(this.mDouYinWorksCursor)
                .subscribeOn(Schedulers.io())
                .map(response -> response.data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<DataResult>() {
                    @Override
                    protected void onAddDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        // Unlike the other loaders, this one logs at debug level before posting
                        // the error code.
                        LogUtils.d(TAG, "loadDouYinWorksList(), onFailed" + e.toString());
                        mMessageLiveData.setValue(MSG_LOAD_ERROR);
                    }

                    @Override
                    protected void onSuccess(DataResult response) {
                        LogUtils.d(TAG, "loadDouYinWorksList(), onSuccess");
                        if (response != null && response.list != null) {
                            if (!response.hasMore || response.list.isEmpty()) {
                                mMessageLiveData.setValue(MSG_DOUYIN_WORKS_LOAD_END);
                            } else {
                                mMessageLiveData.setValue(MSG_OK);
                            }

                            // Raw items pass through UserRepository.buildUserDouYinWorksData
                            // before they are published. The cursor for the next request is taken
                            // from the response.
                            List<UgcContent> contentList = UserRepository.buildUserDouYinWorksData(response.list);
                            mDouYinWorksLiveData.setValue(contentList);
                            mDouYinWorksCursor = response.cursor;
                        } else {
                            mDouYinWorksLiveData.setValue(new ArrayList<>());
                        }
                    }
                });
    }

    /**
     * 加载用户好友数量
     */
    public void loadFriendCount() {
        // The whole response is kept rather than mapped to its data, because its error number is
        // checked before the counts are published.
        UserRepository.getInstance().getFriendCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<BaseResponse2<FriendCount>>() {
                    @Override
                    protected void onAddDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        // A failure is only logged: no status code is posted and the previous
                        // count stays.
                        LogUtils.e(TAG, "loadFriendCount(), failed: " + e.getMessage());
                    }

                    @Override
                    protected void onSuccess(BaseResponse2<FriendCount> response) {
                        if (response != null) {
                            int errNo = response.errno;
                            // 这两个错误码按登录错误处理
                            if (102000 == errNo || 102001 == errNo) {
                                mMessageLiveData.setValue(MSG_LOGIN_ERROR);
                                // Returning here means the counts in this response are never
                                // published.
                                return;
                            }

                            // A response without data leaves the last published count untouched.
                            if (response.data != null) {
                                mFriendCountLiveData.setValue(response.data);
                            }
                        }
                    }
                });
    }

    /**
     * 加载用户点赞列表
     */
    public void loadLikeList() {
        // Likes send both the stored offset and the stored cursor, and each successful page
        // replaces both.
        UserRepository.getInstance().getUserLikeList(mLikeOffset, mLikeCursor)
                .subscribeOn(Schedulers.io())
                .map(response -> response.data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<DataResult>() {
                    @Override
                    protected void onAddDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        mMessageLiveData.setValue(MSG_LOAD_ERROR);
                        LogUtils.e(TAG, "loadLikeList(), failed: " + e.getMessage());
                    }

                    @Override
                    protected void onSuccess(DataResult response) {
                        LogUtils.d(TAG, "loadLikeList(), onSuccess");
                        if (response != null && response.list != null) {
                            if (!response.hasMore || response.list.isEmpty()) {
                                // The same end rule as the other lists, posting MSG_LIKE_LOAD_END.
                                mMessageLiveData.setValue(MSG_LIKE_LOAD_END);
                            } else {
                                mMessageLiveData.setValue(MSG_OK);
                            }

                            mLikeListLiveData.setValue(response.list);
                            mLikeOffset = response.offset;
                            mLikeCursor = response.cursor;
                        } else {
                            mLikeListLiveData.setValue(new ArrayList<>());
                        }
                    }
                });
    }

    /**
     * Setting the offset back to zero makes the next loadCollectionList fetch the first page
     * again.
     */
    public void resetCollectOffset() {
        this.mCollectOffset = 0;
    }

    /**
     * Clears the works cursor so the next loadDouYinWorksList starts from the beginning.
     */
    public void resetDouYinWorksOffset() {
        this.mDouYinWorksCursor = 0;
    }

    /**
     * Both the offset and the cursor are cleared, because the like request sends both.
     */
    public void resetLikeOffset() {
        this.mLikeOffset = 0;
        this.mLikeCursor = 0;
    }
}
