package com.bytedance.ies.dmt.ui.base;

/** Listener that a screen hands to its view holders to hear about their item events. */
public interface ViewListener {
}
