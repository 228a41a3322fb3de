package start;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;

import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part of a process start that Robolectric leaves out (found through
 * META-INF/services/org.robolectric.internal.AndroidSandbox$TestEnvironmentSpec, for the tests and the start command):
 * Android creates the manifest's content providers before Application.onCreate (androidx.startup's
 * InitializationProvider among them), and each test is a new process. Robolectric keeps one class loader for many
 * tests, so what androidx.startup set up for the test before (its initializer registry, the process lifecycle
 * attached to that test's Application, WorkManager) is dropped when that test's Application ends: its activities are
 * gone, so the process lifecycle falls back to the background, and the next Application's providers start them anew.
 */
public class NewProcessEnvironment extends AndroidTestEnvironment {

    public static class Spec extends AndroidSandbox.TestEnvironmentSpec {
        public Spec() {
            super(NewProcessEnvironment.class);
        }
    }

    public NewProcessEnvironment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
            ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
        super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
        setInstallContentProviders(true);
    }

    @Override
    public void tearDownApplication() {
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        LifecycleRegistry registry = (LifecycleRegistry) owner.getLifecycle();
        if (registry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            registry.setCurrentState(Lifecycle.State.CREATED);
        }
        set(ProcessLifecycleOwner.class, owner, "startedCounter", 0);
        set(ProcessLifecycleOwner.class, owner, "resumedCounter", 0);
        set(ProcessLifecycleOwner.class, owner, "pauseSent", true);
        set(ProcessLifecycleOwner.class, owner, "stopSent", true);
        set(AppInitializer.class, null, "sInstance", null);
        WorkManagerImpl workManager = WorkManagerImpl.getInstance();
        if (workManager != null) {
            // its idle threads go; work it still hands on gets new ones
            for (Executor executor : new Executor[] {workManager.getConfiguration().getExecutor(),
                    workManager.getConfiguration().getTaskExecutor()}) {
                if (executor instanceof ThreadPoolExecutor) {
                    ((ThreadPoolExecutor) executor).setKeepAliveTime(1, TimeUnit.SECONDS);
                    ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
                }
            }
        }
        set(WorkManagerImpl.class, null, "sDefaultInstance", null);
        set(WorkManagerImpl.class, null, "sDelegatedInstance", null);
        super.tearDownApplication();
    }

    private static void set(Class<?> type, Object target, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
