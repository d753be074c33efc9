/*
 * Declares no members, so implementing it marks a type and nothing more.
 */
package app.sdk;

public interface Marker17 {}
