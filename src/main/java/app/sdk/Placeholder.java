/*
 * Empty final class with no members beyond the default constructor.
 */
package app.sdk;

public final class Placeholder {
}
