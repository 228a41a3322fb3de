package com.bytedance.ies.dmt.ui.input.tab;

import com.bytedance.ies.dmt.ui.input.emoji.EmojiPanelModel;

/** The tab strip of the emoji panel, which owns the panel's model. */
public interface IEmojiTypeView {
    EmojiPanelModel getEmojiPanelModel();
}
