package com.ss.android.ttplatformsdk;

public final class R {
    private R() {
    }

    public static final class color {

        public static final int network_error_button_color = 0x7f060257;
        public static final int network_error_content_color = 0x7f060258;
        public static final int network_error_dialog_bg = 0x7f060259;
        public static final int network_error_title_color = 0x7f06025a;

        private color() {
        }
    }

    public static final class drawable {

        public static final int progress_bar = 0x7f0803ef;

        private drawable() {
        }
    }

    public static final class id {

        public static final int layout_title_bar = 0x7f0a040b;
        public static final int progress_bar = 0x7f0a053c;
        public static final int tv_confirm = 0x7f0a0703;
        public static final int tv_content = 0x7f0a0704;
        public static final int tv_title = 0x7f0a0774;
        public static final int tv_title_bar_cancel = 0x7f0a0775;
        public static final int tv_title_bar_title = 0x7f0a0776;
        public static final int webview_content = 0x7f0a07ed;

        private id() {
        }
    }

    public static final class layout {

        public static final int activity_base_authorize = 0x7f0d002c;
        public static final int network_error_dialog = 0x7f0d017c;

        private layout() {
        }
    }

    public static final class string {

        public static final int app_name = 0x7f1200cb;
        public static final int error_tips_common = 0x7f12024f;
        public static final int error_tips_wrong_inside = 0x7f120250;
        public static final int network_error_confirm = 0x7f120427;
        public static final int network_error_tips = 0x7f120428;
        public static final int network_error_title = 0x7f120429;
        public static final int title_bar_back = 0x7f12074f;
        public static final int title_bar_title = 0x7f120750;

        private string() {
        }
    }

}
