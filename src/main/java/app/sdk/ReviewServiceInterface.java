/*
 * Binder interface with one remote call that requests a review flow; the call may throw
 * RemoteException.
 */
package app.sdk;

import android.os.IInterface;
import android.os.RemoteException;

public interface ReviewServiceInterface extends IInterface {
	ReviewResponse requestFlow(ReviewContext reviewContext, ReviewRequest reviewRequest) throws RemoteException;
}
