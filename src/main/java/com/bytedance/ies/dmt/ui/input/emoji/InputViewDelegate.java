/*
 * Implements the input-view interface, keeping the input view and Context given at construction;
 * in the code shown each interface method returns at once without using them.
 */
package com.bytedance.ies.dmt.ui.input.emoji;

import android.content.Context;

import com.bytedance.ies.dmt.ui.input.IInputView;

public class InputViewDelegate implements IInputView {

    private IInputView inputView;

    private Context context;

    public InputViewDelegate(IInputView input, Context context) {
        this.inputView = input;
        this.context = context;
    }

    @Override public void inputEmoji(String emoji) {

    }

    @Override public void inputText(String text) {

    }

    @Override public void clearText() {

    }

    @Override public void onKeyCode(int keyCode) {

    }

    @Override public void sendMsg() {

    }

    @Override public void switchPanel(int type) {

    }
}
