package com.ss.android.ugc.aweme.base;

public final class StateConstants {
    public static final class LoadStates {
        public static final int FIRST;
        public static final int FOURTH;
        public static final int NONE = 0;
        private static int lastValue;
        public static final int SECOND;
        public static final int THIRD;

        static {
            int i = lastValue + 1;
            lastValue = i;
            FIRST = i;
            int i2 = lastValue + 1;
            lastValue = i2;
            SECOND = i2;
            int i3 = lastValue + 1;
            lastValue = i3;
            THIRD = i3;
            int i4 = lastValue + 1;
            lastValue = i4;
            FOURTH = i4;
        }
    }

    public static final class RetryStates {
        public static final int FIRST;
        public static final int NONE = 0;
        public static final int SECOND;
        private static int lastValue;

        static {
            int i = lastValue + 1;
            lastValue = i;
            FIRST = i;
            int i2 = lastValue + 1;
            lastValue = i2;
            SECOND = i2;
        }
    }
}
