/*
 * Converts queued post tasks between the stored DbPostTask row and the PostTask entity. The asset
 * list is kept as one JSON string column. mapToDb serialises it with Gson, and mapTo parses it
 * back as an untyped List, so Gson picks generic element types such as strings, doubles or maps
 * rather than the original classes. The bulk map presizes its list and delegates each row to
 * mapTo.
 */
package cn.lorriren.repository.persistent.space

import cn.lorriren.share.entity.PostTask
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal object PostTaskMapper {
    fun mapTo(dbPostTask: DbPostTask): PostTask {
        // The anonymous TypeToken subclass captures the List type at runtime. A new Gson instance
        // is created on every call.
        val type = object : TypeToken<List<*>>() {}.type
        // If the stored JSON is null or empty, fromJson returns null, and the cast to non-null
        // List<*> below then throws.
        val assets = Gson().fromJson<List<*>>(dbPostTask.totalAssets, type)
        val id = dbPostTask.id
        val state = dbPostTask.state
        val fromSpace = dbPostTask.fromSpace
        val toSpace = dbPostTask.toSpace
        val caption = dbPostTask.caption
        val publisherId = dbPostTask.publisherId
        val type1 = dbPostTask.type
        val createdAt = dbPostTask.createdAt
        val useMobile = dbPostTask.useMobile
        @Suppress("UNCHECKED_CAST")
        return PostTask(
            id,
            state,
            fromSpace,
            toSpace,
            assets as List<*>,
            caption,
            publisherId,
            type1,
            createdAt,
            useMobile
        )
    }

    fun map(dbPostTasks: List<DbPostTask>): List<PostTask> {
        // The list is presized because exactly one PostTask is added per row.
        val postTasks = ArrayList<PostTask>(dbPostTasks.size)
        for (dbPostTask in dbPostTasks) {
            postTasks.add(this.mapTo(dbPostTask))
        }
        return postTasks
    }

    fun mapToDb(postTask: PostTask): DbPostTask {
        val dbPostTask = DbPostTask()
        dbPostTask.id = postTask.id
        dbPostTask.state = postTask.state
        dbPostTask.fromSpace = postTask.createAt
        dbPostTask.toSpace = postTask.finishAt
        // Gson writes a null list as the text null, which mapTo reads back as null.
        dbPostTask.totalAssets = Gson().toJson(postTask.totalAssets)
        dbPostTask.caption = postTask.caption
        dbPostTask.publisherId = postTask.lastRunAt
        dbPostTask.type = postTask.priority
        dbPostTask.createdAt = postTask.nextRunAt
        dbPostTask.useMobile = postTask.done
        return dbPostTask
    }
}
