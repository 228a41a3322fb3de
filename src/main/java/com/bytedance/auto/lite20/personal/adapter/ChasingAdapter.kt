/*
 * Shows feed items in a list where the first item of each release-time group (today, yesterday,
 * earlier) carries a group label. After each list update, configTimeTag records the position of
 * each group's first item in three index fields. onBindViewHolder compares the bound position with
 * these fields to pick the label, then starts a coroutine that relabels the row at the next local
 * midnight. Those coroutines also rewrite the index fields, and the per-holder job map together
 * with an ON_DESTROY observer is what cancels them.
 */
package com.bytedance.auto.lite20.personal.adapter

import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite.base.ui.BaseViewHolder
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener
import com.bytedance.auto.lite20.personal.ApproximateTime
import com.bytedance.auto.lite20.personal.adapter.viewholder.ChasingViewHolder
import com.bytedance.auto.lite20.personal.approximateReleaseTime
import com.bytedance.auto.lite20.personal.databinding.PersonalChasingItemBinding
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import java.time.LocalDateTime
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChasingAdapter(
    lifecycleOwner: LifecycleOwner,
    private val fragment: Fragment,
    private val listener: OnItemViewClickListener
) : PersonalBaseAdapter<FeedItemModel>(FeedItemDiffCallback()) {
    /**
     * One pending label-refresh job is kept per holder, and binding the same holder again cancels
     * and replaces its entry. Jobs run in GlobalScope, so this map is the only handle for cancelling
     * them.
     */
    private val timeTagUpdateJobMap = ArrayMap<RecyclerView.ViewHolder, Job>()

    /**
     * Positions in currentList of the first item of each group, or null when that group has no
     * label yet; set by configTimeTag and moved forward by the midnight jobs.
     */
    private var todayItemIndex: Int? = null
    private var yesterdayItemIndex: Int? = null
    private var earlierItemIndex: Int? = null

    /**
     * GlobalScope jobs are not tied to any lifecycle, so every job still in the map is cancelled
     * when the owner reaches ON_DESTROY.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                timeTagUpdateJobMap.forEach {
                    it.value.cancel()
                }
            }
        })
    }

    /**
     * Walks the list in order and only moves forward TODAY → YESTERDAY → EARLIER, so it expects
     * items newest first. Example: starting with all indices null, tags [TODAY, TODAY, YESTERDAY,
     * EARLIER] give today 0, yesterday 2 and earlier 3, then the scan stops.
     */
    private fun configTimeTag(list: List<FeedItemModel>) {
        // Resumes from the furthest group already recorded by an earlier call or a midnight job;
        // an existing EARLIER index ends the call at once, since no group follows it.
        var timeTag = when {
            earlierItemIndex != null -> ApproximateTime.EARLIER
            yesterdayItemIndex != null -> ApproximateTime.YESTERDAY
            todayItemIndex != null -> ApproximateTime.TODAY
            else -> null
        }
        if (timeTag == ApproximateTime.EARLIER) {
            return
        }
        for (element in list) {
            val elementTimeTag = element.approximateReleaseTime
            if (elementTimeTag == timeTag) {
                continue
            }
            if (timeTag == null) {
                when (elementTimeTag) {
                    // indexOf returns the first equal element, so with equal duplicates the index
                    // of the first copy is recorded.
                    ApproximateTime.TODAY -> todayItemIndex = currentList.indexOf(element)
                    ApproximateTime.YESTERDAY -> yesterdayItemIndex = currentList.indexOf(element)
                    ApproximateTime.EARLIER -> earlierItemIndex = currentList.indexOf(element)
                    else -> Unit
                }
                timeTag = elementTimeTag
            } else if (timeTag == ApproximateTime.TODAY) {
                if (elementTimeTag == ApproximateTime.YESTERDAY) {
                    yesterdayItemIndex = currentList.indexOf(element)
                } else {
                    earlierItemIndex = currentList.indexOf(element)
                }
                timeTag = elementTimeTag
            } else if (timeTag == ApproximateTime.YESTERDAY) {
                if (elementTimeTag == ApproximateTime.EARLIER) {
                    earlierItemIndex = currentList.indexOf(element)
                    timeTag = elementTimeTag
                } else {
                    // While in YESTERDAY, a TODAY item changes nothing.
                    continue
                }
            } else {
                continue
            }
            // Once EARLIER is recorded no further label can be set, so the scan ends.
            if (timeTag == ApproximateTime.EARLIER) {
                break
            }
        }
    }

    /**
     * 配置较早发布时间标签的更新任务
     */
    private fun configTimeTagEarlierUpdateJob(holder: ChasingViewHolder, model: FeedItemModel) {
        // The current offset turns both local times into epoch seconds, and their difference is
        // the seconds left until local midnight. Example: at 23:30:00 this gives 1800 s, which is
        // a delay of 1,800,000 ms.
        val zoneId = OffsetDateTime.now().offset
        val now = LocalDateTime.now()
        val tomorrowStart = now.toLocalDate().plusDays(1).atStartOfDay()
        val hasTimeTagToday = todayItemIndex != null
        val hasTimeTagYesterday = yesterdayItemIndex != null

        // The earlier label only needs a refresh when a today or yesterday group exists. Both
        // branches schedule the same midnight rebind through the single-argument bindView. With
        // neither group, no job is started and the map entry for this holder is left unchanged.
        if (hasTimeTagYesterday) {
            val job = GlobalScope.launch(Dispatchers.Main) {
                // now was captured at bind time, so the wait is measured from the bind, not from
                // when the coroutine starts.
                val todayRemains = tomorrowStart.toEpochSecond(zoneId) - now.toEpochSecond(zoneId)
                delay(todayRemains * 1000)
                holder.bindView(model)
            }
            // put returns the job previously stored for this holder; cancelling it leaves at most
            // one pending rebind per holder.
            timeTagUpdateJobMap.put(holder, job)?.cancel()
        } else {
            if (hasTimeTagToday) {
                val job = GlobalScope.launch(Dispatchers.Main) {
                    val todayRemains = tomorrowStart.toEpochSecond(zoneId) - now.toEpochSecond(zoneId)
                    delay(todayRemains * 1000)
                    holder.bindView(model)
                }
                timeTagUpdateJobMap.put(holder, job)?.cancel()
            }
        }
    }

    /**
     * 配置今天发布时间标签的更新任务
     */
    private fun configTimeTagTodayUpdateJob(holder: ChasingViewHolder, model: FeedItemModel, position: Int) {
        val zoneId = OffsetDateTime.now().offset
        val now = LocalDateTime.now()
        val tomorrowStart = now.toLocalDate().plusDays(1).atStartOfDay()

        // 更新：今天 -> 昨天
        val job = GlobalScope.launch(Dispatchers.Main) {
            // 到今天最后一秒发送更新事件
            val todayRemains = tomorrowStart.toEpochSecond(zoneId) - now.toEpochSecond(zoneId)
            delay(todayRemains * 1000)

            // At midnight this row moves from the today group to the yesterday group, so its
            // position moves between the index fields before it is relabelled.
            todayItemIndex = null
            yesterdayItemIndex = position
            holder.bindView(model, ApproximateTime.YESTERDAY)

            // 发布时间可能会再次变化（更新：昨天 -> 较早）
            yesterdayItemIndex = null
            // The index fields switch to EARLIER straight away, but the visible label changes only
            // after the further 24-hour wait.
            earlierItemIndex = position
            delay(24 * 60 * 60 * 1000L)
            holder.bindView(model, ApproximateTime.EARLIER)
        }
        timeTagUpdateJobMap.put(holder, job)?.cancel()
    }

    /**
     * 配置昨天发布时间标签的更新任务
     */
    private fun configTimeTagYesterdayUpdateJob(holder: ChasingViewHolder, model: FeedItemModel, position: Int) {
        val zoneId = OffsetDateTime.now().offset
        val now = LocalDateTime.now()
        val tomorrowStart = now.toLocalDate().plusDays(1).atStartOfDay()
        // Captured at bind time, this decides whether the yesterday index is cleared at midnight
        // and whether a second rebind follows one day later.
        val hasTimeTagToday = todayItemIndex != null

        // 更新：昨天 -> 较早
        val job = GlobalScope.launch(Dispatchers.Main) {
            // 到今天最后一秒发送更新事件
            val todayRemains = tomorrowStart.toEpochSecond(zoneId) - now.toEpochSecond(zoneId)
            delay(todayRemains * 1000)
            // The yesterday index is cleared only when no today group existed at bind time;
            // otherwise the today row's job also writes it at that midnight.
            if (!hasTimeTagToday) {
                yesterdayItemIndex = null
            }
            earlierItemIndex = position
            holder.bindView(model, ApproximateTime.EARLIER)

            if (hasTimeTagToday) {
                delay(24 * 60 * 60 * 1000L)
                holder.bindView(model)
            }
        }
        timeTagUpdateJobMap.put(holder, job)?.cancel()
    }

    /**
     * Recomputes the label positions from the newly committed list.
     */
    override fun onCurrentListChanged(
        previousList: MutableList<FeedItemModel>,
        currentList: MutableList<FeedItemModel>
    ) {
        configTimeTag(currentList)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<FeedItemModel>, position: Int) {
        if (holder is ChasingViewHolder) {
            val model = currentList[position]
            // The position is compared with each nullable index in turn. A null index never
            // matches, and if two indices held the same position, the today branch wins.
            when (position) {
                todayItemIndex -> {
                    holder.bindView(model, ApproximateTime.TODAY)
                    configTimeTagTodayUpdateJob(holder, model, position)
                }
                yesterdayItemIndex -> {
                    holder.bindView(model, ApproximateTime.YESTERDAY)
                    configTimeTagYesterdayUpdateJob(holder, model, position)
                }
                earlierItemIndex -> {
                    holder.bindView(model, ApproximateTime.EARLIER)
                    configTimeTagEarlierUpdateJob(holder, model)
                }
                else -> {
                    // Rows inside a group get no label and no refresh job.
                    holder.bindView(model, null)
                }
            }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<FeedItemModel> {
        // Inflates with the fragment's context, and every view type gets a ChasingViewHolder.
        val binding = PersonalChasingItemBinding.inflate(
            LayoutInflater.from(fragment.context),
            parent,
            false
        )
        return ChasingViewHolder(binding, listener, fragment)
    }
}
