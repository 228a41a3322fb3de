package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * The start command (see README): boots the Application named in the manifest under Robolectric, launches the
 * manifest's launcher activity (with an optional launch URI, -Dlaunch.uri=byted://deeplink/...), lets the main
 * looper run, and writes a picture of the screen to target/screen.png (-Dscreen.png=path). The local replacement
 * server is started first and the network is pointed at it. Robolectric's set-up hook AndroidKeyStoreSetUp installs
 * the AndroidKeyStore provider before the Application starts, as a device does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(ProgramStart.class);
        result.getFailures().forEach(f -> {
            System.err.println(f.getTestHeader());
            System.err.println(f.getTrace());
        });
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(0);
        server.start();
        System.setProperty("byteauto.server", server.url());
        try {
            String uri = System.getProperty("launch.uri", "");
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClassName("com.bytedance.byteautoservice", "com.bytedance.auto.lite20.uishell.ui.MainActivity");
            if (!uri.isEmpty()) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(uri));
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>)
                    Class.forName("com.bytedance.auto.lite20.uishell.ui.MainActivity");
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            long seconds = Long.getLong("run.seconds", 3);
            for (int i = 0; i < seconds * 10; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            Activity activity = controller.get();
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            // Fresco fades a picture in from the first frame that draws it: draw, let the fade pass, draw again.
            root.draw(new Canvas(bitmap));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            root.draw(new Canvas(bitmap));
            File out = new File(System.getProperty("screen.png", "target/screen.png"));
            out.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("screen: " + out.getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight()
                    + "), activity " + Shadows.shadowOf(activity).getClass().getSimpleName() + " "
                    + activity.getClass().getName());
        } finally {
            server.stop();
        }
    }
}
