// Stand-in for Takt (jp.wasabeef:takt, an open FPS meter that no registry here serves).
// A Program counts the frames the main thread's Choreographer draws; every interval it tells its
// Audience the average frame rate over that interval and shows it in a small label over the app
// (only when the app may draw over other apps). play() and stop() start and end the metering
// (useCustomControl: the app starts and stops it itself; the stand-in never does so on its own).
package jp.wasabeef.takt;

import android.app.Application;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Choreographer;
import android.view.WindowManager;
import android.widget.TextView;
import java.util.Locale;

public final class Takt {
    private Takt() {
    }

    public static Program stock(Application application) {
        return new Program(application);
    }

    public static final class Program implements Choreographer.FrameCallback {
        /** A frame at 60 Hz, in ms. */
        private static final long FRAME_MS = 16;
        private final Application app;
        private Seat seat = Seat.BOTTOM_RIGHT;
        private long intervalNanos = 250_000_000L;
        private int color = Color.WHITE;
        private float sizeSp = 14f;
        private boolean customControl;
        private Audience audience;

        private boolean playing;
        private long windowStartNanos;
        private int frames;
        private TextView label;

        Program(Application app) {
            this.app = app;
        }

        public Program seat(Seat seat) {
            this.seat = seat;
            return this;
        }

        /** The measuring interval in milliseconds. */
        public Program interval(int ms) {
            this.intervalNanos = Math.max(1, ms) * 1_000_000L;
            return this;
        }

        public Program color(int color) {
            this.color = color;
            return this;
        }

        /** The label's text size in sp. */
        public Program size(float sp) {
            this.sizeSp = sp;
            return this;
        }

        public Program useCustomControl() {
            this.customControl = true;
            return this;
        }

        public Program listener(Audience audience) {
            this.audience = audience;
            return this;
        }

        public void play() {
            if (playing) {
                return;
            }
            playing = true;
            frames = 0;
            windowStartNanos = 0;
            showLabel();
            Choreographer.getInstance().postFrameCallback(this);
        }

        public void stop() {
            if (!playing) {
                return;
            }
            playing = false;
            Choreographer.getInstance().removeFrameCallback(this);
            hideLabel();
        }

        @Override
        public void doFrame(long frameTimeNanos) {
            if (!playing) {
                return;
            }
            if (windowStartNanos == 0) {
                windowStartNanos = frameTimeNanos;
            } else {
                frames++;
                long elapsed = frameTimeNanos - windowStartNanos;
                if (elapsed >= intervalNanos) {
                    double fps = frames * 1_000_000_000.0 / elapsed;
                    frames = 0;
                    windowStartNanos = frameTimeNanos;
                    if (label != null) {
                        label.setText(String.format(Locale.US, "%.1f fps", fps));
                    }
                    if (audience != null) {
                        audience.heartbeat(fps);
                    }
                }
            }
            // Posted for the next frame, one frame interval after this one began, as a frame callback
            // runs once a frame (a post due at once runs again at once where vsync comes at once, and
            // the main looper never idles).
            long sinceFrameMs = (System.nanoTime() - frameTimeNanos) / 1_000_000L;
            Choreographer.getInstance().postFrameCallbackDelayed(this, Math.max(1, FRAME_MS - 1 - sinceFrameMs));
        }

        private void showLabel() {
            if (!Settings.canDrawOverlays(app)) {
                return;
            }
            TextView view = new TextView(app);
            view.setTextColor(color);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            params.gravity = seat.gravity;
            try {
                ((WindowManager) app.getSystemService(Application.WINDOW_SERVICE)).addView(view, params);
                label = view;
            } catch (RuntimeException e) {
                label = null;
            }
        }

        private void hideLabel() {
            if (label == null) {
                return;
            }
            try {
                ((WindowManager) app.getSystemService(Application.WINDOW_SERVICE)).removeView(label);
            } catch (RuntimeException ignored) {
                // Already gone.
            }
            label = null;
        }
    }
}
