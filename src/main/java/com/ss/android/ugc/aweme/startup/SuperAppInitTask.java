/*
 * For the SUPERAPP flavor, this task loads a super app class by name through the application class
 * loader during the MAIN stage. It creates an instance with the class's no-argument constructor
 * and invokes its init method by reflection. Any exception, including a missing class, is
 * swallowed, so startup continues without the super app init.
 */
package com.ss.android.ugc.aweme.startup;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.reflect.ReflectUtils;
import com.ss.android.ugc.aweme.CarBrand;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.lego.Flavor;
import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;

import kotlin.jvm.internal.Intrinsics;

public final class SuperAppInitTask extends LegoTask {

    @Override
    public final TaskStage getStage() {
        return TaskStage.MAIN;
    }

    @Override
    public final Flavor getFlavor() {
        return CarBrand.SUPERAPP;
    }

    @Override
    public final void run(Context context) {
        try {
            Logger.d("SDKTest", "Flavor Test OK in AwemeApplication");

            // 其他品牌超级 App 请在此添加
            String superAppClass = "com.ss.android.ugc.aweme.carplay.main.superapp.SuperAppApplication";
            // Both comparisons are between two different constant strings, so the default class
            // name is the one that gets loaded.
            if (Intrinsics.areEqual("VendorOne", "VendorTwo")) {
                superAppClass = "com.ss.android.ugc.aweme.carplay.main.superappGeely.SuperAppGeelyApplication";
            } else if (Intrinsics.areEqual("VendorOne", "VendorThree")) {
                superAppClass = "com.ss.android.ugc.aweme.carplay.main.superappDatong.SuperAppDatongApplication";
            }

            Class<?> clz = AwemeApplication.getApplication().getClassLoader().loadClass(superAppClass);
            ReflectUtils.invokeMethod(clz, "init", clz.newInstance());
            // This log line is reached only when loading, instantiation and the reflective call
            // did not throw.
            Logger.d("superappVendorOneC281", "onInit");
        } catch (Exception ignored) {
        }
    }
}
