/*
 * Registry of query keys whose values ActivityRouter should put into the Intent as a particular
 * primitive type rather than as a string. RouterUrlBuilder adds keys through the set methods, and
 * ActivityRouter asks getType for each query key and then calls clearValues, so a registration
 * normally lasts for one open. Each type has its own list, created on first set and emptied but
 * kept on clear.
 */
package com.ss.android.ugc.aweme.router;

import java.util.ArrayList;

public class RouterExtraTypes {
    /**
     * Type codes returned by getType and switched on in ActivityRouter; STRING and any unknown
     * code, including -1, both produce a String extra.
     */
    public final static int STRING = 0;
    public final static int INT = 1;
    public final static int LONG = 2;
    public final static int BOOL = 3;
    public final static int SHORT = 4;
    public final static int FLOAT = 5;
    public final static int DOUBLE = 6;
    public final static int BYTE = 7;
    public final static int CHAR = 8;

    /**
     * Each list stays null until its setter first runs.
     */
    private ArrayList<String> mStringExtraList;
    private ArrayList<String> mIntExtraList;
    private ArrayList<String> mLongExtraList;
    private ArrayList<String> mBooleanExtraList;
    private ArrayList<String> mShortExtraList;
    private ArrayList<String> mFloatExtraList;
    private ArrayList<String> mDoubleExtraList;
    private ArrayList<String> mByteExtraList;
    private ArrayList<String> mCharExtraList;

    /**
     * Linear scan; a null list, as for a type never registered, reports no match.
     */
    private static boolean arrayContain(ArrayList<String> list, String key) {
        if (list == null) return false;

        for (String item : list) {
            if (item.equals(key)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Empties the list in place; a null list is left null.
     */
    private void clear(ArrayList<String> list) {
        if (list != null && !list.isEmpty()) {
            list.clear();
        }
    }

    /**
     * Called by ActivityRouter on every open that reaches Intent creation, after query values are
     * typed.
     */
    public void clearValues() {
        clear(mBooleanExtraList);
        clear(mByteExtraList);
        clear(mCharExtraList);
        clear(mDoubleExtraList);
        clear(mFloatExtraList);
        clear(mIntExtraList);
        clear(mLongExtraList);
        clear(mShortExtraList);
        clear(mStringExtraList);
    }

    /**
     * Getters hand out the live list itself, or null, so a caller's changes reach this registry.
     */
    public ArrayList<String> getBooleanExtraList() {
        return mBooleanExtraList;
    }

    public ArrayList<String> getByteExtraList() {
        return mByteExtraList;
    }

    public ArrayList<String> getCharExtraList() {
        return mCharExtraList;
    }

    public ArrayList<String> getDoubleExtraList() {
        return mDoubleExtraList;
    }

    public ArrayList<String> getFloatExtraList() {
        return mFloatExtraList;
    }

    public ArrayList<String> getIntExtraList() {
        return mIntExtraList;
    }

    public ArrayList<String> getLongExtraList() {
        return mLongExtraList;
    }

    public ArrayList<String> getShortExtraList() {
        return mShortExtraList;
    }

    public ArrayList<String> getStringExtraList() {
        return mStringExtraList;
    }

    /**
     * Checks the lists in a fixed order, so a key registered under two types gets the earlier one:
     * a key in both the long and string lists returns LONG. Returns -1 when no list holds it.
     */
    public int getType(String key) {
        if (arrayContain(mIntExtraList, key)) {
            return INT;
        } else if (arrayContain(mLongExtraList, key)) {
            return LONG;
        } else if (arrayContain(mBooleanExtraList, key)) {
            return BOOL;
        } else if (arrayContain(mShortExtraList, key)) {
            return SHORT;
        } else if (arrayContain(mFloatExtraList, key)) {
            return FLOAT;
        } else if (arrayContain(mDoubleExtraList, key)) {
            return DOUBLE;
        } else if (arrayContain(mByteExtraList, key)) {
            return BYTE;
        } else if (arrayContain(mCharExtraList, key)) {
            return CHAR;
        } else if (arrayContain(mStringExtraList, key)) {
            return STRING;
        } else {
            return -1;
        }
    }

    /**
     * Appends without a duplicate check, so registering a key twice stores it twice; getType's
     * answer is unaffected.
     */
    public void setBooleanExtra(String key) {
        if (mBooleanExtraList == null) {
            mBooleanExtraList = new ArrayList<>();
        }

        mBooleanExtraList.add(key);
    }

    public void setByteExtra(String key) {
        if (mByteExtraList == null) {
            mByteExtraList = new ArrayList<>();
        }

        mByteExtraList.add(key);
    }

    public void setCharExtra(String key) {
        if (mCharExtraList == null) {
            mCharExtraList = new ArrayList<>();
        }

        mCharExtraList.add(key);
    }

    public void setDoubleExtra(String key) {
        if (mDoubleExtraList == null) {
            mDoubleExtraList = new ArrayList<>();
        }

        mDoubleExtraList.add(key);
    }

    public void setFloatExtra(String key) {
        if (mFloatExtraList == null) {
            mFloatExtraList = new ArrayList<>();
        }

        mFloatExtraList.add(key);
    }

    public void setIntExtra(String key) {
        if (mIntExtraList == null) {
            mIntExtraList = new ArrayList<>();
        }

        mIntExtraList.add(key);
    }

    public void setLongExtra(String key) {
        if (mLongExtraList == null) {
            mLongExtraList = new ArrayList<>();
        }

        mLongExtraList.add(key);
    }

    public void setShortExtra(String key) {
        if (mShortExtraList == null) {
            mShortExtraList = new ArrayList<>();
        }

        mShortExtraList.add(key);
    }

    public void setStringExtra(String key) {
        if (mStringExtraList == null) {
            mStringExtraList = new ArrayList<>();
        }

        mStringExtraList.add(key);
    }
}
