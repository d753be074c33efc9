/*
 * Single-method contract for a unit of work that takes no arguments and returns nothing.
 */
package app.sdk;

public interface Task2 {
    void run();
}
