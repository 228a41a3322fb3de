/*
 * Wraps a SurfaceView so that the current Surface from its holder is kept in a field, a ready flag
 * tracks whether it exists, and surface lifecycle callbacks are forwarded to one optional outside
 * listener. The holder callback is added only in the two-argument constructor, the one
 * LayoutInflater uses for XML, so views built through the other constructors never set the field
 * or the flag.
 */
package com.ss.android.ugc.aweme.feed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bytedance.common.utility.Logger;

public class CarplaySurfaceView extends SurfaceView {

    /**
     * Latest surface taken from the holder; it is null before the first surfaceCreated and after
     * surfaceDestroyed.
     */
    Surface surface;

    /**
     * True between surfaceCreated and surfaceDestroyed.
     */
    boolean surfaceReady;

    /**
     * At most one forwarding target; setting a new one replaces the old.
     */
    SurfaceHolder.Callback surfaceListener;
    public Surface getSurface() {
        Logger.d("VideoPlayFlow", "CarplaySurfaceView getSurface : " + this.surface);
        return this.surface;
    }

    public void setSurfaceListener(SurfaceHolder.Callback callback) {
        this.surfaceListener = callback;
    }

    public CarplaySurfaceView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Logger.d("VideoPlayFlow", "onWindowVisibilityChanged visible:" + visibility);
        // Nothing here except the logging depends on visibility.
        if (visibility == VISIBLE) {
            Logger.d("VideoPlayFlow", "resume()");
        }
    }

    public CarplaySurfaceView(Context context) {
        super(context, null);
    }

    public CarplaySurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Logger.d("VideoPlayFlow", "CarplaySurfaceView init() + " + this);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                if (CarplaySurfaceView.this.surfaceListener != null) {
                    CarplaySurfaceView.this.surfaceListener.surfaceChanged(surfaceHolder, format, width, height);
                }
            }

            public final void surfaceCreated(SurfaceHolder surfaceHolder) {
                // Any surface left from an earlier creation is released first, so the field only
                // ever holds the holder's current surface.
                if (CarplaySurfaceView.this.surface != null) {
                    Logger.d("VideoPlayFlow", "releaseSurface :" + CarplaySurfaceView.this.surface);
                    CarplaySurfaceView.this.surface.release();
                    CarplaySurfaceView.this.surface = null;
                }
                if (CarplaySurfaceView.this.surface == null) {
                    CarplaySurfaceView.this.surface = surfaceHolder.getSurface();
                    Logger.d("VideoPlayFlow", "surfaceCreated ： " + CarplaySurfaceView.this.surface + ", this = " + CarplaySurfaceView.this);
                }
                // The flag and field are set before the listener is told, so it can call
                // getSurface from inside surfaceCreated.
                CarplaySurfaceView.this.surfaceReady = true;
                if (CarplaySurfaceView.this.surfaceListener != null) {
                    CarplaySurfaceView.this.surfaceListener.surfaceCreated(surfaceHolder);
                }
            }

            public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // The flag is cleared first, and the listener is told before the surface is
                // released, so it can still detach from a valid surface.
                CarplaySurfaceView.this.surfaceReady = false;
                if (CarplaySurfaceView.this.surfaceListener != null) {
                    CarplaySurfaceView.this.surfaceListener.surfaceDestroyed(surfaceHolder);
                }
                if (CarplaySurfaceView.this.surface != null) {
                    Logger.d("VideoPlayFlow", "releaseSurface :" + CarplaySurfaceView.this.surface);
                    CarplaySurfaceView.this.surface.release();
                    CarplaySurfaceView.this.surface = null;
                }
            }
        });
    }
}
