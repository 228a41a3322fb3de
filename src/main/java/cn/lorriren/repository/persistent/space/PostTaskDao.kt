/*
 * Declares the persistence operations for queued post tasks, including a Flowable that signals
 * changes to the stored tasks.
 */
package cn.lorriren.repository.persistent.space

import io.reactivex.Flowable

interface PostTaskDao {
    fun save(postTask: DbPostTask)

    fun delete(postTask: DbPostTask)

    /**
     * PostTaskRepoImpl calls this with state 0 to fetch idle tasks.
     */
    fun getByState(state: Int): List<DbPostTask>

    fun get(): List<DbPostTask>

    fun taskChange(): Flowable<Int>
}
