/*
 * Final class with no members; CancellationHolder keeps an instance of it in its lock field.
 */
package app.sdk;

public final class MutexSlot {
}
