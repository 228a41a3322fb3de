/*
 * Maps a semantic JSON string to a command key for VoiceProxy. It reads the top-level operation
 * and the semantic.slots object, then either joins the operation with a slot value, returns one of
 * them alone, or returns an empty string when nothing matches.
 */
package com.bytedance.auto.lite.adaption.platform

import com.bytedance.auto.lite.adaption.common.VoiceProxy
import org.json.JSONObject

open class IflytekVoiceParser :
    VoiceProxy.IParser {

    protected fun buildTargetString(operation: String, module: String): String {
        return "${operation}_${module}"
    }

    /**
     * getJSONObject and getString throw JSONException when semantic, slots or operation is
     * missing, so such input never reaches the branches below.
     */
    override fun parse(jsonSemantic: String): String {
        val jsonSemanticObj = JSONObject(jsonSemantic)
        val semanticObj = jsonSemanticObj.getJSONObject("semantic")
        val slotsObj = semanticObj.getJSONObject("slots")
        val operation = jsonSemanticObj.getString("operation")

        // Branch order matters: SET without mode but with tag falls to the tag branch, giving
        // "SET_tag". TAKE_PHOTO with a tag likewise yields "TAKE_PHOTO_tag" rather than the bare
        // operation.
        if (operation == "SET" && slotsObj.has("mode")) {
            val mode = slotsObj.getString("mode")
            return buildTargetString(
                operation,
                mode
            )
        } else if (operation == "INSTRUCTION" && slotsObj.has("insType")) {
            // For INSTRUCTION the insType value is returned as is, without the operation prefix.
            return slotsObj.getString("insType")
        } else if (operation != "INSTRUCTION" && slotsObj.has("tag")) {
            val tag = slotsObj.getString("tag")
            return buildTargetString(operation, tag)
        } else if (operation == "TAKE_PHOTO" || operation == "TAKE_VIDEO") {
            return operation
        }
        return ""
    }
}
