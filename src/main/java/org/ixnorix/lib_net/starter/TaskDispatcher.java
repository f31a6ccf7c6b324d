package org.ixnorix.lib_net.starter;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.ixnorix.lib_net.starter.task.Task;
import org.ixnorix.lib_net.starter.task.TaskCallBack;
import org.ixnorix.lib_net.starter.utils.DispatcherLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the startup tasks. Usage: init(context) once, then createInstance().addTask(..).start().
 * <p>
 * start() orders the tasks so that each runs after the tasks it dependsOn (added order otherwise)
 * and runs them one after another before it returns: main-thread tasks on the caller, the others on
 * their runOn() executor while the caller waits (at most 10 s per task). Everything set up by the
 * tasks (Koin, channels, SDKs) is therefore ready once start() returns.
 */
public class TaskDispatcher {

    private static final String TAG = "TaskDispatcher";

    private static final long TASK_TIMEOUT_SECONDS = 10;

    private static Context sContext;
    private static boolean sIsMainProcess = true;
    private static volatile boolean sHasInit;

    private final List<Task> mAllTasks = new ArrayList<>();

    private TaskDispatcher() {
    }

    /**
     * Keeps the application context for the tasks and works out whether this is the main process.
     * A null context is ignored.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        sContext = appContext != null ? appContext : context;
        sIsMainProcess = isMainProcess(sContext);
        sHasInit = true;
        DispatcherLog.i("init, main process: " + sIsMainProcess);
    }

    /**
     * @throws IllegalStateException when init has not been called.
     */
    public static TaskDispatcher createInstance() {
        if (!sHasInit) {
            throw new IllegalStateException("TaskDispatcher.init(context) must be called first");
        }
        return new TaskDispatcher();
    }

    public static Context getContext() {
        return sContext;
    }

    public static boolean isMainProcess() {
        return sIsMainProcess;
    }

    /**
     * Queues a task; null is ignored. Returns this dispatcher for chaining.
     */
    public TaskDispatcher addTask(Task task) {
        if (task != null) {
            mAllTasks.add(task);
        }
        return this;
    }

    /**
     * Runs every queued task in dependency order and returns when all have finished. A task that
     * throws is logged and the remaining tasks still run.
     */
    public void start() {
        long startTime = System.currentTimeMillis();
        List<Task> sorted = sort(mAllTasks);
        for (Task task : sorted) {
            if (task.onlyInMainProcess() && !sIsMainProcess) {
                DispatcherLog.i(name(task) + " skipped: not the main process");
                continue;
            }
            runTask(task);
        }
        mAllTasks.clear();
        DispatcherLog.i("all tasks done, cost " + (System.currentTimeMillis() - startTime) + "ms");
    }

    private void runTask(final Task task) {
        final long taskStart = System.currentTimeMillis();
        boolean onCaller = task.runOnMainThread() || Looper.myLooper() != Looper.getMainLooper();
        Executor executor = task.runOn();
        if (onCaller || executor == null) {
            execute(task);
        } else {
            final CountDownLatch done = new CountDownLatch(1);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        android.os.Process.setThreadPriority(task.priority());
                    } catch (Throwable ignored) {
                        // the priority is only a hint
                    }
                    try {
                        execute(task);
                    } finally {
                        done.countDown();
                    }
                }
            });
            try {
                // A task that waits for the blocked caller thread would never finish; after the
                // timeout the caller goes on and the task completes on its own.
                if (!done.await(TASK_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                    Log.e(TAG, name(task) + " still running after " + TASK_TIMEOUT_SECONDS + "s, not waiting any longer");
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        DispatcherLog.i(name(task) + " done on " + (onCaller ? "caller" : "executor")
                + ", cost " + (System.currentTimeMillis() - taskStart) + "ms");
    }

    /**
     * run(), then the tail runnable, then the callback when needCall() is true.
     */
    private static void execute(Task task) {
        try {
            DispatcherLog.i(name(task) + " start on " + Thread.currentThread().getName());
            task.run();
            Runnable tail = task.getTailRunnable();
            if (tail != null) {
                tail.run();
            }
            TaskCallBack callBack = task.getTaskCallBack();
            if (task.needCall() && callBack != null) {
                callBack.call();
            }
        } catch (Throwable t) {
            Log.e(TAG, name(task) + " failed", t);
        }
    }

    /**
     * Topological order by dependsOn(); among tasks that are ready, the one added first comes first.
     * Dependencies that are not queued are ignored.
     *
     * @throws IllegalStateException when the dependencies form a cycle.
     */
    private static List<Task> sort(List<Task> tasks) {
        Map<Class<? extends Task>, Task> byClass = new HashMap<>();
        for (Task task : tasks) {
            byClass.put(task.getClass(), task);
        }
        List<Task> result = new ArrayList<>(tasks.size());
        List<Task> pending = new ArrayList<>(tasks);
        while (!pending.isEmpty()) {
            Task ready = null;
            for (Task candidate : pending) {
                if (dependenciesDone(candidate, byClass, result)) {
                    ready = candidate;
                    break;
                }
            }
            if (ready == null) {
                throw new IllegalStateException("startup tasks depend on each other in a cycle: " + pending);
            }
            pending.remove(ready);
            result.add(ready);
        }
        return result;
    }

    private static boolean dependenciesDone(Task task, Map<Class<? extends Task>, Task> byClass, List<Task> done) {
        List<Class<? extends Task>> depends = task.dependsOn();
        if (depends == null) {
            return true;
        }
        for (Class<? extends Task> cls : depends) {
            Task dependency = byClass.get(cls);
            if (dependency != null && dependency != task && !done.contains(dependency)) {
                return false;
            }
        }
        return true;
    }

    private static String name(Task task) {
        return task.getClass().getSimpleName();
    }

    /**
     * True unless the process name is known and differs from both the package name and the
     * application's process name.
     */
    private static boolean isMainProcess(Context context) {
        String processName = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        }
        if (TextUtils.isEmpty(processName)) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
            if (processes != null) {
                int pid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        processName = info.processName;
                        break;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(processName)) {
            return true;
        }
        return processName.equals(context.getPackageName())
                || processName.equals(context.getApplicationInfo().processName);
    }
}
