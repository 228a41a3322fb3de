package com.ss.android.ugc.aweme.lego.registry;

import android.content.Context;

import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The pool of start-up tasks, by stage. A task instance runs at most once: the pool forgets it as
 * soon as it is handed out, and runTask skips an instance that has already run.
 */
public final class ModuleRegistry {
    public Context context;
    /** Tasks waiting in the pool, per stage. */
    public final Map<TaskStage, List<LegoTask>> modulesByStage = Collections.synchronizedMap(new EnumMap<>(TaskStage.class));
    /** Inflater keys waiting per stage; filled by the scheduler's owners. */
    public final Map<TaskStage, List<Object>> inflatersByStage = Collections.synchronizedMap(new EnumMap<>(TaskStage.class));

    private final Set<LegoTask> started = Collections.newSetFromMap(new WeakHashMap<>());

    private List<LegoTask> pool(TaskStage stage) {
        synchronized (modulesByStage) {
            List<LegoTask> list = modulesByStage.get(stage);
            if (list == null) {
                list = new ArrayList<>();
                modulesByStage.put(stage, list);
            }
            return list;
        }
    }

    /** Adds the stage's tasks to the pool, leaving out ones already pooled or already run. */
    public void registerTasks(TaskStage stage, List<LegoTask> tasks) {
        List<LegoTask> pool = pool(stage);
        synchronized (modulesByStage) {
            for (LegoTask task : tasks) {
                if (!pool.contains(task) && !hasStarted(task)) {
                    pool.add(task);
                }
            }
        }
    }

    /**
     * Takes the given tasks of a stage out of the pool and returns those that may run now, in
     * their order.
     */
    public List<LegoTask> readyTasks(TaskStage stage, List<LegoTask> tasks) {
        List<LegoTask> ready = new ArrayList<>();
        List<LegoTask> pool = pool(stage);
        synchronized (modulesByStage) {
            for (LegoTask task : tasks) {
                if (pool.remove(task)) {
                    ready.add(task);
                }
            }
        }
        return ready;
    }

    public boolean hasTasks(TaskStage stage) {
        synchronized (modulesByStage) {
            return !pool(stage).isEmpty();
        }
    }

    /** Removes and returns the stage's first waiting task, or null when there is none. */
    public LegoTask pollTask(TaskStage stage) {
        synchronized (modulesByStage) {
            List<LegoTask> pool = pool(stage);
            return pool.isEmpty() ? null : pool.remove(0);
        }
    }

    /**
     * A task asked for on its own (LegoScheduler.submitTask): a MAIN task runs at once on the
     * caller's thread, any other is handed to the scheduler's executor. Nothing happens for a task
     * that has already run.
     */
    public void addTask(LegoTask task) {
        if (task == null || hasStarted(task)) {
            return;
        }
        synchronized (modulesByStage) {
            pool(task.getStage()).remove(task);
        }
        if (task.getStage() == TaskStage.MAIN) {
            runTask(task);
        } else {
            com.ss.android.ugc.aweme.lego.LegoExecutors.INSTANCE.getExecutor().execute(() -> runTask(task));
        }
    }

    private boolean hasStarted(LegoTask task) {
        synchronized (started) {
            return started.contains(task);
        }
    }

    /** Runs the task with the registry's context unless this instance has run before. */
    public void runTask(LegoTask task) {
        synchronized (started) {
            if (!started.add(task)) {
                return;
            }
        }
        task.run(context);
    }
}
