package com.bytedance.ies.dmt.ui.input;

/** The text input that the emoji panel writes into. */
public interface IInputView {
    void inputEmoji(String emoji);

    void inputText(String text);

    void clearText();

    void onKeyCode(int keyCode);

    void sendMsg();

    void switchPanel(int type);
}
