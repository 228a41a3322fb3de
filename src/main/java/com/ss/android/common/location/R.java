package com.ss.android.common.location;

public final class R {

    private R() {}

    public static final class string {

        public static final int app_name = 2131886283;

        public static final int hours_ago = 2131886860;

        public static final int just_now = 2131886961;

        public static final int minutes_ago = 2131887072;

        private string() {}
    }
}
