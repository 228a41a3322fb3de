package com.ss.android.ugc.aweme.lego

/**
 * Declaration order is the order in which dispatchTasks registers and runs stages.
 */
enum class TaskStage {

    /***
     * run right away on the dispatching thread
     */
    MAIN,

    /***
     * run on the executor
     */
    BACKGROUND,

    /***
     * handed to the executor one at a time, 50 ms apart
     */
    SPARSE,

    /***
     * run after boot has finished
     */
    BOOT_FINISH,

    /***
     * execute in the idle time
     */
    IDLE
}
