package com.bytedance.ttnet;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int network_ttnet_inner_debug_activity = 2131558781;

        private layout() {
        }
    }

    public static final class id {
        public static final int log_switcher = 2131362872;
        public static final int x86_support = 2131363831;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886283;
        public static final int hours_ago = 2131886860;
        public static final int just_now = 2131886961;
        public static final int minutes_ago = 2131887072;

        private string() {
        }
    }
}
