/*
 * Origin record for a monitored call that is a JS event, keyed by its namespaced event name.
 */
package com.bytedance.sdk.bytebridge.web.conduct

import com.bytedance.sdk.bytebridge.base.monitor.OriginInfo

class JsEventOriginInfo(eventNameWithNameSpace: String) : OriginInfo(eventNameWithNameSpace, null, JsEvent, null)
