/*
 * Tracks a group of downloads in maps keyed by sourcePath and derives the group's state from them.
 * onTaskStateChanged removes an item from waitingTasks according to its state and then recomputes
 * state. allTasks is not touched there.
 */
package cn.lorriren.download.entity

class DownloadTaskQueue {

    val allTasks = HashMap<String, DownloadItem>()
    val waitingTasks = HashMap<String, DownloadItem>()
    val completedTasks = HashMap<String, DownloadItem>()

    var state: Int = 0

    /**
     * state changes only once waitingTasks is empty: it becomes 4 when completedTasks is empty and
     * 5 otherwise. While anything still waits, the previous value stays.
     */
    private fun updateState() {
        if (waitingTasks.isNotEmpty()) return
        if (completedTasks.isEmpty()) {
            state = 4
        } else {
            state = 5
        }
    }

    /**
     * Example: waitingTasks holds A and completedTasks is empty. A arrives with state 4, moves to
     * completedTasks, waitingTasks empties, and state becomes 5. Any item state other than 3, 4 or
     * 5 only triggers the recomputation.
     */
    fun onTaskStateChanged(downloadItem: DownloadItem) {
        when (downloadItem.state.get()) {
            3 -> {
                waitingTasks.remove(downloadItem.sourcePath)
                completedTasks.remove(downloadItem.sourcePath)
            }
            4 -> {
                waitingTasks.remove(downloadItem.sourcePath)
                completedTasks[downloadItem.sourcePath] = downloadItem
            }
            5 -> {
                waitingTasks.remove(downloadItem.sourcePath)
                completedTasks.remove(downloadItem.sourcePath)
            }
            else -> {
                // ignore
            }
        }

        updateState()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DownloadTaskQueue

        // These map comparisons rely on DownloadItem.equals, which only checks sourcePath.
        if (allTasks != other.allTasks) return false
        if (waitingTasks != other.waitingTasks) return false
        if (completedTasks != other.completedTasks) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        return (((allTasks.hashCode() * 31 + waitingTasks.hashCode()) * 31 + completedTasks.hashCode()) * 31 + state)
    }

    override fun toString(): String {
        return "state: $state, all = ${allTasks.size}, remain = ${waitingTasks.size}, err = ${completedTasks.size}"
    }

}
