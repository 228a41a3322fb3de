package com.bytedance.sdk.account.third.party;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int close_popup_textpage = 0x7f08013e;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int activity_show_dialog = 0x7f0d003b;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f1200cb;
        public static final int config_api_error = 0x7f1201c1;
        public static final int hours_ago = 0x7f12030c;
        public static final int invoke_api_error = 0x7f120368;
        public static final int just_now = 0x7f120371;
        public static final int minutes_ago = 0x7f1203e0;
        public static final int sdk_version_params_error = 0x7f1205af;
        public static final int token_host_list_is_not_added = 0x7f120767;

        private string() {
        }
    }
}
