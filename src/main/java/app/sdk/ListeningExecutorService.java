/*
 * ExecutorService that adds a way to submit a Callable and get a ListenableFuture for its result.
 */
package app.sdk;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public interface ListeningExecutorService extends ExecutorService {
    <T> ListenableFuture<T> submitListenable(Callable<T> callable);
}
