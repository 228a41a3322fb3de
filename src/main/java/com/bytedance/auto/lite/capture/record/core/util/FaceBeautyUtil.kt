/*
 * Prepares and tunes face-beauty effects on a VERecorder, with every public entry point doing
 * nothing but logging when VeConf.enableFaceBeauty is off. ensureComposerSource unpacks the
 * bundled makeup zip from assets into the effect workspace, and effect() then registers the
 * beauty, reshape and lip node directories derived from that workspace. updateFaceBeautyLevel
 * saves the chosen level in the settings key-value store and turns it into a single intensity
 * applied to every feature of the three nodes. getFaceBeautyLevel reads that saved level back,
 * falling back to 1.
 */
package com.bytedance.auto.lite.capture.record.core.util

import android.content.Context
import com.bytedance.auto.lite.base.settings.SettingsManager
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ensureDirValid
import com.bytedance.auto.lite.capture.record.core.VeConf
import com.ss.android.vesdk.VERecorder
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

private const val TAG = "AutoCapture_face_beauty"
/**
 * Settings key holding the last face-beauty level; it is shared by the update and load paths.
 */
private const val KEY_EFFECT_RATIO = "key_capture_effect_ratio"

private const val FACE_BEAUTY_LEVEL_0 = 0
private const val FACE_BEAUTY_LEVEL_1 = 1
private const val FACE_BEAUTY_LEVEL_2 = 2

/**
 * Lazy, so VeConf.workspace is read once, on first access, and later changes to it are not seen.
 */
val composer: String by lazy {
    VeConf.workspace + File.separator + "effect" +
            File.separator + "ComposeMakeup"
}
val beauty: String by lazy {
    composer + File.separator + "beauty_Android_camera"
}
val reshape: String by lazy {
    composer + File.separator + "reshape_camera"
}
val lip: String by lazy {
    composer + File.separator + "lip"
}

fun VERecorder.effect() {
    if (!VeConf.enableFaceBeauty) {
        LogUtils.d(TAG, "recorder.effect(), disable face beauty, do nothing")
        return
    }

    setComposerMode(1, 0)

    val nodes = arrayOf(beauty, reshape, lip)
    // The count 3 matches the three paths in nodes.
    val result = setComposerNodes(nodes, 3)
    LogUtils.d(TAG, "EffectTest, setComposerNodes(), Nodes: ${nodes.asList()}, Result: $result")
}

/**
 * Any failure is logged and swallowed, so callers get no signal that extraction failed.
 */
fun ensureComposerSource(c: Context) {
    if (!VeConf.enableFaceBeauty) {
        LogUtils.d(TAG, "ensureComposerSource(), disable face beauty, do nothing")
        return
    }

    try {
        val zipPath = "effect/ComposeMakeup.zip"
        val workspace = ensureDirValid(VeConf.workspace, "effect")

        c.unzipFromAssets(zipPath, workspace)
    } catch (e: Throwable) {
        LogUtils.e(TAG, "ensureComposerSource() error: $e")
    }
}

fun VERecorder.updateFaceBeautyLevel(level: Int) {
    if (!VeConf.enableFaceBeauty) {
        LogUtils.d(TAG, "recorder.updateFaceBeautyLevel(), disable face beauty, do nothing")
        return
    }

    LogUtils.d(TAG, "recorder.updateFaceBeautyLevel(), level: $level")

    // The raw level is stored before mapping, so out-of-range values are persisted as given.
    SettingsManager.keyValueStore.storeValue(KEY_EFFECT_RATIO, level)
    // Levels 0, 1 and 2 map to 0, 0.5 and 0.75; any other value, e.g. 5 or -1, maps to 1.
    val intensity = when (level) {
        FACE_BEAUTY_LEVEL_0 -> 0f
        FACE_BEAUTY_LEVEL_1 -> 0.5f
        FACE_BEAUTY_LEVEL_2 -> 0.75f
        else -> 1f
    }
    updateComposerNode(beauty, "whiten", intensity)
    updateComposerNode(beauty, "sharp", intensity)
    updateComposerNode(beauty, "smooth", intensity)

    updateComposerNode(reshape, "Internal_Deform_Overall", intensity)
    updateComposerNode(reshape, "Internal_Deform_CutFace", intensity)
    updateComposerNode(reshape, "Internal_Deform_Face", intensity)
    updateComposerNode(reshape, "Internal_Deform_Eye", intensity)

    updateComposerNode(lip, "Lips_Male", intensity)
    updateComposerNode(lip, "Lips_female", intensity)
}

/**
 * Read from the settings store, not from the recorder, so it returns 1 until a level has been
 * saved.
 */
fun VERecorder.getFaceBeautyLevel(): Int {
    return loadEffectRatio()
}

private fun loadEffectRatio(): Int {
    return SettingsManager.keyValueStore.getValueWithDefault(KEY_EFFECT_RATIO, 1)
}

private fun saveEffectRatio(ratio: Int) {
    SettingsManager.keyValueStore.storeValue(KEY_EFFECT_RATIO, ratio)
}

/**
 * The caller owns the returned stream; unzip closes it through use.
 */
private fun Context.openAssetsAsZip(zipPath: String): ZipInputStream {
    val assetStream = assets.open(zipPath)
    return ZipInputStream(assetStream)
}

// Extracts the zip asset into targetDir
private fun Context.unzipFromAssets(zipPath: String, targetDir: String) {
    openAssetsAsZip(zipPath).unzip { zis, entry ->
        val file = File(targetDir, entry.name)
        // Creates the entry's parent folders, since directory entries are skipped and never create
        // them.
        file.parent?.let {
            File(it).mkdirs()
        }
        BufferedOutputStream(FileOutputStream(file), 1024).use { outStream ->
            LogUtils.d(TAG, "File: ${entry.name}")
            // copyTo reads only up to the end of the current entry, and use closes the file but
            // leaves zis open.
            zis.copyTo(outStream)
        }
    }
}

private inline fun ZipInputStream.unzip(action: (ZipInputStream, ZipEntry) -> Unit) {
    this.use {
        try {
            var entry = it.nextEntry
            while (entry != null) {
                // True only for regular file entries whose name does not contain __MACOSX.
                val unpackDirectory = !entry.name.contains("__MACOSX") && !entry.isDirectory
                if (unpackDirectory) {
                    action(it, entry)
                    it.closeEntry()
                }
                entry = it.nextEntry
            }
        } catch (e: Throwable) {
            // An error ends extraction early; files already written are left in place.
            LogUtils.e(TAG, "Unzip error: $e")
        } finally {
            it.closeEntry()
        }
    }
}
