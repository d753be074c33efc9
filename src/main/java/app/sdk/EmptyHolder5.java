/*
 * An empty final class with no fields, constructors or methods declared.
 */
package app.sdk;

public final class EmptyHolder5 {
}
