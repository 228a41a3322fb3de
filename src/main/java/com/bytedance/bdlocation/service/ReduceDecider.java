/*
 * Runs one location session on a chosen ILocate provider and switches providers when it fails.
 * attachAndStart picks the provider with decideLocation, using indoor status and then accuracy,
 * and starts it with this object as callback. onError counts failures; a single-shot request falls
 * back on the first error, and a continuous one after more than two errors in a row, through
 * reduceLocationSDK, which stops the current provider and restarts on the one picked by
 * decideDownGradeLocation. Successes reset the count and, like reported errors, reach the inner
 * callback. setLocation supplies the specific providers that the choice methods consult.
 */
package com.bytedance.bdlocation.service;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.bdlocation.BDLocation;
import com.bytedance.bdlocation.BaseLocate;
import com.bytedance.bdlocation.ILocate;
import com.bytedance.bdlocation.callback.TimeoutCallback;
import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.client.BDLocationException;
import com.bytedance.bdlocation.client.LocationOption;
import com.bytedance.bdlocation.indoor.IndoorLocManager;
import com.bytedance.bdlocation.interception.LocationFailureInterceptor;
import com.bytedance.bdlocation.utils.Logger;

/**
 * 定位降级
 */
public class ReduceDecider implements BDLocationClient.Callback {

    private final ILocate thirdPartLocation;
    private final ILocate baseLocation;
    private final LocationScheduler scheduler;

    /**
     * option, looper and handler are set on each attachAndStart and reused when reduceLocationSDK
     * restarts after a fallback.
     */
    private LocationOption option;
    private Looper looper;
    private Handler handler;
    private ILocate location;
    private final BDLocationClient.Callback innerCallback;
    private int errorCount;
    private boolean isOnceLocation;

    /**
     * Created only when fallback is allowed at construction; when it is null,
     * decideDownGradeLocation skips the interceptor check.
     */
    private LocationFailureInterceptor mInterceptor;

    private ILocate amapLocation;
    private ILocate googleLocation;
    private ILocate byteLocation;

    public ReduceDecider(BDLocationClient.Callback callback,
                         ILocate thirdPartLocate,
                         ILocate baseLocate,
                         LocationScheduler scheduler) {
        innerCallback = callback;
        thirdPartLocation = thirdPartLocate;
        baseLocation = baseLocate;
        this.scheduler = scheduler;
        if (BDLocationConfig.isAllowLocateFallback()) {
            mInterceptor = new LocationFailureInterceptor();
        }
    }

    public void attachAndStart(LocationOption option, Looper looper) {
        // An interval of 0 marks a single-shot request, which changes how onError falls back.
        isOnceLocation = option.getInterval() == 0;
        errorCount = 0;
        this.option = option;
        this.looper = looper;
        handler = new Handler(looper);
        location = decideLocation(option);
        locationStart(this, option, looper);
    }

    /**
     * Checked in order: an interceptor asking for byte location switches to byteLocation unless it
     * already runs; then, at accuracy 0, running byte with amap present switches to amap;
     * otherwise the given location is returned. Example: accuracy 0, byte running, amap set, no
     * interceptor gives amap.
     */
    public ILocate decideDownGradeLocation(ILocate location, BDLocationException exception) {
        if (mInterceptor != null && mInterceptor.needLocateWithByteLocation(exception)) {
            Logger.d("LocationFailureInterceptor", "com.bytedance.bdlocation.service.ReduceDecider.decideDownGradeLocation is executed!");
            if (this.location != byteLocation) {
                return byteLocation;
            }
        }

        if (option.getLocateAccuracy() == 0
                && this.location == byteLocation
                && amapLocation != null) {
            return amapLocation;
        }

        return location;
    }

    public ILocate decideLocation(LocationOption option) {
        Logger.d("IndoorLoc", "The method decideLocation is executed");

        //判断室内状态是否开启 如果开启 强制使用自研定位SDK
        if (IndoorLocManager.checkIndoorStatus() && byteLocation != null) {

            Logger.d("IndoorLoc", "The method decideLocation is executed and decide the byteLocation");

            // Indoor status changes the caller's option itself, setting mode 0 and the indoor
            // flag.
            option.setMode(0);

            option.setIndoor(true);

            return byteLocation;
        }


        // Accuracy 0 prefers byte, then amap, then google, and falls to baseLocation if all three
        // are null; accuracy 1 uses thirdPartLocation unless it is null; other values use
        // baseLocation.
        if (option.getLocateAccuracy() == 0) {
            if (byteLocation != null) return byteLocation;
            else if (amapLocation != null) return amapLocation;
            else if (googleLocation != null) return googleLocation;
        } else if (option.getLocateAccuracy() == 1) {
            return decideLocation(thirdPartLocation, baseLocation);
        }

        return baseLocation;
    }

