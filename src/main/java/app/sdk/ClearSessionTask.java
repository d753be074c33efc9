/*
 * Clears the session on the shared holder when run in the background and returns null as its
 * result.
 */
package app.sdk;

public final class ClearSessionTask extends QueueTask {
    public ClearSessionTask(SessionHolder sessionHolder) {
        super(sessionHolder);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        holder.session = null;
        return null;
    }
}
