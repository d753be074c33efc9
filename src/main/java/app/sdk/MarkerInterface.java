/*
 * Empty interface declaring no members; implementing it adds no behaviour.
 */
package app.sdk;

public interface MarkerInterface {}
