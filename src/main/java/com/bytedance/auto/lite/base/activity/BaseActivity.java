/*
 * Base activity that adds analytics, screen scaling and lifecycle cleanup. onResume records the
 * time, and onPause reports how long the activity stayed visible. TeaAgent lifecycle calls run
 * only once AppLog has a device id. getResources rescales density on the main thread, onDestroy
 * disposes added Rx subscriptions and clears Glide's memory cache, and every startActivity
 * overload ends in one that catches launch errors.
 */
package com.bytedance.auto.lite.base.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.applog.Events;
import com.bytedance.auto.lite.base.eventbus.KeyUpEvent;
import com.ss.android.common.applog.TeaAgent;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {

	/**
	 * Upper bound in hours; stays of 10 hours or more are not reported.
	 */
	private static final int DURATION_TOP_LIMIT = 10;
	private String mSource = "unknown";
	private io.reactivex.disposables.CompositeDisposable mDisposableSet = new io.reactivex.disposables.CompositeDisposable();

	private long mResumeTime;

	/**
	 * Truncates to whole seconds, so a 12.7 s stay counts as 12 and any stay under one second
	 * counts as 0.
	 */
	private long getStayDurationSeconds() {
		return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - mResumeTime);
	}

	private boolean isStayDurationValid(long seconds) {
		// Rejects 0, meaning stays under one second, and anything reaching 36000 s. If onPause
		// runs while mResumeTime is still 0, the elapsed time is far over the limit and nothing is
		// sent.
		return seconds > 0 && seconds < TimeUnit.HOURS.toSeconds(DURATION_TOP_LIMIT);
	}

	protected void addDisposable(io.reactivex.disposables.Disposable disposable) {
		mDisposableSet.add(disposable);
	}

	public String getName() {
		return getClass().getSimpleName();
	}

	@Override
	public Resources getResources() {
		// Density is converted only on the main thread, with 960 as the design size, based on
		// width when the screen is wider than it is tall. Other threads get resources without this
		// conversion.
		if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
			AutoSizeCompat.autoConvertDensity(super.getResources(), 960, AutoSizeConfig.getInstance().getScreenWidth() > AutoSizeConfig.getInstance().getScreenHeight());
		}
		return super.getResources();
	}

	public String getSource() {
		return mSource;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// TeaAgent calls are skipped until AppLog has a device id (it is set up).
		if (TeaAgent.getServerDeviceId() != null) {
			TeaAgent.onActivityCreate(this);
		}
		parseParams(getIntent());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After dispose, the CompositeDisposable immediately disposes anything later passed to
		// addDisposable.
		mDisposableSet.dispose();
		com.bumptech.glide.Glide.get(this).clearMemory();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Posted for every key-up before super handles it, whether or not the activity consumes
		// the key.
		EventBus.getDefault().post(new KeyUpEvent(keyCode));
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		parseParams(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (TeaAgent.getServerDeviceId() != null) {
			TeaAgent.onPause(this);
		}
		// Computed after TeaAgent.onPause. The event carries the activity's full class name and
		// the seconds stayed, and is skipped when the duration check fails.
		long stayDurationSeconds = getStayDurationSeconds();
		if (isStayDurationValid(stayDurationSeconds)) {
			EventReporter.report(Events.EVENT_ACTIVITY_PAUSE, 2, map -> {
				map.put("activity", getClass().getName());
				map.put("duration", stayDurationSeconds);
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mResumeTime = System.currentTimeMillis();
		if (TeaAgent.getServerDeviceId() != null) {
			TeaAgent.onResume(this);
		}
	}

	protected void parseParams(Intent intent) {
		if (intent == null) {
			return;
		}
		String source = intent.getStringExtra("source");
		// A missing or empty extra keeps the previous source, so a new intent without one leaves
		// the old value; the starting value is "unknown".
		if (!TextUtils.isEmpty(source)) {
			mSource = source;
		}
	}

	@Override
	public void startActivity(Intent intent) {
		// Launch failures are printed and swallowed, and callers get no signal. The String and
		// Class overloads both end here, so they behave the same way.
		try {
			super.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void startActivity(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(intent);
	}

	protected void startActivity(Class<?> cls) {
		startActivity(cls, null);
	}

	protected void startActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}
}
