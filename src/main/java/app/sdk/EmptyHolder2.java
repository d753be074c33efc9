/*
 * Final class that declares no fields, constructors or methods.
 */
package app.sdk;

public final class EmptyHolder2 {
}
