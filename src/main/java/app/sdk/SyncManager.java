/*
 * Supplies token info through a suspending call or as an immediate snapshot.
 */
package app.sdk;

public interface SyncManager {

    Object await(kotlin.coroutines.Continuation<? super TokenInfo> continuation);

    TokenInfo getSnapshot();
}
