// Stand-in for the maker's recorder SDK (VESDK; not served by any registry): preview settings.
// The render size is the default size of screen shots; the switches are kept as given.
package com.ss.android.vesdk;

/**
 * Preview options, set through Builder: each setter stores its value and returns the builder for
 * chaining, and build copies them into final fields. Without setRenderSize the render size is
 * 1280x720, and every switch left unset is false.
 */
public class VEPreviewSettings {
    final VESize renderSize;
    final boolean asyncDetection;
    final boolean effectInternalSettingDisabled;
    final boolean tripleBuffer;
    final boolean effectRT;
    final boolean blockRenderExit;
    final boolean checkStatusWhenStopPreview;

    private VEPreviewSettings(Builder b) {
        renderSize = b.renderSize;
        asyncDetection = b.asyncDetection;
        effectInternalSettingDisabled = b.effectInternalSettingDisabled;
        tripleBuffer = b.tripleBuffer;
        effectRT = b.effectRT;
        blockRenderExit = b.blockRenderExit;
        checkStatusWhenStopPreview = b.checkStatusWhenStopPreview;
    }

    public static class Builder {
        private VESize renderSize = new VESize(1280, 720);
        private boolean asyncDetection;
        private boolean effectInternalSettingDisabled;
        private boolean tripleBuffer;
        private boolean effectRT;
        private boolean blockRenderExit;
        private boolean checkStatusWhenStopPreview;

        public Builder setRenderSize(VESize size) {
            this.renderSize = size;
            return this;
        }

        public Builder setAsyncDetection(boolean enable) {
            this.asyncDetection = enable;
            return this;
        }

        public Builder disableEffectInternalSetting(boolean disable) {
            this.effectInternalSettingDisabled = disable;
            return this;
        }

        public Builder enable3buffer(boolean enable) {
            this.tripleBuffer = enable;
            return this;
        }

        public Builder enableEffectRT(boolean enable) {
            this.effectRT = enable;
            return this;
        }

        public Builder blockRenderExit(boolean block) {
            this.blockRenderExit = block;
            return this;
        }

        public Builder enableCheckStatusWhenStopPreview(boolean enable) {
            this.checkStatusWhenStopPreview = enable;
            return this;
        }

        public VEPreviewSettings build() {
            return new VEPreviewSettings(this);
        }
    }
}
