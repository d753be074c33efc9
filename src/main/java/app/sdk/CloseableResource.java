/*
 * Tags a Closeable type without adding members, so implementers supply only close.
 */
package app.sdk;

import java.io.Closeable;

public interface CloseableResource extends Closeable {
}
