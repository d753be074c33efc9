/*
 * Serves two unrelated callback roles through three untyped slots whose types depend on the role.
 * As a CompletionListener it expects an ad request holder, a view and a completion signal; as a
 * RemoteTask it expects binder arguments and two strings. An instance used in the wrong role fails
 * with a ClassCastException.
 */
package app.sdk;

import android.os.Parcel;
import android.os.RemoteException;

public final class TaskCallback implements CompletionListener, RemoteTask {

    public Object first;

    public Object second;

    public final Object third;

    public TaskCallback(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // app.sdk.CompletionListener
    public final void onComplete(boolean z) {
        AdRequestHolder adRequestHolder = (AdRequestHolder) this.first;
        DestroyableView destroyableView = (DestroyableView) this.second;
        CompletionSignal completionSignal = (CompletionSignal) this.third;
        AdRequestParcel adRequestParcel = adRequestHolder.adRequest;
        // The native ad is copied only when both the request's ad and the view's target exist; the
        // signal fires in every case.
        if (adRequestParcel.nativeAd != null && destroyableView.getNativeAdTarget() != null) {
            destroyableView.getNativeAdTarget().setNativeAd(adRequestParcel.nativeAd);
        }
        completionSignal.signal();
    }

    @Override // app.sdk.RemoteTask
    public final void onResult(Object obj) throws RemoteException {
        BinderInterface binderInterface = (BinderInterface) this.first;
        String firstString = (String) this.second;
        String secondString = (String) this.third;
        BaseProxy proxy = (ServiceProxy) obj;
        ArgumentsParcel argumentsParcel = new ArgumentsParcel(((BinderArguments) binderInterface).first, ((BinderArguments) binderInterface).second);
        Parcel data = proxy.obtainData();
        // The write order is the parcel, then the first string, then the second, and the receiving
        // side must read them in that order; 2 is the transaction code.
        ParcelReader2.writeParcelable(data, argumentsParcel);
        data.writeString(firstString);
        data.writeString(secondString);
        proxy.transact(data, 2);
    }

    /**
     * Only third is set here; first and second stay null until assigned, which both fields allow
     * because they are not final.
     */
    public TaskCallback(TaskOwner taskOwner) {
        this.third = taskOwner;
    }
}
