/*
 * Applies custom fonts to TextViews through one shared instance. init rebuilds FontCache from the
 * given context and path map and sets mIsInited only when both are present and the map is not
 * empty. Until then configure sets no typeface and getTypeface returns null. configure(view,
 * attrs) reads the FontConfig XML attributes, adjusting font padding and picking a typeface by the
 * integer fontType. Every public method except getConfigurator is synchronized on the instance.
 */
package com.bytedance.ies.dmt.ui.widget.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.bytedance.ies.dmt.R;

import java.util.Map;

/**
 * 修改文本字库工具类
 */
public class FontConfigurator {

    /**
     * 调试用tag
     */
    private static final String TAG = "FontConfigurator";

    /**
     * 单例模式下的唯一实例
     */
    private static volatile FontConfigurator sConfigurator;

    /**
     * 标识是否初始化完毕
     */
    private boolean mIsInited;

    /**
     * 默认字体类型
     */
    private static final int DEFAULT_FONT_TYPE = 1;

    /**
     * 默认强制包含字体边距
     */
    private static final boolean DEFAULT_FORCE_INCLUDE_FONT_PADDING = false;

    /**
     * 默认强制去除字体边距
     */
    private static final boolean DEFAULT_FORCE_EXCLUDE_FONT_PADDING = false;

    /**
     * 私有化构造函数
     */
    private FontConfigurator() {
    }

    /**
     * 从xml中读取强制去除的字体边距
     * @param view 控件
     * @param attrs xml属性
     * @return 若有值则返回xml中的值，反之返回默认值
     */
    private boolean forceExcludeFontPadding(TextView view, AttributeSet attrs) {
        if (view == null) {
            return false;
        }

        boolean exclude = DEFAULT_FORCE_EXCLUDE_FONT_PADDING;

        if (attrs != null) {
            final TypedArray ta = view.getContext().obtainStyledAttributes(attrs,
                    R.styleable.FontConfig);
            exclude = ta.getBoolean(R.styleable.FontConfig_forceExcludeFontPadding,
                    DEFAULT_FORCE_EXCLUDE_FONT_PADDING);
            ta.recycle();
        }

        return exclude;
    }

    /**
     * 从xml中读取强制包含的字体边距
     * @param view 控件
     * @param attrs xml属性
     * @return 若有值则返回xml中的值，反之返回默认值
     */
    private boolean forceIncludeFontPadding(TextView view, AttributeSet attrs) {
        if (view == null) {
            return false;
        }

        boolean include = DEFAULT_FORCE_INCLUDE_FONT_PADDING;

        if (attrs != null) {
            final TypedArray ta = view.getContext().obtainStyledAttributes(attrs,
                    R.styleable.FontConfig);
            include = ta.getBoolean(R.styleable.FontConfig_forceIncludeFontPadding,
                    DEFAULT_FORCE_INCLUDE_FONT_PADDING);
            ta.recycle();
        }

        return include;
    }

    /**
     * 获取单例对象
     * @return 单例对象
     */
    public static FontConfigurator getConfigurator() {
        if (sConfigurator == null) {
            synchronized (FontConfigurator.class) {
                if (sConfigurator == null) {
                    sConfigurator = new FontConfigurator();
                }
            }
        }

        return sConfigurator;
    }

    /**
     * 从xml中读取字体类型
     * @param view 控件
     * @param attrs xml属性
     * @return 若有值则返回xml中的值，反之返回默认值
     */
    private static int parseFontTypeAttr(TextView view, AttributeSet attrs) {
        int fontType = DEFAULT_FONT_TYPE;

        if (attrs != null) {
            final TypedArray ta = view.getContext()
                    .obtainStyledAttributes(attrs, R.styleable.FontConfig);
            // When fontType is absent this is 1, which FontCache maps to FontName.REGULAR.
            fontType = ta.getInt(R.styleable.FontConfig_fontType, DEFAULT_FONT_TYPE);
            ta.recycle();

        }
        return fontType;
    }

    /**
     * 设置对应的字段
     * @param view 控件
     * @param attrs 属性
     */
    private void setParams(TextView view, AttributeSet attrs) {
        // Padding is only ever turned on, never off. After init it is turned on only when
        // forceIncludeFontPadding is true; before init it is turned on unless
        // forceExcludeFontPadding is true. With neither attribute set, an initialised configurator
        // leaves the view unchanged and an uninitialised one turns padding on.
        if (view == null || attrs == null) {
            return;
        }

        if (mIsInited) {
            if (forceIncludeFontPadding(view, attrs)) {
                view.setIncludeFontPadding(true);
            }
        } else {
            if (!forceExcludeFontPadding(view, attrs)) {
                view.setIncludeFontPadding(true);
            }
        }
    }

    /**
     * 配置字库
     * @param view 控件
     * @param attrs xml属性
     */
    public synchronized void configure(TextView view, AttributeSet attrs) {
        // Runs before the init check, so padding is adjusted even when no fonts are loaded.
        setParams(view, attrs);

        if (view == null || !mIsInited) {
            return;
        }

        int fontType = parseFontTypeAttr(view, attrs);

        Typeface typeface = FontCache.getInstance().getTypeface(fontType);
        // A missing font leaves the view's existing typeface in place.
        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }

    /**
     * 根据指定的字体名称，返回对应的字体对象
     * @param fontName 字体名称
     * @return 字体对象
     */
    public synchronized Typeface getTypeface(String fontName) {
        if (!mIsInited) {
            return null;
        }

        return FontCache.getInstance().getTypeface(fontName);
    }

    /**
     * 初始化方法
     * @param context 上下文
     * @param fontPathMap 字体路径的集合
     */
    public synchronized void init(Context context, Map<String, String> fontPathMap) {
        Log.d(TAG, "init begin.");
        // Cleared first, so a call with bad arguments leaves the configurator uninitialised even
        // after an earlier successful init.
        mIsInited = false;

        if (context != null && fontPathMap != null && fontPathMap.size() > 0) {
            // Drops the earlier cache so getInstance builds a fresh one and typefaces from a
            // previous path map are not reused.
            FontCache.clear();
            FontCache.getInstance().init(context, fontPathMap);
            mIsInited = true;
        }

        Log.d(TAG, "init end.");
    }

    /**
     * 自定义字体
     * @param view 实现了显示字体的控件
     * @param fontName 指定的字体的名称
     */
    public synchronized void configure(TextView view, String fontName) {
        if (view == null || !mIsInited) {
            return;
        }

        // Calls the synchronized getTypeface on the same monitor; the lock is re-entrant, so this
        // does not block.
        Typeface typeface = getTypeface(fontName);
        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }
}
