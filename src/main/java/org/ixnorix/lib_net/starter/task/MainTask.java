/*
 * Base class for tasks that report they must run on the main thread.
 */
package org.ixnorix.lib_net.starter.task;

public abstract class MainTask extends Task {

    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
