/*
 * Empty interface, so implementing it only tags a type.
 */
package app.sdk;

public interface Marker8 {}
