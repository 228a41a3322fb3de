package com.bytedance.ies.xbridge.model.results

/** Base of the typed results that an x.* method turns back into a map. */
abstract class XBaseResultModel
