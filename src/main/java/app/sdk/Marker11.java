/*
 * Empty interface: implementing it adds no methods, only a type that can be tested against.
 */
package app.sdk;

public interface Marker11 {
}
