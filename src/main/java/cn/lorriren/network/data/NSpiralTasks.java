/*
 * Wraps the tasks array of a response; the list is null when the key is absent.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NSpiralTasks extends NData {
    @SerializedName("tasks")
    public List<NSpiralTask> tasks;
}
