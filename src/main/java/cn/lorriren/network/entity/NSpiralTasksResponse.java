/*
 * Response envelope whose data payload is parsed as an NSpiralTasks.
 */
package cn.lorriren.network.entity;

import cn.lorriren.network.data.NSpiralTasks;

public class NSpiralTasksResponse extends NGenericResponse<NSpiralTasks>{
}
