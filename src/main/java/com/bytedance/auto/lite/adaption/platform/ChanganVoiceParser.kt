/*
 * Turns a voice-semantic JSON string into a single operation string. parse reads the optional
 * top-level "operation", the "service" value and the "slots" object under "semantic".
 * resolveOperation then tests rules in a fixed order: INSTRUCTION with insType, QUERY with
 * keyword, LAUNCH, EXIT, a tag slot, a mode slot, and finally the bare operation. The first rule
 * that matches decides the result.
 */
package com.bytedance.auto.lite.adaption.platform

import com.bytedance.auto.lite.adaption.common.VoiceProxy
import com.bytedance.auto.lite.base.util.LogUtils

import org.json.JSONObject

class ChanganVoiceParser : VoiceProxy.IParser {

    companion object {
        private const val TAG = "ChanganVoiceParser"
    }

    override fun parse(jsonSemantic: String): String {
        // Malformed JSON, or a missing "semantic", "slots" or "service" key, makes org.json throw
        // JSONException out of parse. Only "operation" is optional.
        val parseObject = JSONObject(jsonSemantic)
        val semantic = parseObject.getJSONObject("semantic")
        val slots = semantic.getJSONObject("slots")
        var operation = ""
        if (parseObject.has("operation")) {
            operation = parseObject.getString("operation")
        }
        var skill = parseObject.getString("service")
        val targetOperation = resolveOperation(operation, skill, slots)
        LogUtils.d(TAG, "final operation semantic = $targetOperation")
        return targetOperation
    }

    private fun buildTargetString(operation: String, module: String): String {
        return "${operation}_${module}"
    }

    private fun resolveOperation(
        operation: String,
        skill: String,
        slots: JSONObject
    ): String {
        // This branch needs both INSTRUCTION and an insType slot. Without insType, control drops
        // to the tag and mode checks below.
        if (operation == "INSTRUCTION" && slots.has("insType")) {
            val instruction = slots.getString("insType")
            if (slots.has("category")) {
                val category = slots.getString("category")
                // A category of "车外" gives an empty result before insType is examined.
                if ("车外" == category) {
                    return ""
                }
            }

            // 相机
            when (instruction) {
                "OPEN_CAMERA" -> {
                    return "OPEN_CAMERA"
                }

                "CLOSE_CAMERA" -> {
                    return "QUIT_CAPTURE"
                }
            }

            // 音视频
            when (instruction) {
                "CLOSE_VIDEO" -> {
                    return "QUIT_CAPTURE"
                }

                "STOP_VIDEO" -> {
                    return "CANCEL_SHOOTING_FORCE"
                }

                "PAUSE_VIDEO" -> {
                    return "CANCEL_SHOOTING_FORCE"
                }

                "CANCEL_VIDEO" -> {
                    return "CANCEL_SHOOTING_FORCE"
                }

                "OPEN_VIDEO" -> {
                    return "OPEN_智能拍摄"
                }
            }

            // 照片
            when (instruction) {
                "TAKE_PHOTO" -> {
                    // TAKE_PHOTO is remapped only for skill volcMedia. For any other skill it
                    // reaches the final return and comes back unchanged, as does any unmatched
                    // insType.
                    if (skill == "volcMedia") {
                        return "OPEN_智能拍摄"
                    }
                }
            }

            // 全屏
            when (instruction) {
                "OPEN_IMMERSION_MODE" -> {
                    return "FULL_SCREEN"
                }

                "CLOSE_IMMERSION_MODE" -> {
                    return "EXIT_FULL_SCREEN"
                }
            }

            // 通用关闭车娱
            when (instruction) {
                "CLOSE" -> {
                    return "CLOSE_火山车娱"
                }
            }

            return instruction
        }

        if (operation == "QUERY") {
            if (slots.has("keyword")) {
                // The keyword is appended as given, so keyword news gives SEARCH_news. QUERY
                // without a keyword falls through to the later checks.
                val searchOp = slots.getString("keyword")
                return "SEARCH_$searchOp"
            }
        }

        if (operation == "LAUNCH") {
            return "OPEN_火山车娱"
        }

        if (operation == "EXIT") {
            return "CLOSE_火山车娱"
        }

        // tag wins over mode when both are present. For example, operation OPEN with tag X returns
        // OPEN_X.
        if (slots.has("tag")) {
            val module = slots.getString("tag")
            return buildTargetString(operation, module)
        }

        if (slots.has("mode")) {
            val module = slots.getString("mode")
            val op = buildTargetString(operation, module)
            // Only the exact SET plus 智能拍摄 combination is rewritten to the OPEN form. Other mode
            // results keep their operation.
            if (op == "SET_智能拍摄") {
                return "OPEN_智能拍摄"
            }
            return op
        }
        // This is empty when the input had no operation and no rule matched.
        return operation
    }
}
