/*
 * Another empty final class that declares no members at all.
 */
package app.sdk;

public final class ReservedHolderB {
}
