/*
 * Shows a video's comments in a car-screen dialog, loads them page by page, and handles likes and
 * expanding or folding replies. showCommentDialog either creates the fragment or reuses the one it
 * finds by tag. The lifecycle then builds the views (onViewCreated) and the list and like
 * presenters (onActivityCreated through initPresenters), and refreshHeader sends the first page
 * request. Results come back through the ListView callbacks, which forward to the
 * CarplayCommentPresenter and reset the isLoadingMore and hasMore gates that loadMoreComments
 * checks. Reply rows use a lazily built CommentListPresenter that splices replies into the shared
 * CommentCache. Visibility changes are posted as VisibilityEvent on the EventBus and mirrored into
 * AutoPlayManager.
 */
package com.ss.android.ugc.aweme.carplay.comment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.ss.android.base.thread.executor.UiExecutor;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector;
import com.ss.android.ugc.aweme.base.util.DimenUtils;
import com.ss.android.ugc.aweme.base.util.ScreenUtils;
import com.ss.android.ugc.aweme.carplay.comment.adapter.CommentAdapter;
import com.ss.android.ugc.aweme.carplay.comment2.CarplayCommentPresenter;
import com.ss.android.ugc.aweme.carplay.main.AutoPlayManager;
import com.ss.android.ugc.aweme.carplay.voicecontrol.BackEvent;
import com.ss.android.ugc.aweme.comment.cache.CommentCache;
import com.ss.android.ugc.aweme.comment.params.CommentEvent;
import com.ss.android.ugc.aweme.comment.listener.CommentAdapterListener;
import com.ss.android.ugc.aweme.comment.callback.CommentStatusListener;
import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.comment.model.CommentCursor;
import com.ss.android.ugc.aweme.comment.model.CommentWrapper;
import com.ss.android.ugc.aweme.comment.list.CommentListCallback;
import com.ss.android.ugc.aweme.comment.list.CommentListPresenter;
import com.ss.android.ugc.aweme.comment.list.CommentListTask;
import com.ss.android.ugc.aweme.comment.list.CommentOperateCallback;
import com.ss.android.ugc.aweme.comment.list.CommentOperateTask;
import com.ss.android.ugc.aweme.comment.list.ICommentIdView;
import com.ss.android.ugc.aweme.comment.ui.CommentDividerDecoration;
import com.ss.android.ugc.aweme.comment.ui.CommentLoadingLayout;
import com.ss.android.ugc.aweme.comment.view.CommentView;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.common.LikeCommentEvent;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.common.adapter.FeedAdapter;
import com.ss.android.ugc.aweme.common.list.ListView;
import com.ss.android.ugc.aweme.common.widget.ListLoadWidget;
import com.ss.android.ugc.aweme.common.widget.WrapLinearLayoutManager;
import com.ss.android.ugc.aweme.discover.adapter.WrapperAdapter;
import com.ss.android.ugc.aweme.feed.event.ActionEvent;
import com.ss.android.ugc.aweme.feed.event.DataCallback;
import com.ss.android.ugc.aweme.feed.event.DataEvent;
import com.ss.android.ugc.aweme.feed.event.VisibilityEvent;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.format.NumberFormatter;
import com.ss.android.ugc.aweme.framework.a.ErrorHandler;
import com.ss.android.ugc.aweme.login.LoginCallbackUtils;
import com.ss.android.ugc.aweme.login.LoginNavigator;
import com.ss.android.ugc.aweme.net.cronet.monitor.NetworkMonitor;
import com.ss.android.ugc.aweme.net.cronet.monitor.NetworkStateListener;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.app.constants.EventTypes;
import com.ss.android.ugc.aweme.utils.MonitorReporter;
import com.ss.android.ugc.aweme.utils.RecyclerDiffKt;
import com.ss.android.ugc.aweme.utils.location.CityCodeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for the list, like and reply presenters and as the adapter's listener, so list
 * results and row actions for the open video come back to this fragment instance.
 */
