/*
 * Reports the start and end of a video view. Callers set the category, group id, vid, percent and
 * position, then call begin(), which stamps the start time and sends a begin event. Later,
 * finish() measures the duration from that start and sends a finish event plus a separate JSON
 * report to the videoShow endpoint. Every upload first requests an access token through
 * RequestManager and runs on the io scheduler. Instance fields carry values from begin() to
 * finish(), so begin() must run first on the same instance.
 */
package com.bytedance.auto.lite.report;

import io.reactivex.schedulers.Schedulers;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.network.util.ApiUtils;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.dataentity.base.BaseResponse;
import com.bytedance.auto.lite.network.apiservice.ApiServer;
import com.bytedance.auto.lite.network.request.NetObserver;
import com.bytedance.auto.lite.network.request.RequestManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;


import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 西瓜数据上报
 */

public final class XiGuaReport {

	private final String TAG = "XiGuaReport";

	/**
	 * Internal codes that select the endpoint in report(HashMap, String, int).
	 */
	private final int ACTION_BEGIN = 0;
	private final int ACTION_FINISH = 1;

	private String mCategory;
	private long mGroupId;
	private String mVid;
	/**
	 * Defaults to list when setPosition is not called.
	 */
	private String mPosition = "list";
	private int mPercent;
	private long mStartTime;
	private CompositeDisposable compositeDisposable = null;

	public XiGuaReport setCategory(String category) {
		mCategory = category;
		return this;
	}

	public XiGuaReport setGroupId(long gourpId) {
		mGroupId = gourpId;
		return this;
	}

	public XiGuaReport setPercent(int percent) {
		mPercent = percent;
		return this;
	}
	public XiGuaReport setPosition(String position) {
		mPosition = position;
		return this;
	}

	public XiGuaReport setVid(String vid) {
		mVid = vid;
		return this;
	}

	/**
	 * event_time is sent in whole seconds, while mStartTime stays in milliseconds for finish().
	 */
	public void begin() {
		HashMap<String, Object> map = new HashMap<>();
		mStartTime = System.currentTimeMillis();
		map.put("group_id", mGroupId);
		map.put("category", mCategory);
		map.put("position", mPosition);
		map.put("event_time", mStartTime / 1000);
		LogUtils.d(TAG, "report begin(): " + map.toString());
		ApiUtils.addLingZhiParams(map);
		reportData(map, ACTION_BEGIN);
	}

	/**
	 * Example: begin at 1,000,000 ms and finish at 1,045,500 ms give a duration of 45500 ms and an
	 * event_time of 1045. The finish event and the deduplicate report both receive this same
	 * duration and time.
	 */
	public void finish() {
		final HashMap<String, Object> map = new HashMap<>();
		final long finishTime = System.currentTimeMillis();
		final long videoDuration = finishTime - mStartTime;
		final long eventTime = TimeUnit.MILLISECONDS.toSeconds(finishTime);
		map.put("group_id", mGroupId);
		map.put("category", mCategory);
		map.put("position", mPosition);
		map.put("percent", mPercent);
		map.put("duration", videoDuration);
		map.put("event_time", eventTime);
		LogUtils.d(TAG, "report finish(): " + map.toString());
		ApiUtils.addLingZhiParams(map);
		reportData(map, ACTION_FINISH);
		reportDeduplicate(videoDuration, eventTime);
	}

	/**
	 * report(...) adds the token to the map once it arrives. Results are delivered on the Android
	 * main thread, and a successful response is ignored.
	 */
	private void reportData(final HashMap<String, Object> map, final int action) {
		RequestManager.requestTokenWrapped(AndroidUtils.getAppContext(), token -> report(map, token, action))
				.subscribeOn(Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new NetObserver<BaseResponse<List<String>>>() {
					@Override
					protected void onAddDisposable(Disposable disposable) {
						XiGuaReport.this.addDisposable(disposable);
					}

					@Override
					protected void onFailed(Throwable t) {
						LogUtils.e(TAG, "video data report failed: " + t.getMessage());
					}

					@Override
					protected void onSuccess(BaseResponse<List<String>> body) {

					}
				});
	}

	private io.reactivex.Observable<BaseResponse<List<String>>> report(HashMap<String, Object> map,
													   String token, int type) {
		// Mutates the caller's map, which is why begin() and finish() each build a new one.
		map.put("access_token", token);
		switch (type) {
			case ACTION_BEGIN:
				return ApiServer.getInstance().getServer().videoBegin(map);
			case ACTION_FINISH:
			default:
				return ApiServer.getInstance().getServer().videoFinish(map);
		}
	}

	/**
	 * Posts a JSON body holding the category and a one-element params array with group id, vid,
	 * duration in milliseconds and event time in seconds. Any exception thrown while building the
	 * JSON or the request is caught and logged, so finish() never throws from here. Unlike
	 * reportData, its callbacks are not moved to the main thread.
	 */
	private void reportDeduplicate(final long videoDuration, final long eventTime) {
		try {
			final JSONObject params = new JSONObject()
					.put("category", mCategory)
					.put("params", new JSONArray()
							.put(new JSONObject()
									.put("group_id", mGroupId)
									.put("vid", mVid)
									.put("duration", videoDuration)
									.put("event_time", eventTime)
							));
			LogUtils.d(TAG, "report deduplicate:" + '\n' + params.toString());

			RequestManager.requestTokenWrapped(AndroidUtils.getAppContext(), token -> {
				Map<String, String> map = new HashMap<>();
				ApiUtils.addLingZhiParams(map);
				map.put("access_token", token);
				return ApiServer.getInstance().getServer().videoShow(
						map,
						new TypedByteArray("application/json",
								params.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
			}).subscribeOn(Schedulers.io()).subscribe(new NetObserver<BaseResponse<List<String>>>() {
				@Override
				protected void onAddDisposable(Disposable addDisposable) {
				}

				@Override
				protected void onFailed(Throwable t) {
					LogUtils.w(TAG, "report deduplicate error: " + t);
				}

				@Override
				protected void onSuccess(BaseResponse<List<String>> body) {
					LogUtils.d(TAG, "report deduplicate response code: " + body.getCode());
				}
			});
		} catch (Throwable t) {
			LogUtils.w(TAG, "report deduplicate error: " + t);
		}
	}

	/**
	 * Created lazily and replaced once disposed, because a disposed CompositeDisposable disposes
	 * anything added to it immediately.
	 */
	private void addDisposable(Disposable disposable) {
		if (compositeDisposable == null || compositeDisposable.isDisposed()) {
			compositeDisposable = new CompositeDisposable();
		}
		compositeDisposable.add(disposable);
	}

}
