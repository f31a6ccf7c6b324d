/*
 * Feeds Android service binding events into a shared ServiceHolder, publishing the wrapped remote
 * interface on connect and clearing it on disconnect.
 */
package app.service.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.remote.service.aidl.ServiceBinderStub;

public class BinderConnection implements ServiceConnection {
    public final ServiceHolder owner;

    public BinderConnection(ServiceHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Assigned before notify so a thread woken from waiting on owner.lock finds the service
        // already set.
        owner.service = ServiceBinderStub.asInterface(iBinder);
        synchronized (owner.lock) {
            owner.lock.notify();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        owner.service = null;
    }
}
