package com.ss.android.account.account_china_adapter;

public final class R {

    private R() { }

    public static final class drawable {

        public static final int close_popup_textpage = 2131231038;

        private drawable() { }

    }

    public static final class layout {

        public static final int activity_show_dialog = 2131558459;

        private layout() { }

    }

    public static final class string {

        public static final int config_api_error = 2131886529;

        public static final int hours_ago = 2131886860;

        public static final int invoke_api_error = 2131886952;

        public static final int just_now = 2131886961;

        public static final int minutes_ago = 2131887072;

        public static final int sdk_version_params_error = 2131887535;

        public static final int app_name = 2131886283;

        public static final int token_host_list_is_not_added = 2131887975;

        private string() { }

    }

}
