/*
 * Records, per primitive type, which query parameter names should be converted from their URL
 * string when copied into an Intent. Lists are created on first add, and only int and String keys
 * have public adders. ActivityRouter reads the lists through containsParam and empties them with
 * clearAll after each launch.
 */
package com.ss.android.ugc.aweme.lifecycle;

import java.util.ArrayList;

public final class ParamRegistry {
    /**
     * Type codes used inside this package to choose the parse call and putExtra overload; STRING
     * is the default.
     */
    static final int PARAM_TYPE_STRING = 0;
    static final int PARAM_TYPE_INT = 1;
    static final int PARAM_TYPE_LONG = 2;
    static final int PARAM_TYPE_BOOLEAN = 3;
    static final int PARAM_TYPE_SHORT = 4;
    static final int PARAM_TYPE_FLOAT = 5;
    static final int PARAM_TYPE_DOUBLE = 6;
    static final int PARAM_TYPE_BYTE = 7;
    static final int PARAM_TYPE_CHAR = 8;

    ArrayList<String> stringParams;
    ArrayList<String> intParams;
    ArrayList<String> longParams;
    ArrayList<String> booleanParams;
    ArrayList<String> shortParams;
    ArrayList<String> floatParams;
    ArrayList<String> doubleParams;
    ArrayList<String> byteParams;
    ArrayList<String> charParams;

    /**
     * A duplicate key is appended again. Lookups only test presence, so repeats change nothing.
     */
    public final void addStringParam(String paramKey) {
        if (stringParams == null) {
            stringParams = new ArrayList<>();
        }

        stringParams.add(paramKey);
    }

    public final void addIntParam(String paramKey) {
        if (intParams == null) {
            intParams = new ArrayList<>();
        }

        intParams.add(paramKey);
    }

    /**
     * Linear equality search; a list that was never created reads as absent.
     */
    static boolean containsParam(ArrayList<String> params, String paramKey) {
        if (params == null) {
            return false;
        }
        for (String key : params) {
            if (key.equals(paramKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empties the lists but keeps them allocated, so later adds reuse them.
     */
    public final void clearAll() {
        clearList(booleanParams);
        clearList(byteParams);
        clearList(charParams);
        clearList(doubleParams);
        clearList(floatParams);
        clearList(intParams);
        clearList(longParams);
        clearList(shortParams);
        clearList(stringParams);
    }

    private static void clearList(ArrayList<String> keys) {
        if (keys != null && !keys.isEmpty()) {
            keys.clear();
        }
    }
}
