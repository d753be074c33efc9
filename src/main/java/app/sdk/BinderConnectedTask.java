/*
 * Runs once a bound service's binder arrives. It turns the binder into the client's service
 * interface, registers the client's death recipient on it, and then runs the work that was queued
 * while connecting. All shared state (service, connecting flag and pending list) lives on the
 * ServiceClient reached through the holder.
 */
package app.sdk;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public final class BinderConnectedTask
extends ConnectionTask {
    public final ConnectionHolder holder;
    public final IBinder binder;

    public BinderConnectedTask(ConnectionHolder connectionHolder, IBinder iBinder) {
        this.holder = connectionHolder;
        this.binder = iBinder;
    }

    @Override
    public final void onConnected() {
        ConnectionHolder holder = this.holder;
        ServiceClient client = holder.client;
        // The interface must be set before linkToDeath, because that call goes through
        // service.asBinder().
        client.service = (IInterface)client.binderConverter.asInterface(this.binder);
        ServiceClient connectedClient = holder.client;
        connectedClient.logger.debug("linkToDeath");
        try {
            connectedClient.service.asBinder().linkToDeath(connectedClient.deathRecipient, 0);
        } catch (RemoteException remoteException) {
            Object[] objectArray = new Object[0];
            // A failed link is only logged; the connection still goes ahead, but with no death
            // notification.
            connectedClient.logger.error(remoteException, "linkToDeath failed", objectArray);
        }
        // The flag is cleared before the queued tasks run, so they see a connected client. The
        // list is emptied only after every task has run, so a task that throws leaves the list
        // uncleared.
        connectedClient.connecting = false;
        for (Runnable runnable : (ArrayList<Runnable>)connectedClient.pendingTasks) {
            runnable.run();
        }
        connectedClient.pendingTasks.clear();
    }
}
