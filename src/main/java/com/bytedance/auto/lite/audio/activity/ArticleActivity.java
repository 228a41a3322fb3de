/*
 * Shows an article in a WebView next to the audio bar, with a collect control for it. The article
 * id comes first from the article_id query of the intent URI; afterwards the player's current item
 * can replace it. When the player connects or changes track, the page reloads for that item's
 * articleId and its collection status is checked again. One flag, mIsCollect, holds the collection
 * state. The collect button, the view model's LiveData, login events and the UGC operation all
 * read or write it; the UGC operation is registered only between onResume and onPause. Web
 * callbacks hide the loading text and swap between the page and a no-network view, and onPause
 * reports how long the page was shown.
 */
package com.bytedance.auto.lite.audio.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bytedance.auto.lite.account.AccountManager;
import com.bytedance.auto.lite.account.utils.UgcUtils;
import com.bytedance.auto.lite.adaption.func.ugc.IUgcOperation;
import com.bytedance.auto.lite.adaption.func.ugc.UgcCtrl;
import com.bytedance.auto.lite.adaption.func.ugc.UgcOrderConsumerLocal;
import com.bytedance.auto.lite.audio.R;
import com.bytedance.auto.lite.audio.vm.ArticleViewModel;
import com.bytedance.auto.lite.audiobar.AudioBarActivity;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.eventbus.AccountEvent;
import com.bytedance.auto.lite.base.ui.widget.TitleImageView;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.base.util.OptionalUtility;
import com.bytedance.auto.lite.player.data.AudioItem;
import com.bytedance.common.utility.NetworkUtils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 文章播放页
 */
public class ArticleActivity extends AudioBarActivity implements View.OnClickListener {
    private final String TAG = "ArticleActivity";

    /**
     * Text zoom in percent, so page text renders at its normal size.
     */
    private static final int ZOOM_SIZE_DEF = 100;

    private WebView mWebView;
    private LinearLayout mNoNetworkView;
    private ImageView mBackBtn;
    private ArticleViewModel mArticleViewModel;
    private ImageView mCollectBtn;
    private TextView mCollectText;
    private TextView mLoadText;
    /**
     * Set in onResume and read in onPause to measure how long the page was shown.
     */
    private long mEnterTime;

