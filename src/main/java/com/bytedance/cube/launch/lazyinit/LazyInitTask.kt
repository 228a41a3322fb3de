/*
 * Contract for a named lazy init task with priority ordering, dependency names, a startup bit mask
 * and name-keyed completion observers.
 */
package com.bytedance.cube.launch.lazyinit

interface LazyInitTask : Comparable<LazyInitTask>{

    companion object {
        /**
         * State values; the base implementation starts at NA.
         */
        const val INIT_STATE_DONE = 1
        const val INIT_STATE_NA = 0
    }

    val name : String
    /**
     * 启动标志：需等待首帧绘制 / 播放器渲染完成之后才执行的位组合
     * 0 表示无需等待，
     */
    val startupFlag : Int

    val mainThread : Boolean

    /**
     * 任务执行的优先级
     */
    val priority : Int

    /**
     * 初始化是否已完成
     */
    fun done() : Boolean

    fun initProcedure()

    fun removeObserver(name : String)

    val dependency: List<String>

    fun addObserver(name : String, observer : () -> Unit)

}
