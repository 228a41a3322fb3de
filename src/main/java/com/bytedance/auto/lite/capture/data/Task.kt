/*
 * Gson model holding the task id read from task_id.
 */
package com.bytedance.auto.lite.capture.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Task(
        @Expose
        @SerializedName("task_id")
        val taskId: String
) {}
