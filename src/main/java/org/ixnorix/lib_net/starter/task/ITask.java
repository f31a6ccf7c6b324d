/*
 * Contract for a startup task: priority and dependency ordering, the executor it runs on, a tail
 * runnable, a callback, and flags for threading, waiting and process scope.
 */
package org.ixnorix.lib_net.starter.task;

import java.util.List;
import java.util.concurrent.Executor;

public interface ITask {

    int priority();

    List<Class<? extends Task>> dependsOn();

    Executor runOn();

    void run();

    boolean needCall();

    boolean needWait();

    Runnable getTailRunnable();

    void setTaskCallBack(TaskCallBack listener);

    boolean runOnMainThread();

    boolean onlyInMainProcess();
}
