/*
 * Marker interface that adds no members to android.os.IInterface, so implementers supply only
 * asBinder.
 */
package app.sdk;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface {
}
