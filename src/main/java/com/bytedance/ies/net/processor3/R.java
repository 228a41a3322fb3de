package com.bytedance.ies.net.processor3;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int just_now = 2131886961;
        public static final int minutes_ago = 2131887072;
        public static final int hours_ago = 2131886860;
        public static final int app_name = 2131886283;
    }

}
