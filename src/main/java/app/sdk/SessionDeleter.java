/*
 * Deletes the files of one stored session, but only if its status is terminal; otherwise it throws
 * a SessionException carrying the session id. The primary directory is deleted for any terminal
 * status, and the secondary one only for statuses 5 and 6.
 */
package app.sdk;

public final class SessionDeleter implements Callable2 {
    public final SessionStorage storage;
    public final int sessionId;

    public SessionDeleter(SessionStorage storage, int sessionId) {
        this.storage = storage;
        this.sessionId = sessionId;
    }

    @Override
    public final Object delete() {
        SessionStorage storage = this.storage;
        int sessionId = this.sessionId;
        SessionRecord session = storage.getSession(sessionId);
        SessionState state = session.state;
        int status = state.status;
        // Only sessions in status 4, 5 or 6 count as finished.
        if (status != 5 && status != 6 && status != 4) {
            throw new SessionException(String.format("Could not safely delete session %d because it is not in a terminal state.",
                    Integer.valueOf(sessionId)), sessionId);
        }
        SessionFiles files = storage.files;
        String name = state.name;
        int index = session.index;
        long version = state.version;
        // Existence is checked first, so a missing directory is skipped rather than passed to
        // deleteRecursively.
        if (files.primaryDirectory(name, index, version).exists()) {
            SessionFiles.deleteRecursively(files.primaryDirectory(name, index, version));
        }
        // The status is read again from the same state object; with status 4 the secondary
        // directory is kept.
        int currentStatus = state.status;
        if ((currentStatus == 5 || currentStatus == 6) && files.secondaryDirectory(name, index, version).exists()) {
            SessionFiles.deleteRecursively(files.secondaryDirectory(name, index, version));
        }
        // Returns null, since the call has no result.
        return null;
    }
}
