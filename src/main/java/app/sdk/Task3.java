/*
 * Task interface whose run method takes no arguments and returns nothing.
 */
package app.sdk;

public interface Task3 {

    void run();
}
