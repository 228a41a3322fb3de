/*
 * Supplies the default TabSettings value. buildDefaultPromptTexts creates a fresh instance and
 * passes fixed Unicode-escaped literals to seven of its setters. create returns it through the
 * untyped provider interface.
 */
package com.ss.android.ugc.aweme.setting.type;

import com.bytedance.news.common.settings.api.annotation.IDefaultValueProvider;

public class DefaultPromptTextsProvider implements IDefaultValueProvider {
    @Override
    public Object create() {
        return buildDefaultPromptTexts();
    }

    public static TabSettings buildDefaultPromptTexts() {
        // A new object is built on every call, so a caller that modifies the result does not
        // change later defaults.
        TabSettings p = new TabSettings();
        p.setLabel("\u6700\u591a@\u4e94\u4e2a\u597d\u53cb");
        p.setIcon("\u5df2\u4fdd\u5b58\u81f3\u4e2a\u4eba\u4e3b\u9875\u8349\u7a3f\u7bb1\uff0c\u5feb\u53bb\u53d1\u5e03\u5427\uff5e");
        p.setColor("\u7f51\u7edc\u4e0d\u7ed9\u529b");
        p.setTitle("\u6296\u97f3\u541b\u6b63\u5728\u5ba1\u6838\u4f60\u7684\u89c6\u9891\uff0c\u6682\u65f6\u8fd8\u4e0d\u80fd\u8bc4\u8bba\u54e6");
        p.setUrl("\u6296\u97f3\u541b\u6b63\u5728\u5ba1\u6838\u4f60\u7684\u89c6\u9891\uff0c\u6682\u65f6\u8fd8\u4e0d\u80fd\u5206\u4eab\u54e6");
        p.setExtra("\u8f93\u5165\u641c\u7d22\u5185\u5bb9");
        p.setSubtitle("\u554a\u54e6\uff0c\u670d\u52a1\u5668\u6253\u778c\u7761\u4e86\uff0c\u518d\u8bd5\u4e00\u6b21\u5427\uff5e");
        return p;
    }
}
