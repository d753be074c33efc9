/*
 * A callback that receives either an int error code or a result together with its ResultInfo.
 */
package app.sdk;

public interface ResultListener3<S> {
    void onError(int i);

    void onResult(S s, ResultInfo info);
}
