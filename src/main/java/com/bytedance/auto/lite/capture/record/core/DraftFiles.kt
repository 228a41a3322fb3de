package com.bytedance.auto.lite.capture.record.core

import java.io.File

/**
 * The recorder's draft segment files, oldest first, read anew on every access (see
 * getDraftFileList). VeDraftImpl exports them when a smart video is finished.
 */
val draftFileList: List<File>
    get() = getDraftFileList()
