/*
 * Keeps the list of recorded fragments as VETimeSpeedModel entries in memory, mirrors it as Gson
 * JSON in the key-value store, and keeps it in step with the VERecorder's fragments. add() and a
 * successful pop() change the list, then notifyDraftUpdate saves the JSON and sends cumulative end
 * times to the IDraftListener. restore() reads the stored JSON, asks the recorder to restore those
 * fragments, and adopts the list only on success. clear() wipes memory, the store, the recorder's
 * fragments and the segments directory.
 */
package com.bytedance.auto.lite.capture.record.core.impl

import com.bytedance.auto.lite.base.settings.IKeyValueStore
import com.bytedance.auto.lite.base.settings.SettingsManager
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.capture.record.core.VeConf
import com.bytedance.auto.lite.capture.record.core.copyVideoFile
import com.bytedance.auto.lite.capture.record.core.draftFileList
import com.bytedance.auto.lite.capture.record.core.inf.IDraft
import com.bytedance.auto.lite.capture.record.core.inf.IDraftListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VETimeSpeedModel
import java.io.File

class VeDraftImpl(
    private val recorder: VERecorder,
    private val listener: IDraftListener
) : IDraft {

    companion object {
        private const val KEY = "capture_draft"
        private const val DEF_SPEED = 1.0
        private const val EMPTY_DRAFT_JSON = "[]"

    }

    private val kv: IKeyValueStore by lazy { SettingsManager.keyValueStore }

    /**
     * In-memory copy that add, clear and the recorder callbacks in pop and restore mutate.
     */
    private val draft: MutableList<VETimeSpeedModel> by lazy {
        mutableListOf<VETimeSpeedModel>()
    }

    private fun draft2Json(): String {
        val jsonStr = Gson().toJson(draft)
        LogUtils.d("AutoCapture", "Save draft:\n=> $jsonStr")
        return jsonStr
    }

    private fun json2Draft(json: String): List<VETimeSpeedModel> {
        val gson = Gson()
        LogUtils.d("AutoCapture", "Restore draft:\n-> $json")
        val result =
            gson.fromJson<List<VETimeSpeedModel>>(json, object : TypeToken<List<VETimeSpeedModel>>() {}.type)
        return result
    }

    /**
     * Builds running end times, e.g. durations 2000, 1500, 3000 give [2000, 3500, 6500]; an empty
     * list gives []. Each duration is truncated to Int.
     */
    private fun notifyDraftUpdate(draft: List<VETimeSpeedModel>) {
        LogUtils.d("AutoCapture", "notifyDraftUpdate(), size: ${draft.size}")
        val size = draft.size
        val newDraft = ArrayList<Int>(size)
        var totalDuration = 0
        for (i in 0 until size) {
            val speedModel = draft[i]
            totalDuration += speedModel.duration.toInt()
            newDraft.add(totalDuration)
        }
        // Saves the `draft` field, not the parameter; restore() fills the field before calling, so
        // both hold the same entries.
        kv.storeValue(KEY, draft2Json())
        listener.onDraftUpdate(newDraft)
    }

    override fun add(duration: Int) {
        val d = draft
        d.add(
            VETimeSpeedModel(duration, DEF_SPEED)
        )
        LogUtils.d("AutoCapture", "Add frag success, duration: $duration")
        notifyDraftUpdate(d)
    }

    override fun clear() {
        LogUtils.d("AutoCapture", "Clear draft start")
        draft.clear()
        // Writes "[]" directly; notifyDraftUpdate below then stores the now empty list again.
        kv.storeValue(KEY, EMPTY_DRAFT_JSON)
        recorder.clearAllFrags()
        val dir = File(VeConf.segmentsPath)
        // Deleted and recreated only when it already exists as a directory; a missing directory is
        // not created.
        if (dir.exists() && dir.isDirectory) {
            dir.deleteRecursively()
            dir.mkdir()
        }
        notifyDraftUpdate(draft)
        LogUtils.d("AutoCapture", "Clear draft success")
    }

    override fun exportAsVideoFiles(targetParentPath: String): List<String> {
        LogUtils.d("AutoCapture", "Draft export start, parentPath: $targetParentPath")
        // One copy per entry of draftFileList; empty strings from copyVideoFile are dropped, so
        // the result can be shorter.
        val result =
            draftFileList.map { copyVideoFile(it, targetParentPath) }.filter { it.isNotEmpty() }
        LogUtils.d("AutoCapture", "Draft export success, copy ${result.size} files")
        return result
    }

    override fun getSize(): Int = draft.size

    override fun pop(callback: (() -> Unit)?) {
        try {
            LogUtils.d("AutoCapture", "Delete last frag start")
            recorder.deleteLastFrag { retCode ->
                if (retCode == 0) {
                    val deleteDuration = draft.lastOrNull()?.duration
                    // Guards an empty list so a success code with no entries does not throw.
                    if (draft.isNotEmpty()) draft.removeAt(draft.size - 1)
                    LogUtils.d("AutoCapture", "Delete last frag success, duration: $deleteDuration")
                    notifyDraftUpdate(draft)
                } else {
                    LogUtils.d("AutoCapture", "Delete last frag failed, code: $retCode")
                }
                callback?.invoke()
            }
        } catch (t: Throwable) {
            LogUtils.e("AutoCapture", "Delete last frag error: $t")
        }
    }

    override fun restore(callback: (() -> Unit)?) {
        // With nothing stored, "[]" restores an empty draft.
        val json = kv.getValueWithDefault(KEY, EMPTY_DRAFT_JSON)
        val d = json2Draft(json)
        recorder.tryRestoreAsync(d, "", 0, 0) { retCode ->
            if (retCode == 0) {
                LogUtils.d("AutoCapture", "Restore draft success, code: $retCode")
                // The list is replaced only after the recorder accepts the restore.
                draft.clear()
                draft.addAll(d)
                notifyDraftUpdate(d)
                callback?.invoke()
            } else {
                LogUtils.d("AutoCapture", "Restore draft failed, code: $retCode")
                // On failure, clear() wipes everything and callback is not invoked.
                clear()
            }
        }
    }
}
