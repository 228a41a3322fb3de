package com.bytedance.ies.xbridge.model.params

/** Base of the typed parameters that an x.* method reads from its params map. */
abstract class XBaseParamModel