public class CommentDialogFragment extends DialogFragment
        implements CommentAdapterListener, CommentView, ICommentIdView, FeedAdapter.AdapterCallback, ListView<Comment>, DataCallback, NetworkStateListener {

    /**
     * Replaced in onCreate by the serialized "comment_param" argument, and by showCommentDialog
     * when an existing fragment is reused for another video.
     */
    AwemeEventParams commentParam = new AwemeEventParams();

    /**
     * Set directly by showCommentDialog rather than passed through the arguments bundle. Every
     * read in this class handles null, falling back to a count of 0 or a null follower count and
     * familiar flag.
     */
    Aweme aweme;

    /**
     * Gate that stops overlapping load-more requests; set in loadMoreComments, cleared by
     * showData, showMoreData, showLoadMoreError and a regained network.
     */
    private boolean isLoadingMore;

    /**
     * True between show/showDialog and hideComment; onStart dismisses the dialog while it is
     * false, and a BackEvent only hides the dialog while it is true.
     */
    private boolean isShowing;

    /**
     * Created per view in onViewCreated and shared by listPresenter, the list model and the reply
     * presenter, so inserts and removals made through any of them show up in the same list.
     */
    protected CommentCache commentData;

    TextView titleView;
    /**
     * Inflated lazily by refreshHeader the first time comments turn out to be disabled; forbidView
     * stays null until then.
     */
    ViewStub forbidViewStub;
    View forbidView;
    RecyclerView recyclerView;
    TextView closeCommentView;
    CommentLoadingLayout loadingLayout;

    private CommentAdapter commentAdapter;
    private WrapperAdapter wrapperAdapter;

    private long lastStartTime;
    private CarplayCommentPresenter listPresenter;
    /**
     * Sends the first-page (type 1) and load-more (type 4) requests; rebuilt by initPresenters
     * whenever a reused dialog switches to another video.
     */
    CommentListCallback commentPresenter;

    /**
     * Sends like and unlike requests for single comments; rebuilt together with commentPresenter.
     */
    private CommentOperateCallback statsPresenter;
    /**
     * Built on the first reply request by getReplyPresenter and set to null by releasePresenters,
     * so the next reply request builds it again with the current video's parameters.
     */
    private CommentListPresenter replyPresenter;
    private String replyCid;
    private User replyUser;

    /**
     * The scroll listener ignores scrolling entirely while this is false.
     */
    boolean loadMoreEnabled = true;
    /**
     * Set to 40dp on the first downward scroll event; 0 means not yet computed.
     */
    int scrollThresholdPx = 0;
    /**
     * Downward scroll in pixels collected since the last threshold check.
     */
    int scrolledDistance = 0;
    /**
     * Target position of the last scroll-triggered load, so one list length triggers at most one
     * request from scrolling.
     */
    int lastLoadMorePosition = -1;
    /**
     * Taken from each data callback; once the server reports no more pages, loadMoreComments sends
     * nothing.
     */
    private boolean hasMore = true;
    /**
     * Not reassigned in this class, so the close button and the fraction-based width in onResume
     * are the branches taken.
     */
    private boolean useWideLayout = true;

    public CommentDialogFragment() {
        CarModelDetector.recordCarCheck("superappv2wide");
    }

    /**
     * Resets the list and loads the first page, or shows the closed state when comments are disabled.
     */
    private void refreshHeader() {
        // The adapter gets the profile-adjusted event type from resolveEventType rather than the
        // raw one.
        commentAdapter.commentParam = resolveEventType();
        // Clears the rows before the new request so a reused dialog does not show the previous
        // video's comments while loading.
        commentAdapter.setData(new ArrayList<>());
        commentAdapter.setCommentCache(commentData);
        // Uses the video's own statistics until a page arrives; showData and showMoreData then
        // replace the title with the count reported by commentPresenter. With no video or
        // statistics, the title shows 0.
        titleView.setText(getString(R.string.comment_total,
                NumberFormatter.format(aweme != null && aweme.getStatistics() != null
                        ? aweme.getStatistics().getComemntCount() : 0)));

        if (commentParam.isEnableComment()) {
            // Request type 1 loads the first page with a start cursor of 0 and the highlight ids
            // from the parameters. The familiar flag is sent as 1 or 0, or as null when there is
            // no video.
            commentPresenter.sendRequest(1, commentParam.getAwemeId(), 2, "",
                    commentParam.getInsertCids(), 0L, EventTypes.convert(commentParam.getEventType()),
                    CityCodeHelper.getCityCode(), aweme == null || aweme.getAuthor() == null ?
                            null : aweme.getAuthor().getFollowerCount(),
                    aweme != null ? aweme.isFamiliar() ? 1 : 0 :
                     null);
        } else {
            // 评论关闭/开放的ui展示状态
            if (forbidView == null) {
                // A ViewStub can be inflated only once, so the inflated view is kept and reused on
                // later calls.
                forbidView = forbidViewStub.inflate();
            }
            forbidView.setVisibility(View.VISIBLE);
            titleView.setText(getContext().getString(R.string.ad_comment_close_title));
            // No request is sent in this branch, so the loading layout is hidden here instead of
            // by a result callback.
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds fresh list and like presenters and binds the model before the view. The highlight ids
     * and label are written to the cache before the cache is handed to the list model, so the
     * first page is processed with them.
     */
    private void initPresenters() {
        commentPresenter = new CommentListCallback();
        CommentListTask commentListTask = new CommentListTask();
        // Seeds the task's count from the video's statistics, or 0 when they are missing.
        commentListTask.commentCount = aweme == null
                                || aweme.getStatistics() == null
                        ?
                        0
                        :
                        aweme.getStatistics().getComemntCount();
        commentPresenter.bindModel(commentListTask);
        if (commentData != null) {
            commentData.setHighlightId(commentParam.getInsertCids());
            commentData.setOperator(commentParam.getLabelType(), commentParam.getLabelText());
        }
        commentPresenter.getModel().setCommentCache(commentData);
        commentPresenter.bindView(this);

        statsPresenter = new CommentOperateCallback();
        statsPresenter.bindView(this);
        statsPresenter.bindModel(new CommentOperateTask());
    }

    /**
     * Detaches view and model from both presenters. Dropping replyPresenter makes
     * getReplyPresenter rebuild it with the new video's ids.
     */
    private void releasePresenters() {
        commentPresenter.unBindView();
        commentPresenter.unbindModel();
        statsPresenter.unBindView();
        statsPresenter.unbindModel();
        replyPresenter = null;
    }

    /**
     * Maps the "opus" and "collection" sources to the homepage that was viewed. For example,
     * "opus" on the user's own profile becomes "personal_homepage", and on another profile
     * "others_homepage"; any other type is returned unchanged.
     */
    private String resolveEventType() {
        String eventType = commentParam.getEventType();
        if ("opus".equals(eventType) || "collection".equals(eventType)) {
            if (commentParam.isMyProfile()) {
                eventType = "personal_homepage";
            } else {
                eventType = "others_homepage";
            }
        }
        return eventType;
    }

    /**
     * Returns null when the activity or video is missing, the activity is finishing, the call
     * comes within 300ms of the last accepted one, or an exception is thrown (including a
     * ClassCastException when the activity is not a FragmentActivity). For example, calls at
     * 1000ms and 1250ms elapsed time reject the second, because the delta is 250.
     */
    public static CommentDialogFragment showCommentDialog(Activity activity,
                                                          Aweme aweme,
                                                          AwemeEventParams commentParam) {

        if (activity == null || aweme == null) {
            return null;
        }
        if (activity.isFinishing()) {
            return null;
        }

        long curTime = SystemClock.elapsedRealtime();
        long delta = curTime - lastShowTime;
        if (delta <= 300) {
            return null;
        }
        // Recorded before any fragment work, so a call that later fails still starts a new 300ms
        // window.
        lastShowTime = curTime;

        try {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            // Looks up the same tag that show() registers below. onDismiss does not call the
            // superclass, so a dismissed dialog's fragment stays findable here.
            CommentDialogFragment cf = (CommentDialogFragment) fm.findFragmentByTag("comment_fragment_tag");
            if (cf == null) {
                Bundle args = new Bundle();
                args.putSerializable("comment_param", commentParam);
                cf = new CommentDialogFragment();
                cf.setArguments(args);
                cf.aweme = aweme;
                cf.show(fm, "comment_fragment_tag");
            } else {
                cf.aweme = aweme;
                // Compared before commentParam is overwritten on the next line; afterwards both
                // ids would be equal.
                boolean idChanged = !TextUtils.equals(commentParam.getAwemeId(), cf.commentParam.getAwemeId());
                cf.commentParam = commentParam;
                if (cf.listPresenter != null) {
                    cf.listPresenter.awemeId = commentParam.getAwemeId();
                }
                // reload when the aweme changed or the list is still empty
                if (idChanged || cf.recyclerView.getChildCount() == 0) {
                    // The old presenters are unbound before new ones are built, and refreshHeader
                    // runs last because it sends its request through the new commentPresenter.
                    cf.releasePresenters();
                    cf.initPresenters();
                    cf.refreshHeader();
                }
                cf.showDialog();
            }

            return cf;
        } catch (Exception e) {
            ErrorHandler.handleException("", e);
        }
        return null;
    }

    /**
     * Static, so the 300ms throttle applies across all instances, not per fragment.
     */
    private static long lastShowTime;

    /**
     * Re-shows the existing dialog of a reused fragment; does nothing before onCreateDialog has
     * created a dialog.
     */
    private void showDialog() {
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.show();
            isShowing = true;
            EventBus.getDefault().post(new VisibilityEvent(1));
            AutoPlayManager.markCommentExpanded();
        }
    }

    @SuppressLint({"RtlHardcoded"})
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Presenters come first because refreshHeader at the end of this method uses
        // commentPresenter. The views it touches were assigned earlier in onViewCreated.
        initPresenters();

        LinearLayoutManager layoutManager = new WrapLinearLayoutManager(getContext());
        layoutManager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(
                new CommentDividerDecoration(getContext(), R.drawable.comment_divider_in_black));

        // The adapter starts with no data; refreshHeader replaces it with an empty list before the
        // first request.
        commentAdapter = new CommentAdapter(null, this, this, recyclerView, commentParam);
        commentAdapter.setLoadMoreCallback(this);
        // The RecyclerView is given the wrapper, while the presenters work with the inner
        // CommentAdapter.
        wrapperAdapter = new WrapperAdapter<>(commentAdapter);
        recyclerView.setAdapter(wrapperAdapter);

        refreshHeader();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        getActivity();
        // Cancel is reported as "click_shadow" before the dialog is closed.
        EventLogger.logEvent("close_comment", "click_shadow", 0, 0);
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            commentParam = (AwemeEventParams) args.getSerializable("comment_param");
        }
        // Later checks override earlier ones, so a vertical screen gets the vertical theme even on
        // an overseas car.
        int themeInt = R.style.carplay_comment;
        if (CarModelDetector.isOverseasCarMaker()) {
            themeInt = R.style.carplay_comment_ford;
        }
        if (CarModelDetector.isVerticalScreen()) {
            themeInt = R.style.carplay_vertical_comment;
        }
        setStyle(DialogFragment.STYLE_NORMAL, themeInt);
        // Registered here and unregistered in onDestroyView, together with the network listener on
        // the next line.
        EventBus.getDefault().register(this);
        NetworkMonitor.addListener(this);
    }

    /**
     * Static, so the metrics measured by the first dialog are reused by later instances.
     */
    private static int screenWidth, screenHeight, statusBarHeight, navigationBarHeight;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Dialog dialog = new Dialog(activity, getTheme());
        final Window window = dialog.getWindow();
        // screen metrics are computed once and shared by all instances
        if (screenWidth <= 0 || statusBarHeight <= 0) {
            screenWidth = UIUtils.getScreenWidth(activity);
            screenHeight = UIUtils.getScreenHeight(activity);
            // statusBarHeight actually receives the content height, and onResume uses it as the
            // dialog's height.
            statusBarHeight = ScreenUtils.getContentHeight(activity);
            navigationBarHeight = ScreenUtils.getScreenHeight() - UIUtils.getScreenHeight(activity);
        }

        if (window != null) {
            // With SOFT_INPUT_ADJUST_NOTHING, the dialog keeps its size and position when the
            // keyboard opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is looked up at runtime from its resource name through the application,
        // not from a compiled R reference.
        return inflater
                               .inflate(AwemeApplication.getInstance()
                                                .getCustomResource("carplay_comment_dialog"),
                                 container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Also unregisters the login callback that onResume registers each time the fragment
        // resumes.
        releasePresenters();
        LoginCallbackUtils.unregister(this);
        EventBus.getDefault().unregister(this);
        NetworkMonitor.removeListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Hides instead of removing the fragment, which lets showCommentDialog reuse this instance
        // later.
        hideComment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unchecked")
    public void onEvent(DataEvent event) {
        // A type 1 event replaces all rows with the event's data; other types are ignored.
        FeedAdapter adapter = (CommentAdapter) listPresenter.getAdapter();
        if (event.type == 1) {
            adapter.setData(event.data);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (Intrinsics.areEqual("Northwind", "Eastgate")) {
            Window window = getDialog().getWindow();

            if (window != null) {
                window.setGravity(Gravity.END | Gravity.TOP);
                window.setLayout((int) (UIUtils.getScreenWidth(getContext()) * 0.3),
                        WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered on every resume; onDestroyView unregisters it.
        LoginCallbackUtils.register(this);

        final Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            int gravity = Gravity.END | Gravity.BOTTOM;
            // The wide layout takes its width as a fraction resource of the cached screen width.
            // Otherwise 0.4 is used, for example 0.4 × 1920 = 768px.
            double widthRatio = useWideLayout ? getContext().getResources()
                    .getFraction(R.fraction.feed_v2_wide_guide_line_reverse_percent, 1, 1) : 0.4;
            wlp.width = (int) (widthRatio * screenWidth);
            wlp.height = statusBarHeight;
            // With bottom gravity, y is the distance lifted from the bottom edge.
            wlp.y = (int) getResources().getDimension(R.dimen.ame_global_padding_bottom);
            if (CarModelDetector.isVerticalScreen()) {
                wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // On vertical screens the dialog spans the full width and 60% of the height; for
                // example, a 1920px screen height gives 1152px.
                wlp.height = (int) (screenHeight * 0.60);
                gravity = Gravity.END | Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
            } else if (Objects.requireNonNull(getContext()).getResources().getBoolean(R.bool.support_screen_split) &&
                               !useWideLayout) {
                // On split-screen capable screens with the narrow layout, the width is 30% of the
                // current screen width, measured again rather than taken from the cached metrics.
                wlp.width = (int) (UIUtils.getScreenWidth(getContext()) * 0.3);
            }
            wlp.gravity = gravity;

            window.setAttributes(wlp);
        }
    }

    @Override
    public void onStart() {
        try {
            super.onStart();

            // If the framework starts a dialog that was never shown through show/showDialog, for
            // example after recreation, it is dismissed at once. Exceptions from this block are
            // swallowed.
            if (!isShowing) {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } catch (Throwable throwable) {

        }
        // Start of the stay-time interval that onStop reports.
        lastStartTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        // Logs the visible time in milliseconds; for example, a start at 10000 and a stop at 25000
        // sends "15000".
        EventLogger.onEvent(MobClick.obtain()
                .setEventName("stay_time")
                .setLabelName("comment_page")
                .setExtValueString(commentParam.getAwemeId())
                .setValue(String.valueOf(System.currentTimeMillis() - lastStartTime)));
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadingLayout = view.findViewById(R.id.comment_loading_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        titleView = view.findViewById(R.id.title);
        forbidViewStub = view.findViewById(R.id.forbid_view_stub);
        if (useWideLayout) {
            closeCommentView = view.findViewById(R.id.close_comment_txt);
            // The close button is only wired in the wide layout; otherwise closeCommentView stays
            // null.
            closeCommentView.setOnClickListener(v -> onCloseClicked(v));
        }
        // A new cache is created for each view and handed to listPresenter here and to the list
        // model in initPresenters.
        commentData = new CommentCache();
        listPresenter = new CarplayCommentPresenter(getActivity(), commentParam.getAwemeId(), loadingLayout,
                recyclerView, commentData);
        ListLoadWidget.Listener retryListener = new ListLoadWidget.Listener() {
            @Override
            public void onRetry() {
                // Retry repeats the first-page request from refreshHeader, but skips it when the
                // parameters mark comments as closed.
                if (!commentParam.isCommentClose()) {
                    commentPresenter.sendRequest(1, commentParam.getAwemeId(), 2, "",
                            commentParam.getInsertCids(), 0L,
                            EventTypes.convert(commentParam.getEventType()),
                            CityCodeHelper.getCityCode(), aweme == null || aweme.getAuthor() == null ?
                                                          null : aweme.getAuthor().getFollowerCount(),
                            aweme != null ? aweme.isFamiliar() ? 1 : 0 :
                            null);
                }
            }
        };
        ListLoadWidget loadWidget = listPresenter.loadWidget;
        if (loadWidget != null) {
            // The listener is attached only if the presenter created a load widget.
            loadWidget.setListener(retryListener);
        }
        recyclerView.setItemViewCacheSize(10);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!loadMoreEnabled) {
                    return;
                }

                // Only right- or downward movement is counted, so scrolling back up never triggers
                // a load.
                if (dx >= 0 && dy >= 0) {
                    if (scrollThresholdPx == 0) {
                        scrollThresholdPx = DimenUtils.dpToPx(40.0);
                    }
                    scrolledDistance += dy;
                    // The list is checked only after more than 40dp of downward scrolling, and the
                    // counter resets on every check, whether or not a request is sent.
                    if (scrolledDistance > scrollThresholdPx) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // lastLoadMorePosition记录最后一次请求的位置
                        // trigger loading 6 items before the end of the list
                        int targetPosition = layoutManager.getItemCount() - 1 - 6;
                        int lastPosition = layoutManager.findLastVisibleItemPosition();
                        // For example, with 60 items the target is 53. Once position 53 or later
                        // is visible and 53 was not the last target, one request is sent; a later
                        // request needs new rows that move the target.
                        if ((layoutManager.getChildCount() > 0) && (lastPosition >= targetPosition)
                                    && lastLoadMorePosition != targetPosition) {
                            lastLoadMorePosition = targetPosition;
                            Logger.i("qrv-loadmore", "scroll to loadmore");
                            loadMoreComments();
                        }
                        scrolledDistance = 0;
                    }
                }
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Mirrors showDialog for the first display: the flag, the visibility broadcast and the
        // auto-play marker.
        isShowing = true;
        EventBus.getDefault().post(new VisibilityEvent(1));
        AutoPlayManager.markCommentExpanded();
    }

    @Override
    public final void loadMore() {
        // Reached through the adapter's load-more callback, and held back by the same gates as
        // scroll-triggered loading.
        loadMoreComments();
    }

    final void loadMoreComments() {
        Logger.i("qrv-loadmore", "mIsLoadMore value is " + isLoadingMore);
        // Both flags gate the request: isLoadingMore is cleared when a page or error arrives and
        // when the network comes back, and hasMore is taken from every data callback.
        if (!isLoadingMore && hasMore) {
            // Set before sending so the scroll listener and the adapter callback cannot queue a
            // second request for the same page.
            isLoadingMore = true;
            if (commentPresenter != null) {
                // 4:loadMore
                commentPresenter.sendRequest(4, commentParam.getAwemeId(), 2, "",
                        "", 0L,
                        EventTypes.convert(commentParam.getEventType()),
                        CityCodeHelper.getCityCode(), aweme == null || aweme.getAuthor() == null ?
                                                      null : aweme.getAuthor().getFollowerCount(),
                        aweme != null ? aweme.isFamiliar() ? 1 : 0 :
                        null);
            }
        }
    }

    public final void hideComment() {
        Dialog dialog = getDialog();
        // Does nothing when there is no dialog, so the flag and the broadcast stay unchanged.
        if (dialog != null) {
            dialog.dismiss();
            isShowing = false;
            EventBus.getDefault().post(new VisibilityEvent(0));
            // clear the comment-visible bit of the auto-play state
            synchronized (AutoPlayManager.lock) {
                // Clearing bit 2 leaves the other state bits as they are; for example, state 3
                // becomes 1.
                AutoPlayManager.state &= ~2;
                Logger.d("AutoPlayManager", "comment is hide, mState=" + AutoPlayManager.state);
            }
        }
    }

    @Override
    public final void onCommentIdReady(String cid) {
        // -1 tells the adapter that no like or unlike was queued for this id.
        int actionWhenReady = -1;
        if (pendingStatusMap.containsKey(cid)) {
            actionWhenReady = pendingStatusMap.get(cid);
            // Each queued action is applied once; a second callback for the same id gets -1.
            pendingStatusMap.remove(cid);
        }
        CommentAdapter commentAdapter = (CommentAdapter) listPresenter.getAdapter();
        if (commentAdapter != null) {
            commentAdapter.applyPendingStatus(cid, actionWhenReady);
        }
    }

    @Override
    public final void showLoadError(Exception e) {
        listPresenter.showLoadError(e);
        // Only the first-page failure is reported to the monitor; load-more failures are not.
        MonitorReporter.INSTANCE.reportFetchComments(false, e);
    }

    @Override
    public final void showLoading() {
        listPresenter.showLoading();
    }

    @Override
    public final void showLoadMoreError(Exception e) {
        // Clearing the gate lets the next scroll or adapter callback try the page again.
        this.isLoadingMore = false;
        listPresenter.showLoadMoreError(e);
    }

    @Override
    public final void showRefreshing() {
        listPresenter.showRefreshing();
    }

    @Override
    public final void showEmpty() {
        listPresenter.showEmpty();
    }

    @Override
    public final void showData(List<Comment> data, boolean hasMore) {
        // hasMore and the gate are reset before the presenter renders, so loads triggered while
        // rendering are not blocked.
        this.hasMore = hasMore;
        this.isLoadingMore = false;
        listPresenter.showData(data, hasMore);
        titleView.setText(
                getString(R.string.comment_total,
                        NumberFormatter.format(commentPresenter.getCommentCount())));
    }

    @Override
    public final void showLoadMoreEnd() {
        listPresenter.showLoadMoreEnd();
    }

    @Override
    public final void showMoreData(List<Comment> data, boolean hasMore) {
        this.hasMore = hasMore;
        this.isLoadingMore = false;
        listPresenter.showMoreData(data, hasMore);
        titleView.setText(getString(R.string.comment_total,
                NumberFormatter.format(commentPresenter.getCommentCount())));
        // Successful fetches are reported only from the load-more path.
        MonitorReporter.INSTANCE.reportFetchComments(true, null);
    }

    @Override
    public final void showRefreshData(List<Comment> data, boolean hasMore) {
        // Unlike showData, a refresh leaves isLoadingMore unchanged.
        this.hasMore = hasMore;
        listPresenter.showRefreshData(data, hasMore);
    }

    @Override
    public final void showRefreshError(Exception e) {
        listPresenter.showRefreshError(e);
    }

    @Override
    public final void removeComments(String parentCid, List<Comment> deleteReplies) {
        CarplayCommentPresenter presenter = listPresenter;
        if (TextUtils.isEmpty(parentCid) || CollectionUtils.isEmpty(deleteReplies)) {
            return;
        }

        CommentAdapter adapter = (CommentAdapter) presenter.getAdapter();
        // Type 11 is the kind passed for locating the parent row; a missing adapter gives -1.
        int parentPosition = adapter == null ? -1 : adapter.findPosition(parentCid, 11);
        // Returns when there are more replies than rows above the parent; for example, a parent at
        // 2 with 3 replies gives -1 and nothing is removed.
        if ((parentPosition - deleteReplies.size()) < 0) {
            return;
        }
        List<Comment> comments = adapter.getData();
        comments.get(parentPosition);
        // snapshot the current items so the diff can be dispatched afterwards
        List<Comment> oldData = CarplayCommentPresenter.copyComments(adapter);
        List<Comment> data = presenter.commentCache.comments;
        if (data != null) {
            data.removeAll(deleteReplies);
        }
        // Compares the snapshot with the adapter's current data and dispatches only the removed
        // rows.
        RecyclerDiffKt.dispatchDiff(adapter, oldData, adapter.getData());
    }

    @Override
    public final void insertReplies(String parentCid, final List<Comment> appendReplies) {
        CarplayCommentPresenter presenter = listPresenter;
        if (TextUtils.isEmpty(parentCid) || CollectionUtils.isEmpty(appendReplies)) {
            return;
        }

        CommentAdapter adapter = (CommentAdapter) presenter.getAdapter();
        int parentPosition = adapter == null ? -1 : adapter.findPosition(parentCid, 11);
        // Nothing is inserted when the parent row is not found or the presenter has no cache.
        if (parentPosition < 0 || presenter.commentCache == null) {
            return;
        }
        List<Comment> comments = adapter.getData();
        comments.get(parentPosition);

        List<Comment> oldData = CarplayCommentPresenter.copyComments(adapter);
        CommentCache cache = presenter.commentCache;
        if (parentPosition >= 0 && appendReplies != null
                && !CollectionUtils.isEmpty(cache.comments)) {
            // The adapter position is used as an index into the cache list, so both must list the
            // same rows in the same order.
            Comment parentItem = cache.comments.get(parentPosition);
            if (parentItem instanceof CommentCursor) {
                // Replies are inserted only when the row at that position is a cursor (the
                // reply-loading row), and they go in at its index. For example, a cursor at 5 with
                // 3 replies puts the replies at 5 to 7 and moves the cursor to 8.
                cache.comments.addAll(parentPosition, appendReplies);

                try {
                    // The cursor's id is parsed as an index into the wrapper list. Any failure
                    // here (a non-numeric id or a missing wrapper) is only printed, and the rows
                    // inserted above stay in place.
                    CommentWrapper wrapper = cache.commentWrappers.get(Integer.parseInt(parentItem.cid));
                    // Skips the append when the wrapper already holds all of these replies, so a
                    // repeated page does not duplicate them.
                    if (!wrapper.replies.containsAll(appendReplies)) {
                        wrapper.replies.addAll(appendReplies);
                    }
                    cache.markCached(appendReplies);
                    cache.putReplies(wrapper.comment.cid, appendReplies);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // Runs even when nothing was inserted; the diff is then empty.
        RecyclerDiffKt.dispatchDiff(adapter, oldData, adapter.getData());
    }

    private CommentListPresenter getReplyPresenter() {
        if (replyPresenter == null) {
            // Takes the author and video ids from the current parameters; the follower count and
            // familiar flag come from the video, or null without one.
            CommentListPresenter presenter = replyPresenter = new CommentListPresenter(
                    commentParam.getAuthorId(), commentParam.getAwemeId());
            presenter.eventType = commentParam.getEventType();
            presenter.followerCount =
                    aweme == null || aweme.getAuthor() == null ? null : aweme.getAuthor().getFollowerCount();
            replyPresenter.familiar = aweme != null ? aweme.isFamiliar() ? 1 : 0 : null;
            // Shares this fragment's cache, so fetched replies land in the same list that
            // insertReplies and removeComments change.
            replyPresenter.cache = commentData;
            replyPresenter.getModel().setCommentCache(replyPresenter.cache);
            replyPresenter.insertCids = commentParam.getInsertCids();
            replyPresenter.callback = this;
            // Loaded replies are inserted under their reply button row.
            replyPresenter.listener2 = this::insertReplies;
        }
        return replyPresenter;
    }

    @Override
    public final void onReplyRequest(CommentCursor cursor,
                                     CommentStatusListener statusListener) {
        CommentListPresenter presenter = getReplyPresenter();

        // ignore the request while a load (status 3) is in progress
        if (cursor != null && statusListener != null
                    && (presenter.statusListener == null || presenter.statusListener.getReplyStatus() != 3)) {
            presenter.cursor = cursor;
            presenter.statusListener = statusListener;

            switch (cursor.status) {
                case 0:
                    // tryStartLoading(3) decides whether a fetch starts. Type 1 fetches the first
                    // reply page from the cursor's server position.
                    if (presenter.tryStartLoading(3)) {
                        String tag = presenter.insertCids;
                        CommentCache mUserCache = presenter.cache;
                        // The highlight ids are sent only when the cache matches them to this
                        // cursor's insertCid; otherwise an empty string is sent.
                        if (mUserCache != null && !mUserCache.matchesInsertCid(tag, cursor.insertCid)) {
                            tag = "";
                        }
                        // 1:init
                        int type = 1;
                        presenter.fetchReplies(type, cursor, cursor.serverCursor, tag,
                                EventTypes.convert(presenter.eventType),
                                CityCodeHelper.getCityCode(), presenter.followerCount, presenter.familiar);
                    }
                    break;
                case 1:
                    if (presenter.tryStartLoading(3)) {
                        String tag = presenter.insertCids;
                        CommentCache mUserCache = presenter.cache;
                        if (mUserCache != null && !mUserCache.matchesInsertCid(tag, cursor.insertCid)) {
                            tag = "";
                        }
                        // 4:loadMore
                        int type = 4;
                        presenter.fetchReplies(type, cursor, cursor.serverCursor, tag,
                                EventTypes.convert(presenter.eventType),
                                CityCodeHelper.getCityCode(), presenter.followerCount, presenter.familiar);
                    }
                    break;
                case 2:
                    if (presenter.callback != null) {
                        CommentCache mUserCache = presenter.cache;
                        if (mUserCache != null) {
                            List<Comment> comments = mUserCache.getReplies(cursor.cid);
                            // Folds the thread back to foldThreshold replies. For example, a
                            // threshold of 3 with 10 cached replies removes the last 7 and sets
                            // the loaded count to 3; a threshold larger than the list removes
                            // nothing.
                            if (comments != null && (int) presenter.cursor.foldThreshold >= 0
                                        && (int) presenter.cursor.foldThreshold <= comments.size()) {
                                List<Comment> pageList = comments.subList(
                                        Math.min((int) presenter.cursor.foldThreshold, comments.size()), comments.size());
                                presenter.callback.removeComments(presenter.getCommentId(), pageList);
                                presenter.cursor.setLoadedCount((int) presenter.cursor.foldThreshold);
                            }
                        }
                    }
                    if (presenter.statusListener != null) {
                        // Resets the row's reply status to 0 whether or not anything was folded.
                        presenter.statusListener.setReplyStatus(0);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onLikeClick(Comment comment) {
        // Checks run in order: network first, then login, and only then the comment, so a null
        // comment still produces the toast or the login prompt.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            DmtToast.makeNegativeToast(getActivity(), R.string.network_unavailable).show();
            return;
        }

        // login
        if (!UserManager.inst().isLogin()) {
            LoginNavigator.recordLoginClick("click_like");
            // Posted sticky so the like action is still available to subscribers that register
            // after the login screen.
            EventBus.getDefault().postSticky(new ActionEvent("like", resolveEventType()));

            LoginCallbackUtils.startLogin(((Activity) getContext()));
            return;
        }

        if (comment == null) {
            return;
        }
        if (statsPresenter != null && statsPresenter.isBindView()) {
            // Sends "2" to unlike when userDigged is non-zero, otherwise "1" to like.
            statsPresenter.sendRequest(comment.cid, commentParam.getAwemeId(),
                    String.valueOf(comment.userDigged != 0 ? 2 : 1));
        }
        if (comment.user != null) {
            replyUser = comment.user;
        }
        replyCid = comment.cid;
    }

    private void onCommentLike(CommentEvent event) {
        String[] params = (String[]) event.payload;

        // The payload must hold exactly 5 strings: comment id, video id, action, item id and
        // author tag. Any other length is ignored.
        if (params != null && params.length == 5) {
            String itemId = params[3];
            String tag = params[4];

            if (statsPresenter != null && statsPresenter.isBindView()) {
                // The row takes the new state once the server took it (onCommentIdReady).
                pendingStatusMap.put(params[0], "1".equals(params[2]) ? 1 : 2);
                statsPresenter.sendRequest(params[0], params[1], params[2]);
            }

            // Only likes are logged, not unlikes. Tag "1" logs as author, "2" as following,
            // anything else as common.
            if (params[2].equals("1")) {
                String authorType = "common";
                if (tag.equals("1")) {
                    authorType = "author";
                } else if (tag.equals("2")) {
                    authorType = "following";
                }
                JSONObject verification_type = new JSONObject();
                try {
                    verification_type.put("attribute", authorType);
                } catch (JSONException e) {
                    //ignore
                }
                getContext();
                UiExecutor.execute(new LikeCommentEvent("like_comment", commentParam.getEventType(),
                        commentParam.getAwemeId(), itemId, verification_type));
            }
        }
    }

    private void retryLike(CommentEvent event) {
        // Runs after the login flow returns and proceeds only if the user actually logged in.
        if (UserManager.inst().isLogin()) {
            onCommentLike(event);
        }
    }

    @Override
    public final void accept(Object value) {
        CommentEvent event = (CommentEvent) value;
        // Only type 2 events are handled here; other values and null are ignored.
        if (event != null
                    && event.type == 2) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                UIUtils.displayToast(getActivity(), R.string.network_unavailable);
                return;
            }

            //login
            if (!UserManager.inst().isLogin()) {
                // The retry runs retryLike after login instead of repeating these network and
                // login checks.
                LoginCallbackUtils.requireLogin(getActivity(), getClass(), () -> retryLike(event));
                LoginNavigator.recordLoginClick("click_type_comment");
                return;
            }
            onCommentLike(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackEvent event) {
        // Voice and back events close the dialog only while it is shown.
        if (isShowing) {
            hideComment();
        }
    }

    private void onCloseClicked(View view) {
        hideComment();
    }

    @Override
    public final void onNetworkStateChanged(NetworkMonitor.NetworkState newState) {
        // A regained network clears the gate while the fragment is visible to the user, so a
        // load-more that never got a response does not block the next one.
        if (newState == NetworkMonitor.NetworkState.NetworkAvailable
                    && getUserVisibleHint()) {
            isLoadingMore = false;
        }
    }

    /**
     * Maps a comment id to its queued action (1 for like, 2 for unlike); onCommentLike fills it
     * and onCommentIdReady consumes it.
     */
    private final Map<String, Integer> pendingStatusMap = new HashMap<>(5);
}
