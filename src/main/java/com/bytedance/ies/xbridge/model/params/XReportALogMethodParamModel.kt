/*
 * Converts a bridge map into a log-entry model. Level, message and tag must each be non-empty, or
 * convert returns null. A CodePosition is always attached to the result and is filled from the
 * optional codePosition map when one is present.
 */
package com.bytedance.ies.xbridge.model.params

import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.optInt
import com.bytedance.ies.xbridge.optMap
import com.bytedance.ies.xbridge.optString

class XReportALogMethodParamModel(val level: String,
                                  val message: String,
                                  val tag: String
) : XBaseParamModel() {

    /**
     * Source location of the log call, kept as plain values with no validation.
     */
    class CodePosition(
        val file: String,
        val function: String,
        val line: Int
    )

    var codePosition: CodePosition? = null

    companion object {
        @JvmStatic
        fun convert(params: XReadableMap): XReportALogMethodParamModel? {
            val level = params.optString("level")
            if (level.isEmpty()) {
                return null
            }
            val message = params.optString("message")
            if (message.isEmpty()) {
                return null
            }
            val tag = params.optString("tag")
            if (tag.isEmpty()) {
                return null
            }

            var file = ""
            var function = ""
            var line = 0
            val codePositionMap = params.optMap("codePosition")
            codePositionMap?.also {
                line = it.optInt("line")
                function = it.optString("function")
                file = it.optString("file")
            }

            val codePosition = CodePosition(file, function, line)

            return XReportALogMethodParamModel(level, message, tag).apply {
                this.codePosition = codePosition
            }
        }
    }
}
