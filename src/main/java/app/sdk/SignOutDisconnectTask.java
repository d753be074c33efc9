/*
 * Runnable that tells the client held by the shared connection to disconnect, with a reason naming
 * that client's class.
 */
package app.sdk;

// Disconnects the client once the user has signed out
public final class SignOutDisconnectTask implements Runnable {
    public final ConnectionHolder connection;

    public SignOutDisconnectTask(ConnectionHolder connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        // The reason text uses the runtime class name of the client, not of this task.
        ServiceApi.Client logger = this.connection.holder.logger;
        logger.disconnect(logger.getClass().getName() + " disconnecting because it was signed out.");
    }
}
