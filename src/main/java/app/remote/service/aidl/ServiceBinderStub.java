package app.remote.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder stub in the shape aidl generates: the service side extends it and returns it from
 * onBind; the client side turns the IBinder it receives into an interface with
 * {@link #asInterface(IBinder)}.
 */
public abstract class ServiceBinderStub extends Binder implements IInterface {

    public static final String DESCRIPTOR = "app.remote.service.aidl.ServiceBinderStub";

    public ServiceBinderStub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * The local stub itself when the service runs in this process, a proxy over the binder
     * otherwise, and null for a null binder.
     */
    public static IInterface asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface local = obj.queryLocalInterface(DESCRIPTOR);
        if (local != null) {
            return local;
        }
        return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    private static class Proxy implements IInterface {
        private final IBinder mRemote;

        Proxy(IBinder remote) {
            mRemote = remote;
        }

        @Override
        public IBinder asBinder() {
            return mRemote;
        }
    }
}
