package app.service.connection;

import android.os.IInterface;

/**
 * What a BinderConnection fills in: the bound service's interface, or null while not connected.
 * A thread that needs the service waits on {@link #lock}; the connection notifies it after setting
 * {@link #service}.
 */
public class ServiceHolder {

    public volatile IInterface service;

    public final Object lock = new Object();
}
