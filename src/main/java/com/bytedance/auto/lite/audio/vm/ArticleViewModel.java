/*
 * Asks the UGC service whether an article is favourited and publishes the answer as a Boolean
 * through a lazily created LiveData. checkArticleStatus builds the request through UgcUtils, runs
 * it on the IO scheduler and handles the response on the main thread. Only a success carrying at
 * least one status item changes the value; failures are only logged.
 */
package com.bytedance.auto.lite.audio.vm;

import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.auto.lite.account.utils.UgcUtils;
import com.bytedance.auto.lite.base.mvvm.BaseViewModel;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.dataentity.base.BaseResponse2;
import com.bytedance.auto.lite.dataentity.ugc.UgcStatus;
import com.bytedance.auto.lite.network.request.NetObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * @brief 文章详情页viewModel
 */
public class ArticleViewModel extends BaseViewModel {
    private static final String TAG = "ArticleViewModel";

    private MutableLiveData<Boolean> mCollectionLiveData;

    /**
     * @brief 校验当前文章是否已被收藏
     * @param groupId groupId
     */
    public void checkArticleStatus(String groupId) {
        Observable<BaseResponse2<UgcStatus>> observable = UgcUtils.getCheckUgcStatusObservable("article", groupId);
        // A null observable means no request could be built, and the LiveData is then left
        // untouched.
        if (observable == null) {
            return;
        }

        // The request runs on the IO scheduler, and results are delivered on the main thread,
        // which is what lets onSuccess use setValue, since LiveData allows that call only on the
        // main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<BaseResponse2<UgcStatus>> () {
                    @Override
                    protected void onAddDisposable(Disposable b) {
                    }

                    @Override
                    protected void onSuccess(BaseResponse2<UgcStatus> baseResponse2) {
                        List<UgcStatus.UgcItem> ugcItemList = baseResponse2.data.ugcItemList;

                        if (ugcItemList == null || ugcItemList.isEmpty()) {
                            return;
                        }

                        // Only the first status item counts: favourite equal to 1 gives true, and
                        // any other value gives false.
                        getCollectionLiveData().setValue(baseResponse2.data.ugcItemList.get(0).favourite == 1);
                    }

                    @Override
                    protected void onFailed(Throwable throwable) {
                        LogUtils.e(TAG, "checkArticleStatus(), onFailed: " + throwable.getMessage());
                    }
                });
    }

    /**
     * Created on the first call, so observers and checkArticleStatus share one instance.
     */
    public MutableLiveData<Boolean> getCollectionLiveData() {
        if (mCollectionLiveData == null) {
            mCollectionLiveData = new MutableLiveData<>();
        }

        return mCollectionLiveData;
    }
}