    /**
     * Null or empty after initView means no WebView or views were set up, which is why
     * openWebPage, updateCollect and onDestroy all check for null.
     */
    private String mGid;
    private boolean mIsCollect = false;
    /**
     * Set on a user tap, so a later login event with eventType 1 repeats the collect.
     */
    private boolean mClickUgcCollect = false;
    /**
     * The star and unstar callbacks let the registered UGC operation collect or uncollect the
     * current article.
     */
    private final IUgcOperation mUgcOperation = new UgcOrderConsumerLocal(false, null, null, this::star, this::unstar,
            null, null, null, null);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initView(Bundle savedInstanceState) {
        mArticleViewModel = new ViewModelProvider(this).get(ArticleViewModel.class);
        // Registration comes before the gid check, so it also happens on the early-return path;
        // onDestroy unregisters without any condition, which keeps the two balanced.
        EventBus.getDefault().register(this);
        Uri uri = getIntent().getData();
        if (uri != null) {
            mGid = uri.getQueryParameter("article_id"); // 从跳转参数中读取文章 gid
        }
        if (TextUtils.isEmpty(mGid)) {
            // Without a gid nothing below runs: no WebView, listeners or observer are set up.
            return;
        }
        FrameLayout frameLayout = findViewById(R.id.article_webView);
        // The WebView is built with the application context and added to the frame by code instead
        // of through the layout.
        mWebView = new WebView(getApplicationContext());
        frameLayout.addView(mWebView);
        mBackBtn = findViewById(R.id.back_btn);
        mCollectBtn = findViewById(R.id.collect_button);
        mCollectText = findViewById(R.id.collect_text);
        mLoadText = findViewById(R.id.loading_text);
        mNoNetworkView = findViewById(R.id.no_network_view);
        TextView retryText = findViewById(com.bytedance.auto.lite.base.R.id.tv_retry);
        mCollectBtn.setOnClickListener(this);
        mCollectText.setOnClickListener(this);
        mWebView.setFocusable(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setTextZoom(ZOOM_SIZE_DEF);
        mWebView.setLongClickable(true);
        // Returning true consumes every long press on the page.
        mWebView.setOnLongClickListener(v -> true);
        // The channel check decides which back control is shown and whether the left bar appears.
        if (AndroidUtils.isGQChannel()) {
            mBackBtn.setVisibility(View.GONE);
            View leftBarView = findViewById(R.id.gq_left_bar_view);
            leftBarView.setVisibility(View.VISIBLE);
            leftBarView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.black_light1));
        } else {
            mBackBtn.setVisibility(View.VISIBLE);
            TitleImageView titleImageView = findViewById(R.id.base_back_button);
            titleImageView.setVisibility(View.GONE);
        }
        mWebView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.black_light1));
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
        String url = "https://content-api.example/article/detail?adapter=stone-vehicle&appearance=dark&ui=pc&gid=" + mGid;
        mWebView.loadUrl(url);
        LogUtils.d(TAG, "load web page, gid: " + mGid);
        // Retry reloads the current gid and shows the loading text; onProgressChanged later hides
        // the no-network view once the network is available.
        retryText.setOnClickListener(v -> {
            String tmpUrl = "https://content-api.example/article/detail?adapter=stone-vehicle&appearance=dark&ui=pc&gid=" + mGid;
            mWebView.loadUrl(tmpUrl);
            mLoadText.setVisibility(View.VISIBLE);
        });
        addObserve();
    }

    @Override
    protected void onConnected() {
        // The favourite flag is taken from the item only when logged in, otherwise mIsCollect
        // keeps its earlier value; the page reloads only when a gid was set and the item's article
        // id differs.
        AudioItem audioItem = getAudioItem();
        if (audioItem != null) {
            if (AccountManager.instance().isLogin()) {
                mIsCollect = audioItem.isFavourite;
            }
            mArticleViewModel.checkArticleStatus(audioItem.mediaId);
            if (mGid != null && !TextUtils.isEmpty(audioItem.articleId) && !mGid.equals(audioItem.articleId)) {
                mGid = audioItem.articleId;
                openWebPage(mGid);
            }
        }
        updateCollect(mIsCollect);
    }

    @Override
    protected void onCurrentChanged(AudioItem item) {
        // The page reloads whenever the new item has an article id, even if it equals the one
        // shown.
        if (!TextUtils.isEmpty(item.articleId)) {
            mGid = item.articleId;
            openWebPage(mGid);
        }
        mArticleViewModel.checkArticleStatus(item.mediaId);
    }

    private void addObserve() {
        // The assignment inside the call keeps mIsCollect in step with the view model before the
        // button redraws.
        mArticleViewModel.getCollectionLiveData().observe(this, isCollect -> updateCollect(mIsCollect = isCollect));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.collect_button || v.getId() == R.id.collect_text) {
            mClickUgcCollect = true;
            doCollect();
        }
    }

    private void doCollect() {
        AudioItem audioItem = getAudioItem();
        if (audioItem == null) {
            return;
        }

        // A mediaId that does not parse as a long does nothing; otherwise the state flips only if
        // collect returns true, for example false becomes true and the button turns yellow and
        // saved.
        OptionalUtility.stringToLong(audioItem.mediaId)
                .filter(id -> UgcUtils.collect("toutiao", "article",
                            id, mIsCollect))
                .ifPresent(id -> updateCollect(mIsCollect = !mIsCollect));
    }

    private void star() {
        // star and unstar act only when the state differs, so a repeated command never toggles it
        // back.
        if (!mIsCollect) {
            doCollect();
        }
    }

    private void unstar() {
        if (mIsCollect) {
            doCollect();
        }
    }

    private void openWebPage(String gid) {
        if (mWebView == null) {
            return;
        }
        // The loading text shown here is hidden again by onPageFinished or by progress passing 80.
        mLoadText.setVisibility(View.VISIBLE);
        String url = "https://content-api.example/article/detail?adapter=stone-vehicle"
                + "&appearance=dark&ui=pc&gid=" + gid;
        mWebView.loadUrl(url);
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.d(TAG, "onPageFinished ");
            super.onPageFinished(view, url);
            hideLoadingView();
        }

        @Override
        public void onReceivedError(WebView view,
                                    WebResourceRequest request, WebResourceError error) {
            LogUtils.e(TAG, "onReceivedError");
            super.onReceivedError(view, request, error);
            // The no-network view replaces the page only when the network is really down; other
            // load errors leave the page visible.
            if (!NetworkUtils.isNetworkAvailable(ArticleActivity.this)) {
                mNoNetworkView.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    private void hideLoadingView() {
        // Hiding is delayed by one second (1000 ms) after the page reports it is done.
        mLoadText.postDelayed(() -> mLoadText.setVisibility(View.GONE), TimeUnit.SECONDS.toMillis(1));
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Above 80 percent the loading text is hidden only if it still shows the loading
            // string, and the page is restored if the network is back.
            if (newProgress > 80) {
                if (getResources().getString(R.string.content_loading).equals(mLoadText.getText().toString())) {
                    hideLoadingView();
                }
                if (NetworkUtils.isNetworkAvailable(ArticleActivity.this)) {
                    mNoNetworkView.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageLoginEvent(AccountEvent event) {
        if (1 == event.eventType && mClickUgcCollect) {
            doCollect();
        }
    }

    private void updateCollect(boolean isCollect) {
        // Null when no gid was given, since initView then never looked up the views.
        if (mCollectText == null) {
            return;
        }
        mCollectText.setTextColor(androidx.core.content.ContextCompat.getColor(this,
                isCollect ? R.color.color_yellow : R.color.text_color_level_2));
        mCollectBtn.setImageResource(
                isCollect ? R.mipmap.save : R.mipmap.unsave);
        mCollectText.setText(isCollect ? R.string.is_saved : R.string.collect_def);
    }

    @Override
    protected void onDestroy() {
        // 未传入文章 gid 时 WebView 未创建
        if (mWebView != null) {
            // The WebView is removed from its frame before being destroyed; removeAllViews clears
            // every child of that frame.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            parent.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Whole seconds since onResume; only values from 0 up to 18000 (five hours) are reported,
        // so 90 seconds is sent while a negative span is dropped.
        long duration = (System.currentTimeMillis() - mEnterTime)/1000;
        if (duration >= 0 && duration < 3600 * 5 ) {
            EventReporter.report("event_article_page", 2,
                map -> {
                    map.put("action", "show");
                    map.put("duration", duration);
                }
            );
        }
        // Unregistering while paused means UGC commands reach star and unstar only when this page
        // is in the foreground.
        UgcCtrl.INSTANCE.unregisterUgcOperation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEnterTime = System.currentTimeMillis();
        UgcCtrl.INSTANCE.registerUgcOperation(mUgcOperation);
    }

}
