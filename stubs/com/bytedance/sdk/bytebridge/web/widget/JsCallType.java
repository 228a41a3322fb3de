// Stand-in for the maker's ByteBridge JS bridge SDK (not served by any registry): how a page's call
// arrived (JS_SCHEME: through a bridge URL).
package com.bytedance.sdk.bytebridge.web.widget;

public enum JsCallType {
    JS_SCHEME
}
