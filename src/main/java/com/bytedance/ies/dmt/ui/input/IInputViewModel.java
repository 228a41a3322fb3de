package com.bytedance.ies.dmt.ui.input;

/** The state behind an input panel. */
public interface IInputViewModel {
}
