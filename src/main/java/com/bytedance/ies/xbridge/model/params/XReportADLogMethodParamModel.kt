/*
 * Builds an ad-log parameter model from a bridge map. Five strings are required: label, tag,
 * refer, groupID and creativeID. They are checked in that order, and the first empty one makes
 * convert return null. The optional extraParams map is attached afterwards.
 */
package com.bytedance.ies.xbridge.model.params

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.optMap
import com.bytedance.ies.xbridge.optString

class XReportADLogMethodParamModel(val label: String,
                                   val tag: String,
                                   val refer: String,
                                   val groupID: String,
                                   val creativeID: String
) : XBaseParamModel() {

    /**
     * Stays null unless convert finds a map under extraParams after all required strings have
     * passed.
     */
    var extraParams: XReadableMap? = null

    companion object {
        @JvmStatic
        fun convert(params: XReadableMap): XReportADLogMethodParamModel? {
            val label = params.optString("label")
            if (label.isEmpty()) {
                return null
            }
            val tag = params.optString("tag")
            if (tag.isEmpty()) {
                return null
            }
            val refer = params.optString("refer")
            if (refer.isEmpty()) {
                return null
            }
            val groupID = params.optString("groupID")
            if (groupID.isEmpty()) {
                return null
            }
            val creativeID = params.optString("creativeID")
            if (creativeID.isEmpty()) {
                return null
            }
            return XReportADLogMethodParamModel(label, tag, refer, groupID, creativeID)
                .also {
                    // Assigns only a non-null map, so when there is no extraParams the field keeps
                    // its null default.
                    params.optMap("extraParams")?.also { extraParams ->
                        it.extraParams = extraParams
                    }
                }
        }
    }
}
