/*
 * Delayed scheduling: post resumes a handle, and schedule returns a disposable.
 */
package app.sdk;

public interface Scheduler {
    void post(long j, ResumeHandle resumeHandle);

    Disposable3 schedule(long j, Runnable runnable, CoroutineContext coroutineContext);
}