    public void detachAndEnd(boolean isClientNormalStop) {
        // The timeout error is raised through the provider before it is stopped.
        if (location != null) {
            //主动停止时，以超时错误上报本次定位
            if (isClientNormalStop) {
                ((BaseLocate) location).onLocateError(
                        location.getLocateName(),
                        new BDLocationException("Timeout.", location.getLocateName(), "0"));
            }
            location.stopLocation();
        }
    }

    /**
     * Stops the provider without any error report, for a restart with a new option.
     */
    public void detachAndEnd() {
        ILocate current = location;
        if (current != null) {
            current.stopLocation();
        }
    }

    public ILocate decideLocation(ILocate preferred, ILocate fallback) {
        return preferred == null ? fallback : preferred;
    }

    public void forceByteLocate(LocationOption option, Looper looper, TimeoutCallback callback) {
        // With no byte provider, the error goes straight to the callback and no location starts.
        if (byteLocation != null) byteLocation.startLocationOnce(option, looper, callback);
        else callback.onError(new BDLocationException(
                    "Byte Location impl is null",
                    "ByteLocation",
                    "52"));
    }

    public void locationStart(BDLocationClient.Callback callback, LocationOption option, Looper looper) {
        // An exception while starting is reported through onError, which also counts it and may
        // fall back, and through the provider's own error hook; a scheduler stop is then posted.
        try {
            ((BaseLocate)location).setLocateCallback(option.getTrace());
            Logger.d("ReduceDecider:locationStart is executed");
            location.startLocation(callback, option, looper);
        } catch (Exception e) {
            Logger.d("ReduceDecider:locationStart is Exception");
            BDLocationException bdLocationException =
                    new BDLocationException(e, location.getLocateName(), "28");
            onError(bdLocationException);
            ((BaseLocate)location).onLocateError(location.getLocateName(), bdLocationException);
            scheduler.requestStopLocation(); // 主动关闭下，向上暴露状态
        }//end try-catch
    }

    @Override
    public void onError(BDLocationException e) {
        Logger.d("ReduceDecider:onError is executed");
        // Indoor errors are counted as well, though they skip any fallback.
        errorCount++;
        if (IndoorLocManager.isIndoorException(e)) {
            //室内异常，直接向上抛出
            innerCallback.onError(e);
            return;
        }
        //根据locateAPI 统计降级
        if (isOnceLocation) {
            // For a single-shot request the error is withheld when a fallback starts, and passed
            // up only when already on baseLocation.
            if (reduceLocationSDK(baseLocation, e)) {
                return;
            }
        } else {
            //定位持续失败2次以上,轮询调用
            if (errorCount > 2) {
                // For continuous requests, the third error in a row and each later one triggers a
                // fallback while still reporting. Example: errors 1 and 2 only report; error 3
                // makes errorCount 3, which exceeds 2.
                reduceLocationSDK(baseLocation, e);
            }
        }
        innerCallback.onError(e);
    }

    @Override
    public void onLocationChanged(BDLocation location) {
        errorCount = 0;
        innerCallback.onLocationChanged(location);
        Logger.d("ReduceDecider:onLocationChanged is executed");
    }

    public boolean reduceLocationSDK(ILocate baseLocation, BDLocationException e) {
        // Returns false with no change when already on baseLocation; otherwise stops the provider,
        // records the fallback on the option's trace, and clears a ConnectManager inner callback.
        if (this.location != baseLocation) {
            location.stopLocation();
            option.getTrace().reduce(e);
            if (innerCallback instanceof ConnectManager) {
                ((ConnectManager) innerCallback).clear();
            }
            location = decideDownGradeLocation(baseLocation, e);
            // The restart is posted, so it runs after the current error callback returns.
            handler.post(() -> locationStart(this, option, looper));
            return true;
        }
        return false;
    }

    public void setLocation(ILocate amapLocation, ILocate googleLocation, ILocate byteLocation) {
        // Any of these may be null; the choice methods check for null before picking one.
        this.amapLocation = amapLocation;
        this.googleLocation = googleLocation;
        this.byteLocation = byteLocation;

    }
}
