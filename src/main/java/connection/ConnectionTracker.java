/*
 * Binds and unbinds Android services through one shared tracker that remembers the connections it
 * bound, so it can unbind them later. bind refuses a component whose package has the stopped flag
 * set. For any connection that is not an UntrackedConnection, it records the connection in a
 * concurrent map before binding and drops the entry again if the bind returns false or throws.
 * unbind goes through the map for recorded connections and calls unbindService directly for the
 * rest, swallowing the exceptions thrown for a connection that is not bound. For the map to end up
 * empty, each bind must be matched by an unbind of the same connection object.
 */
package connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import common.Checks;
import common.UntrackedConnection;

import app.client.ClientHolder;

public final class ConnectionTracker {
    /**
     * Guards only the lazy creation in getInstance; bind and unbind take no lock and rely on the
     * concurrent map instead.
     */
    public static final Object lock = new Object();
    /**
     * Volatile so that the double-checked creation below hands other threads a fully constructed
     * tracker.
     */
    public static volatile ConnectionTracker instance;
    /**
     * Maps each tracked connection to itself. Because the type is raw, values are cast back to
     * ServiceConnection when they are read.
     */
    public final ConcurrentHashMap bindings;

    public ConnectionTracker() {
        bindings = new ConcurrentHashMap();
    }

    public static ConnectionTracker getInstance() {
        // The first check skips the lock once the tracker exists. The second check, made under the
        // lock, stops two racing threads from each creating a tracker.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker connectionTracker = instance;
        Checks.checkNotNull(connectionTracker);
        return connectionTracker;
    }
    public final void unbind(Context context, ServiceConnection serviceConnection) {
        // Untracked or unregistered connections are unbound directly. The exceptions swallowed
        // here cover a connection that is no longer bound, so a repeated unbind ends quietly.
        if ((serviceConnection instanceof UntrackedConnection) || !bindings.containsKey(serviceConnection)) {
            try {
                context.unbindService(serviceConnection);
                return;
            } catch (IllegalArgumentException|IllegalStateException|NoSuchElementException unused) {
                return;
            }
        }
        try {
            try {
                context.unbindService((ServiceConnection) bindings.get(serviceConnection));
            } catch (IllegalArgumentException|IllegalStateException|NoSuchElementException unused2) {
            }
        } finally {
            // Runs even when unbindService throws something not caught above, so a tracked
            // connection never stays in the map after unbind.
            bindings.remove(serviceConnection);
        }
    }
    /**
     * Returns bindService's result, or false for a stopped package. str appears only in the
     * duplicate-binding warning, and i is passed through unchanged as the bind flags.
     */
    public final boolean bind(Context context, String str, Intent intent,ServiceConnection serviceConnection, int i, Executor executor) {
        ComponentName component =  intent.getComponent();
        // Refuse to bind to a service whose package is stopped.
        if (component != null) {
            String packageName =  component.getPackageName();
            try {
                // An unknown package falls through, and the bind is attempted anyway.
                if ((ClientHolder.getClient(context).getApplicationInfo(0, packageName).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            }catch(PackageManager.NameNotFoundException ignored){}
        }
        if (!(serviceConnection instanceof UntrackedConnection)) {
            // Registers before binding. putIfAbsent keeps any existing entry and returns it, so
            // binding the same object twice still leaves a single entry.
            ServiceConnection serviceConnection2 = (ServiceConnection)bindings.putIfAbsent(serviceConnection, serviceConnection);
            if (serviceConnection2 != null && serviceConnection != serviceConnection2) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", new Object[]{serviceConnection, str, intent.getAction()}));
            }
            boolean bind;
            try {
                // The executor overload exists from API 29. Older devices, or a null executor, use
                // the overload whose callbacks arrive on the main thread.
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    bind = context.bindService(intent, i, executor, serviceConnection);
                } else {
                    bind = context.bindService(intent, serviceConnection, i);
                }
            } catch (Throwable t) {
                // Stop tracking a connection whose binding failed with an exception.
                bindings.remove(serviceConnection, serviceConnection);
                throw t;
            }
            if (!bind) {
                // A refused bind is untracked, so a later unbind takes the direct path. The
                // two-argument remove drops the entry only while it still maps to this connection.
                bindings.remove(serviceConnection, serviceConnection);
            }
            return bind;
        }
        else if (executor == null) {
            executor = null;
        } else if (Build.VERSION.SDK_INT < 29) {
            return context.bindService(intent, serviceConnection, i);
        } else {
            return context.bindService(intent, i, executor, serviceConnection);
        }

        return context.bindService(intent, serviceConnection, i);
    }
}
