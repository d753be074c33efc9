/*
 * Declares a runner that executes a task and returns its typed result.
 */
package app.sdk;

public interface TaskRunner {

    interface Task2<T> {
        T execute();
    }

    <T> T run(Task2<T> task2);
}
