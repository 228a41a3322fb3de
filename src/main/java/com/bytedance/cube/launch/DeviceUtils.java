/*
 * Keeps process-wide device identity values in static fields (device name, uuid, vehicle type and
 * mVinMd5), which callers fill through the setters and read back through the getters; nothing here
 * synchronises access to them. getUuid fills the uuid lazily from TeaAgent's server device id, but
 * only after AppLogManager reports that it is initialised. The class also promotes a Service to
 * the foreground under a silent notification channel. It also uses reflection on framework classes
 * to set ActivityThread's hidden-API warning flag.
 */
package com.bytedance.cube.launch;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.bytedance.auto.lite.base.AUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.cube.launch.applog.AppLogManager;
import com.ss.android.common.applog.TeaAgent;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DeviceUtils
{
    private static final String TAG = "DeviceUtils";
    private static String sName = "";
    private static String sUuid = "";
    private static String mVinMd5 = "";
    /**
     * Unlike the other fields this has no default, so getVehicleType returns null until
     * setVehicleType is called.
     */
    private static String sVehicleType;

    /**
     * 突破反射限制
     */
    @SuppressLint ("PrivateApi")
    public static void closeAndroidPDialog()
    {
        try
        {
            // Any lookup failure in this block is printed and ignored, so the second block still
            // runs.
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        } catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        }
        try
        {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null receiver and returns
            // the process's ActivityThread instance, whose field is set below.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (ClassNotFoundException | NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e)
        {
            e.printStackTrace();
        }
    }

    public static String getDeviceName()
    {
        return sName;
    }

    public static String getUuid()
    {
        // The fetch is retried on every call while the value is empty. Before AppLogManager is
        // initialised this returns "". A null server id is stored as "", so callers never get null
        // from here.
        if(TextUtils.isEmpty(sUuid)){
            if(AppLogManager.INSTANCE.isInit()){
                sUuid = TeaAgent.getServerDeviceId();
                if(sUuid == null) sUuid = "";
            }
        }
        return sUuid;
    }

    public static String getVehicleType()
    {
        return sVehicleType;
    }

    public static String getVinMd5()
    {
        return mVinMd5;
    }

    public static void setDeviceName(String name)
    {
        LogUtils.d(TAG, "setDeviceName: " + name);
        sName = name;
    }

    public static void setForegroundService(Service service)
    {
        // For a package "com.example.app" the channel id is "com.example.app.channel", so every
        // service in the app shares one channel.
        String mNoticeChannelID = service.getPackageName() + ".channel";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, mNoticeChannelID);
        // 设置小图标
        builder.setSmallIcon(com.bytedance.auto.lite.base.R.mipmap.ic_launcher);
        // The millisecond clock is cast to int, keeping only its low 32 bits, so the id changes
        // per call and may be negative.
        int notifyId = (int) System.currentTimeMillis();
        // 创建渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created only the first time. IMPORTANCE_NONE keeps the foreground
            // notification silent and out of view. Below API 26 no channel exists, and the
            // builder's channel id has no effect.
            if (nm.getNotificationChannel(mNoticeChannelID) == null) {
                NotificationChannel mChannel = new NotificationChannel(mNoticeChannelID,
                        AUtils.INSTANCE.getAppName(), NotificationManager.IMPORTANCE_NONE);
                mChannel.enableLights(false);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                nm.createNotificationChannel(mChannel);
            }

        }
        Notification notification = builder.build();
        service.startForeground(notifyId, notification);
    }

    public static void setUuid(String uuid)
    {
        LogUtils.d(TAG, "setUuid: " + uuid);
        // Setting "" here makes getUuid fall back to the lazy TeaAgent lookup again.
        sUuid = uuid;
    }

    public static void setVehicleType(String vehicleType)
    {
        LogUtils.d(TAG, "setVehicleType: " + vehicleType);
        sVehicleType = vehicleType;
    }

    public static void setVinMd5(String vinMd5)
    {
        mVinMd5 = vinMd5;
        LogUtils.d(TAG, "setVinMd5: " + vinMd5);
    }
}
