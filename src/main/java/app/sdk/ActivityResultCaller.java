/*
 * Declares one generic hook that registers a contract with a result callback and returns a
 * launcher taking inputs of type I.
 */
package app.sdk;

public interface ActivityResultCaller {
    <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback);
}
