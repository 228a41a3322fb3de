/*
 * Turns bracketed tokens in a TextView's text into inline images sized to the line height, using
 * ids from EmojiResManager, and counts such tokens in a string.
 */
package com.bytedance.ies.dmt.ui.input.emoji;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import com.bytedance.ies.dmt.ui.common.CenterImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiViewHelper {

  /**
   * Matches an opening bracket, one or more non-bracket characters and a closing bracket, so
   * "[ab]" matches whole while "[[ab]" matches only from its second bracket.
   */
  private static final String FORMAT = "(\\[)([^\\[\\]]+)(])";

  private static final Pattern sEmojiPattern = Pattern.compile(FORMAT);

  public static void checkEmoji(TextView tv) {
    CharSequence text = tv.getText();
    SpannableString ss = new SpannableString(text);

    // 清理span，以防重复调用setSpan的时候导致原有span保存
    CenterImageSpan[] ontSpans = ss.getSpans(0, text.length(), CenterImageSpan.class);
    for (CenterImageSpan span : ontSpans) {
      ss.removeSpan(span);
    }

    Matcher matcher = sEmojiPattern.matcher(text);
    while (matcher.find()) {
      int start = matcher.start();
      int end = matcher.end();
      String text2 = matcher.group();
      EmojiResManager emojiManager = EmojiResManager.getInstance();
      // The whole match, brackets included, is the lookup key, so texts given to init must carry
      // their brackets.
      int resId = emojiManager.getIdByText(text2);

      // text2必须有对应的drawable可支持，才setSpan
      if (resId > 0) {
        // 只识别中括号包络的emoji，且其必须在资源文件中存在
        // emoji尺寸设置为lineHeight高度
        int emojiSize = tv.getLineHeight();
        Drawable emojiDrawable = tv.getResources().getDrawable(resId);
        emojiDrawable.setBounds(0, 0, emojiSize, emojiSize);
        CenterImageSpan imageSpan = new CenterImageSpan(emojiDrawable);
        ss.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    tv.setText(ss);
  }

  public static int getEmojiNum(String src) {
    if (TextUtils.isEmpty(src)) {
      return 0;
    }
    int emojiNum = 0;
    Matcher matcher = sEmojiPattern.matcher(src);
    while (matcher.find()) {
      // Counts every bracketed token, whether or not it has a registered image.
      ++emojiNum;
    }
    return emojiNum;
  }
}
