// Stand-in for the maker's ByteBridge JS bridge SDK (not served by any registry): the base of the
// context a bridge call arrives with (JS pages: JsContext).
package com.bytedance.sdk.bytebridge.base.context;

public abstract class AbsBridgeContext {
}
