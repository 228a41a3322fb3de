/*
 * Integer state codes, numbered by counting up from a private counter in each nested class's
 * static initializer, with NONE fixed at 0. The values are assigned at class initialization, not
 * written as literals, so they are not compile-time constants and cannot be used as switch case
 * labels.
 */
package com.ss.android.ugc.aweme.base;

public final class StateConstants {
    public static final class LoadStates {
        public static final int FIRST;
        public static final int FOURTH;
        public static final int NONE = 0;
        /**
         * The counter starts at the default 0 in each class, so LoadStates gets FIRST through
         * FOURTH as 1, 2, 3, 4.
         */
        private static int lastValue;
        public static final int SECOND;
        public static final int THIRD;

        static {
            int first = lastValue + 1;
            lastValue = first;
            FIRST = first;
            int second = lastValue + 1;
            lastValue = second;
            SECOND = second;
            int third = lastValue + 1;
            lastValue = third;
            THIRD = third;
            int fourth = lastValue + 1;
            lastValue = fourth;
            FOURTH = fourth;
        }
    }

    public static final class RetryStates {
        public static final int FIRST;
        public static final int NONE = 0;
        public static final int SECOND;
        private static int lastValue;

        static {
            // RetryStates keeps its own counter, so its FIRST is 1 and its SECOND is 2, the same
            // values as in LoadStates.
            int first = lastValue + 1;
            lastValue = first;
            FIRST = first;
            int second = lastValue + 1;
            lastValue = second;
            SECOND = second;
        }
    }
}
