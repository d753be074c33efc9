/*
 * trimPaths serves two roles. The no-argument constructor makes it a list of TransformAnimator
 * entries for applyTrim, while sendRequest casts it to a ConnectionResult, possibly null, and
 * sends that over a Binder. The int constructor leaves it null.
 */
package app.sdk;

import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

public final class PathTrimmer implements RequestSender {
    public Object trimPaths;

    public PathTrimmer(int unused) {
    }

    public PathTrimmer() {
        this.trimPaths = new ArrayList();
    }

    public void applyTrim(Path path) {
        List<TransformAnimator> trimPathContent = (List) this.trimPaths;
        // Goes from the last entry to the first and skips null and hidden entries.
        for (int i = trimPathContent.size() - 1; i >= 0; i--) {
            TransformAnimator trimPathContent2 = trimPathContent.get(i);
            PathMath.Config config = PathMath.CONFIG;
            if (!(trimPathContent2 == null || trimPathContent2.hidden)) {
                // Example: scale 50, rotation 100 and opacity 90 give 0.5, 1.0 and 0.25.
                PathMath.applyTrimPath(path, trimPathContent2.scaleAnimation.getFloatValue() / 100.0f, trimPathContent2.rotationAnimation.getFloatValue() / 100.0f, trimPathContent2.opacityAnimation.getFloatValue() / 360.0f);
            }
        }
    }

    @Override // app.sdk.RequestSender
    public final void sendRequest(Logger3.Client client, Object obj) throws RemoteException {
        final Parcelable connectionResult = (ConnectionResult) this.trimPaths;
        final ApiClient apiClient = (ApiClient) client;
        final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj;
        final Logger3 api = RequestConstants.api;
        final ServiceBinder service = (ServiceBinder) apiClient.getService();
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(service.descriptor);
        int i = RequestFlags.value;
        // A leading 0 or 1 tells the receiver whether a parcelable follows.
        if (connectionResult == null) {
            obtain.writeInt(0);
        } else {
            obtain.writeInt(1);
            connectionResult.writeToParcel(obtain, 0);
        }
        try {
            // Uses code 1, no reply parcel and flag 1, which is one-way. The finally recycles the
            // parcel even if transact throws, and in that case the task is never completed.
            service.remote.transact(1, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
        taskCompletionSource.setResult(null);
    }
}
