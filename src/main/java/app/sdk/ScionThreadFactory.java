/*
 * Thread factory that delegates to the default factory and gives every thread it makes the same
 * name, ScionFrontendApi.
 */
package app.sdk;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ScionThreadFactory implements ThreadFactory {
  public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

  @Override // java.util.concurrent.ThreadFactory
  public final Thread newThread(Runnable r) {
    Thread t = this.defaultFactory.newThread(r);
    // Overwrites the default pool-and-thread-number name, so threads from this factory can't be
    // told apart by name.
    t.setName("ScionFrontendApi");
    return t;
  }
}
