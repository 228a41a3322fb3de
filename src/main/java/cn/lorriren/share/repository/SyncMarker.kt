package cn.lorriren.share.repository

import cn.lorriren.share.entity.PostTask
import io.reactivex.Observable

/**
 * The stored post tasks of a share space (PostTaskRepoImpl).
 */
interface SyncMarker {
    fun saveTask(postTask: PostTask)

    fun deleteTask(postTask: PostTask)

    fun getIdleTasks(): List<PostTask>

    fun getTasks(): List<PostTask>

    fun taskChange(): Observable<Int>
}
