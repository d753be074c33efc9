/*
 * Declares one call that returns a Task completing with a token string.
 */
package app.sdk;

import com.google.android.gms.tasks.Task;

public interface TokenFetcher {
    public Task<String> fetchToken();
}
