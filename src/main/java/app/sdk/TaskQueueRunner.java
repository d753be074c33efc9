package app.sdk;

import java.util.ArrayDeque;

public final class TaskQueueRunner {
  public final ArrayDeque queue = new ArrayDeque();
  public boolean enabled = true;
  public boolean paused;
  public boolean running;

  // Runs queued tasks until the queue is empty or running is no longer allowed; re-entrant calls return at once.
  public final void drain() {
    if (this.running) {
      return;
    }

    try {
      // Set before the loop so a task that calls drain() again returns early instead of nesting.
      this.running = true;
    } catch (Throwable th) {
      this.running = false;
      throw th;
    }

    while (true) {
      try {
        if (this.queue.isEmpty() || this.paused || !this.enabled) {
          this.running = false;
          return;
        }
        Runnable task = (Runnable) this.queue.poll();
        if (task != null) {
          task.run();
        }
      } catch (Throwable th2) {
        // Clear the flag before rethrowing so a later drain() can run the rest of the queue.
        this.running = false;
        throw th2;
      }
    }
  }
}
