package org.ixnorix.lib_net.starter.task;

/**
 * Called by the dispatcher once a task whose needCall() is true has finished running.
 */
public interface TaskCallBack {

    void call();
}
