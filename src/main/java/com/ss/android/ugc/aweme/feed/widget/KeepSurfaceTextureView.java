package com.ss.android.ugc.aweme.feed.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A TextureView that keeps its SurfaceTexture while it is off the window (a feed page scrolled
 * away and back, a layout change), so the player keeps its Surface and the last frame stays. The
 * kept texture is put back on reattach; it is released once a new one replaces it.
 */
public class KeepSurfaceTextureView extends TextureView {
    private SurfaceTexture keptTexture;
    private SurfaceTextureListener listener;

    public KeepSurfaceTextureView(Context context) {
        this(context, null);
    }

    public KeepSurfaceTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (keptTexture != null && keptTexture != surface) {
                    keptTexture.release();
                }
                keptTexture = surface;
                if (listener != null) {
                    listener.onSurfaceTextureAvailable(surface, width, height);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (listener != null) {
                    listener.onSurfaceTextureSizeChanged(surface, width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Kept for the reattach: not released and the player is not told.
                keptTexture = surface;
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                if (listener != null) {
                    listener.onSurfaceTextureUpdated(surface);
                }
            }
        });
    }

    @Override
    public void setSurfaceTextureListener(SurfaceTextureListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.keptTexture != null && getSurfaceTexture() != this.keptTexture && !this.keptTexture.isReleased()) {
            setSurfaceTexture(this.keptTexture);
        }
    }
}
