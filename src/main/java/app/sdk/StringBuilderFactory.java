/*
 * Builds a StringBuilder of the given capacity holding first, firstNumber, second and
 * secondNumber, appended in that order.
 */
package app.sdk;

public final class StringBuilderFactory {
    public static StringBuilder create(int capacity, String first, int firstNumber, String second, int secondNumber) {
        return new StringBuilder(capacity).append(first).append(firstNumber).append(second).append(secondNumber);
    }
}
