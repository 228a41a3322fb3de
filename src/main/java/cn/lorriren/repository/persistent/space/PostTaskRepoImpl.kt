/*
 * Implements SyncMarker on top of the space database's post-task DAO, using PostTaskMapper at each
 * boundary so callers only see PostTask. Saves and deletes first map the entity to a fresh row.
 * Reads map whole lists back. taskChange exposes the DAO's Flowable as an Observable.
 */
package cn.lorriren.repository.persistent.space

import cn.lorriren.repository.persistent.SpaceDatabase
import cn.lorriren.share.entity.PostTask
import cn.lorriren.share.repository.SyncMarker
import io.reactivex.Observable

internal class PostTaskRepoImpl(val db: SpaceDatabase) : SyncMarker {
    override fun saveTask(postTask: PostTask) {
        val dbPostTask = PostTaskMapper.mapToDb(postTask)
        db.postTaskDao().save(dbPostTask)
    }

    override fun deleteTask(postTask: PostTask) {
        val dbPostTask = PostTaskMapper.mapToDb(postTask)
        // The delete receives a freshly mapped row, not one loaded from the database, so the DAO
        // has to match it by the fields copied in mapToDb.
        db.postTaskDao().delete(dbPostTask)
    }

    override fun getIdleTasks(): List<PostTask> {
        // State 0 is what this repository treats as idle.
        val dbPostTasks = db.postTaskDao().getByState(0)
        return PostTaskMapper.map(dbPostTasks)
    }

    override fun getTasks(): List<PostTask> {
        val dbPostTasks = db.postTaskDao().get()
        return PostTaskMapper.map(dbPostTasks)
    }

    override fun taskChange(): Observable<Int> {
        // Converting the Flowable keeps its emissions but gives up backpressure, so the result
        // fits the Observable type in SyncMarker.
        return db.postTaskDao().taskChange().toObservable()
    }
}
