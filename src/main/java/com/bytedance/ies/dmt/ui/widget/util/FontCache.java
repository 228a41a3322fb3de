/*
 * Caches Typefaces loaded from app assets in one shared instance. Two static tables map the eight
 * font names to the integers 1 to 8 and back. init stores the application context and a
 * name-to-asset-path map, then loads each listed font at once through getTypeface(int). That
 * method checks the SparseArray cache and, on a miss, turns the number into a name, the name into
 * a path, and loads the asset. clear() drops the context, the maps and the instance, so the next
 * getInstance starts empty.
 */
package com.bytedance.ies.dmt.ui.widget.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

/**
 * 字库缓存类
 */
public class FontCache {

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile FontCache sInstance = null;

    /**
     * 字体名-key对应关系
     */
    private static volatile Map<String, Integer> sFontNameValueMap;

    /**
     * key-字体名对应关系
     */
    private static volatile SparseArray<String> sFontType = new SparseArray<>();

    static {
        // The two tables must stay inverse: getTypeface(String) turns a name into a number and
        // createTypeface turns it back, e.g. FontName.BOLD → 2 → FontName.BOLD.
        sFontType.put(1, FontName.REGULAR);
        sFontType.put(2, FontName.BOLD);
        sFontType.put(3, FontName.BOLD_ITALIC);
        sFontType.put(4, FontName.ITALIC);
        sFontType.put(5, FontName.LIGHT);
        sFontType.put(6, FontName.LIGHT_ITALIC);
        sFontType.put(7, FontName.MEDIUM);
        sFontType.put(8, FontName.MEDIUM_ITALIC);

        sFontNameValueMap = new HashMap<>();
        sFontNameValueMap.put(FontName.REGULAR, 1);
        sFontNameValueMap.put(FontName.BOLD, 2);
        sFontNameValueMap.put(FontName.BOLD_ITALIC, 3);
        sFontNameValueMap.put(FontName.ITALIC, 4);
        sFontNameValueMap.put(FontName.LIGHT, 5);
        sFontNameValueMap.put(FontName.LIGHT_ITALIC, 6);
        sFontNameValueMap.put(FontName.MEDIUM, 7);
        sFontNameValueMap.put(FontName.MEDIUM_ITALIC, 8);
    }

    /**
     * 调试用tag
     */
    private static final String TAG = "FontCache";

    /**
     * 应用级Context，用于读取assets中的字体
     */
    private Context mContext;

    /**
     * key是字体名，value是字体具体的路径
     */
    private Map<String, String> mFontPathMap = null;

    /**
     * Keyed by the font type number; a failed load is stored as null, which the lookup treats as a
     * miss, so loading is retried next time.
     */
    private SparseArray<Typeface> mFrontMap = null;

    private FontCache() {
        mFontPathMap = new HashMap<>();
        mFrontMap = new SparseArray<>();
    }

    /**
     * 缓存字库
     */
    private void cacheTypeface() {
        if (mFontPathMap == null || mFontPathMap.size() < 0) {
            return;
        }

        for (String fontName : mFontPathMap.keySet()) {
            if (TextUtils.isEmpty(fontName)) {
                // An empty name ends the whole loop, so later entries are only loaded on first
                // request.
                return;
            }

            // Each key of the path map must be one of the eight names; otherwise the lookup yields
            // null and unboxing it to int throws NullPointerException.
            getTypeface(sFontNameValueMap.get(fontName));
        }
    }

    /**
     * 清空缓存
     */
    public static void clear() {
        if (sInstance != null) {
            sInstance.mContext = null;

            if (sInstance.mFontPathMap != null) {
                sInstance.mFontPathMap.clear();
                sInstance.mFontPathMap = null;
            }

            if (sInstance.mFrontMap != null) {
                sInstance.mFrontMap.clear();
                sInstance.mFrontMap = null;
            }

            // An instance still held elsewhere keeps null maps after this, while getInstance
            // builds a new empty one.
            sInstance = null;
        }
    }

    /**
     * 创建字库
     * @param type 字体类型
     * @return 字体对象
     */
    private Typeface createTypeface(int type) {
        Typeface typeface = null;

        String fontName = sFontType.get(type);
        String path = mFontPathMap.get(fontName);
        if (mContext != null) {
            // Any exception from loading is logged and null returned; with no context, loading is
            // not attempted and null is returned.
            try {
                typeface = Typeface.createFromAsset(mContext.getAssets(), path);
            } catch (Exception e) {
                Log.e(TAG, "createTypeface exception. message is " + e.getMessage());
            }
        }

        return typeface;
    }

    /**
     * 返回字库缓存实体
     * @return 字库缓存
     */
    public static FontCache getInstance() {
        if (sInstance == null) {
            synchronized (FontCache.class) {
                if (sInstance == null) {
                    sInstance = new FontCache();
                }
            }
        }

        return sInstance;
    }

    /**
     * 根据字体类型返回字体对象，若缓存中有，则从缓存中读取，若没有，则重新创建字库对象并缓存
     * @param type 字体类型
     * @return 字体
     */
    public Typeface getTypeface(int type) {
        Typeface typeface = mFrontMap.get(type, null);

        if (typeface == null) {
            typeface = createTypeface(type);
            mFrontMap.put(type, typeface);
        }
        return typeface;
    }

    /**
     * 初始化方法，初始化上下文和字库目录
     * @param context 上下文
     * @param fontPathList 字体路径的集合
     */
    public void init(Context context, Map<String, String> fontPathList) {
        if (context == null || fontPathList == null) {
            return;
        }

        mContext = context.getApplicationContext();
        // Stored by reference, so later changes the caller makes to the map are seen here.
        mFontPathMap = fontPathList;
        cacheTypeface();
    }

    /**
     * 根据指定的字体名称，返回对应的字体对象
     * @param fontName 字体名称
     * @return 字体对象
     */
    public Typeface getTypeface(String fontName) {
        // Only names present in the path map are resolved; others give null without touching the
        // cache.
        if (mFontPathMap.containsKey(fontName)) {
            return getTypeface(sFontNameValueMap.get(fontName));
        }
        return null;
    }
}
