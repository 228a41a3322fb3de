/*
 * Uses reflection on framework internals to swap the Application object the framework registered
 * for a newly built instance of the class named in the application info, and then attaches and
 * starts that instance. patchNougatApplication is the entry point. It acts only when
 * AwemeApplication has neither an instance nor an application and the declared class name is
 * exactly android.app.Application. The steps run in a fixed order: createRealApplication fills the
 * static realApplication, replaceRealApplication rewires ActivityThread and the LoadedApk records
 * to point at it, and startRealApplication calls attach and then onCreate. If construction fails,
 * realApplication stays null, every swap is skipped, and nothing is started.
 */
package com.ss.android.ugc.aweme.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NougatApplicationPatch {
    private static final String TAG = "NougatApplicationPatch";
    private static Application realApplication;

    private static void createRealApplication(Context context) {
        String className = context.getApplicationInfo().className;

        try {
            // Uses the public no-argument constructor; any failure is only printed and leaves
            // realApplication null.
            realApplication = (Application) Class.forName(className).getConstructor().newInstance();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Returns the process's ActivityThread, or null if any reflective step throws. It first tries
     * the static currentActivityThread(). If that yields null, it reads the context's public
     * mLoadedApk field and then that object's mActivityThread.
     */
    private static Object getActivityThread(Context context, Class<?> activityThreadClass) {
        try {
            if (activityThreadClass == null) {
                activityThreadClass = Class.forName("android.app.ActivityThread");
            }

            Method method = activityThreadClass.getMethod("currentActivityThread");
            method.setAccessible(true);
            Object value = method.invoke(null);
            if ((value == null) && (context != null)) {
                // Fall back to the context's LoadedApk to reach its ActivityThread
                value = context.getClass().getField("mLoadedApk");
                ((Field) value).setAccessible(true);
                value = ((Field) value).get(context);
                Field threadField = value.getClass().getDeclaredField("mActivityThread");
                threadField.setAccessible(true);
                value = threadField.get(value);
            }


            return value;
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * getDeclaredMethod finds only methods declared on clz itself, not inherited ones. That is why
     * callers must pass the declaring class, e.g. Application.class for attach. A null paramTypes
     * or args selects the no-argument form.
     */
    private static Object invokeMethod(Class clz, Object receiver, String methodName, Class[] paramTypes, Object[] args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method method;
        if (paramTypes == null) {
            method = clz.getDeclaredMethod(methodName);
        } else {
            method = clz.getDeclaredMethod(methodName, paramTypes);
        }

        method.setAccessible(true);
        return args == null ? method.invoke(receiver) : method.invoke(receiver, args);
    }

    public static void patchNougatApplication(Context context) {
        Log.i(TAG, "patchNougatApplication() called with: context = [" + context + "]");
        if (AwemeApplication.getInstance() != null) {
            return;
        }
        if (AwemeApplication.getApplication() != null) {
            return;
        }
        if ((context != null) && (context.getApplicationContext() != null)) {
            if ((context.getApplicationInfo() != null) && (TextUtils.equals(Application.class.getName(), context.getApplicationInfo().className))) {
                Application application = (Application) context.getApplicationContext();
                try {
                    Log.i(TAG, "patchNougatApplication()  replaceRealApplication ");
                    createRealApplication(context);
                    replaceRealApplication(application, application, realApplication, null);
                    // The new application is attached to the old application's base context, so
                    // both share the same underlying context.
                    startRealApplication(application.getBaseContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Walks both the mPackages and mResourcePackages maps of ActivityThread. Every LoadedApk whose
     * mApplication is the old application (compared by identity) is pointed at newApp, and its
     * mResDir is replaced when resDir is given. The caller passes a null resDir, so mResDir is
     * never touched.
     */
    private static void replaceLoadedApkApplication(Application app, Application newApp, String resDir, Class activityThreadClass, Object activityThread) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        Class loadedApkClass;
        try {
            loadedApkClass = Class.forName("android.app.LoadedApk");
        } catch (ClassNotFoundException e) {
            // Fallback for framework versions that name the class ActivityThread$PackageInfo
            // instead of LoadedApk.
            loadedApkClass = Class.forName("android.app.ActivityThread$PackageInfo");
        }
        Field applicationField = loadedApkClass.getDeclaredField("mApplication");
        applicationField.setAccessible(true);
        Field resDirField = loadedApkClass.getDeclaredField("mResDir");
        resDirField.setAccessible(true);
        Field loadedApkField = null;
        try {
            // When Application has no mLoadedApk field, the back link from the new application to
            // its LoadedApk is skipped and the rest of the swap still happens.
            loadedApkField = Application.class.getDeclaredField("mLoadedApk");
        } catch (NoSuchFieldException exception) {
        }
        String[] packageFieldNames = new String[2];
        packageFieldNames[0] = "mPackages";
        packageFieldNames[1] = "mResourcePackages";
        for (int j = 0; j < 2; j++) {
            Field packagesField = activityThreadClass.getDeclaredField(packageFieldNames[j]);
            packagesField.setAccessible(true);
            Map packages = (Map) packagesField.get(activityThread);
            Iterator iterator = packages.entrySet().iterator();
            while (iterator.hasNext()) {
                // The map values are WeakReferences; entries whose LoadedApk has already been
                // collected are skipped.
                Object loadedApk = ((WeakReference) ((Map.Entry) iterator.next()).getValue()).get();
                if (loadedApk != null) {
                    Object currentApp = applicationField.get(loadedApk);
                    if (currentApp == app) {

                        if (newApp != null)
                            applicationField.set(loadedApk, newApp);
                        if (resDir != null)
                            resDirField.set(loadedApk, resDir);
                        if ((newApp != null) && (loadedApkField != null)) {
                            loadedApkField.set(newApp, loadedApk);
                        }
                    }
                }
            }
        }
    }

    /**
     * Any reflective failure, including a null activityThread from getActivityThread, is rethrown
     * as IllegalStateException, which patchNougatApplication catches and prints.
     */
    private static void replaceRealApplication(Context context, Application oldApplication, Application newApplication, String resDir) {
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = getActivityThread(context, activityThreadClass);
            Field initialApplicationField = activityThreadClass.getDeclaredField("mInitialApplication");
            initialApplicationField.setAccessible(true);
            Application initialApplication = (Application) initialApplicationField.get(activityThread);
            // mInitialApplication is replaced only if it still holds the old application, compared
            // by identity.
            if ((newApplication != null) && (initialApplication == oldApplication)) {
                initialApplicationField.set(activityThread, newApplication);
            }
            if (newApplication != null) {
                Field allApplicationsField = activityThreadClass.getDeclaredField("mAllApplications");
                allApplicationsField.setAccessible(true);
                List allApplications = (List) allApplicationsField.get(activityThread);
                // Every slot that holds the old application is replaced, so duplicates are handled
                // as well.
                for (int i = 0; i < allApplications.size(); i++) {
                    if (allApplications.get(i) == oldApplication) {
                        allApplications.set(i, newApplication);
                    }
                }
            }
            replaceLoadedApkApplication(oldApplication, newApplication, resDir, activityThreadClass, activityThread);
        } catch (Throwable throwable) {
            throw new IllegalStateException(throwable);
        }
    }

    private static void startRealApplication(Context context) {
        if (realApplication != null) {
            try {
                // attach runs before onCreate so that the new application has a base context. If
                // attach throws, the error is only printed and onCreate still runs.
                invokeMethod(Application.class, realApplication, "attach", new Class[]{Context.class}, new Object[]{context});
            } catch (Exception e) {
                e.printStackTrace();
            }

            realApplication.onCreate();
        }
    }
}
