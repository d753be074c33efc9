/*
 * Marker type adding no members to the extended source contract.
 */
package app.sdk;

public interface ImageDecodeSpec extends ExtendedSource {
}
