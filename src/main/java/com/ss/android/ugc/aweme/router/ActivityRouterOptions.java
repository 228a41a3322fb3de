/*
 * Holds how ActivityRouter starts its Activity: start type, Intent flags, request code and an
 * enter/exit transition pair. Instances come from the setters or from Builder, whose build copies
 * its five values across, and ActivityRouter reads them only through the getters. One instance is
 * attached to a router at a time through setRouterOptions.
 */
package com.ss.android.ugc.aweme.router;

/**
 * 只有 urlScheme 中不能提供的 Activity 设置
 */
public class ActivityRouterOptions {
    /**
     * NORMAL uses startActivity; RESULT uses startActivityForResult and only starts when
     * ActivityRouter has an Activity.
     */
    public final static int NORMAL_START_TYPE = 0;
    public final static int RESULT_START_TYPE = 1;

    /**
     * -1 tells ActivityRouter to skip overridePendingTransition; both animations must differ from
     * -1.
     */
    private int inAnimation = -1;
    private int outAnimation = -1;
    /**
     * Read only for RESULT starts, as the startActivityForResult request code.
     */
    private int requestCode = 0;
    /**
     * Added to the Intent's flags, never replacing flags already set.
     */
    private int flags = 0;
    private int startType = 0;

    public int getFlags() {
        return flags;
    }

    public int getInAnimation() {
        return inAnimation;
    }

    public int getOutAnimation() {
        return outAnimation;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getStartType() {
        return startType;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setInAnimation(int inAnimation) {
        this.inAnimation = inAnimation;
    }

    public void setOutAnimation(int outAnimation) {
        this.outAnimation = outAnimation;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    public static class Builder {
        /**
         * Defaults to 0 rather than -1, so an object built without withAnimation passes
         * ActivityRouter's -1 check and gets overridePendingTransition(0, 0).
         */
        private int inAnimation;
        private int outAnimation;
        private int requestCode = 0;
        private int flags = 0;
        /**
         * Defaults to 0, NORMAL_START_TYPE.
         */
        private int startType;

        public ActivityRouterOptions build() {
            ActivityRouterOptions options = new ActivityRouterOptions();
            options.setStartType(startType);
            options.setInAnimation(inAnimation);
            options.setOutAnimation(outAnimation);
            options.setRequestCode(requestCode);
            options.setFlags(flags);

            return options;
        }

        /**
         * Activity 进出场动画
         * @param in in Animation
         * @param out out animation
         * @return {@link ActivityRouterOptions.Builder}
         */
        public Builder withAnimation(int in, int out) {
            this.inAnimation = in;
            this.outAnimation = out;
            return this;
        }

        /**
         * 添加 Activity flags
         * @param flags {@link android.content.Intent#addFlags(int)}
         * @return {@link ActivityRouterOptions.Builder}
         */
        public Builder withFlags(int flags) {
            // Replaces any earlier value; combine several flags with | before calling.
            this.flags = flags;
            return this;
        }

        /**
         * 设置 requestCode
         * @param requestCode {@link android.app.Activity#startActivityForResult(android.content.Intent, int)}
         * @return {@link ActivityRouterOptions.Builder}
         */
        public Builder withRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * 设置启动 Activity 的类型 {@link ActivityRouterOptions#NORMAL_START_TYPE} {@link ActivityRouterOptions#RESULT_START_TYPE}
         * @param startType start type
         * @return {@link ActivityRouterOptions.Builder}
         */
        public Builder withStartType(int startType) {
            this.startType = startType;
            return this;
        }
    }
}
