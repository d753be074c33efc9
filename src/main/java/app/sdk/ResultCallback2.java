/*
 * Callback that receives a task result; its method does not use the type parameter.
 */
package app.sdk;

public interface ResultCallback2<ResultT> {
    void onResult(TaskResult taskResult);
}
