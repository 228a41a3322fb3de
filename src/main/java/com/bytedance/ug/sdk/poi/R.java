package com.bytedance.ug.sdk.poi;

public final class R {
    private R() {
    }
}
