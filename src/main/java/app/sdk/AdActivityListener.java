/*
 * Declares the binder callback interface an ad activity uses to report events, metadata, activity
 * results, saved state and lifecycle steps such as open, close, click, load, start, complete and
 * destroy. It extends IInterface, so a call can cross a process boundary, which is why every
 * method declares RemoteException. isAdVisible is the only method that returns a value.
 */
package app.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AdActivityListener extends IInterface {
    void onAdEvent(AdEvent event) throws RemoteException;

    void onAdMetadata(Bundle bundle) throws RemoteException;

    void onActivityResult(int requestCode, int resultCode, Intent intent) throws RemoteException;

    void onSaveState(Bundle bundle) throws RemoteException;

    void onAdOpened() throws RemoteException;

    void onAdClosed() throws RemoteException;

    void onAdLeftApp() throws RemoteException;

    void onAdImpression() throws RemoteException;

    void onAdClicked() throws RemoteException;

    void onAdLoaded() throws RemoteException;

    void onAdStarted() throws RemoteException;

    void onAdCompleted() throws RemoteException;

    boolean isAdVisible() throws RemoteException;

    void onAdDestroyed() throws RemoteException;
}
