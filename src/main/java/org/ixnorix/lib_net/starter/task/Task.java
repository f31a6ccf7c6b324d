package org.ixnorix.lib_net.starter.task;

import android.content.Context;
import android.os.Process;

import org.ixnorix.lib_net.starter.TaskDispatcher;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of every startup task. Subclasses override run() and whichever ITask choices differ from
 * these defaults: background priority, no dependencies, the shared background executor, no wait,
 * off the main thread, main process only.
 */
public abstract class Task implements ITask {

    /**
     * One shared pool for every task that keeps the default runOn().
     */
    private static final ExecutorService DEFAULT_EXECUTOR = Executors.newCachedThreadPool();

    /**
     * The context given to TaskDispatcher.init, read when the task is built (null for a task built
     * before init).
     */
    protected Context mContext = TaskDispatcher.getContext();

    private volatile TaskCallBack mTaskCallBack;

    @Override
    public int priority() {
        return Process.THREAD_PRIORITY_BACKGROUND;
    }

    @Override
    public List<Class<? extends Task>> dependsOn() {
        return null;
    }

    @Override
    public Executor runOn() {
        return DEFAULT_EXECUTOR;
    }

    @Override
    public boolean needCall() {
        return mTaskCallBack != null;
    }

    @Override
    public boolean needWait() {
        return false;
    }

    @Override
    public Runnable getTailRunnable() {
        return null;
    }

    @Override
    public void setTaskCallBack(TaskCallBack listener) {
        mTaskCallBack = listener;
    }

    /**
     * The callback stored by setTaskCallBack, or null.
     */
    public TaskCallBack getTaskCallBack() {
        return mTaskCallBack;
    }

    @Override
    public boolean runOnMainThread() {
        return false;
    }

    @Override
    public boolean onlyInMainProcess() {
        return true;
    }
}
