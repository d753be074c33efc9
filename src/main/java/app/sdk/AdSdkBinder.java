/*
 * Declares a binder interface for one ad, so each call may cross a process boundary and every
 * method declares RemoteException. Callers read the ad's text fields, images, star rating, extras
 * and video state through the getters. They pass views to registerView, trackViews and
 * unregisterView, and release the ad with destroy.
 */
package app.sdk;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface AdSdkBinder extends IInterface {
    String getAdvertiser() throws RemoteException;

    String getBody() throws RemoteException;

    gv4 getAdSlot() throws RemoteException;

    Bundle getExtras() throws RemoteException;

    String getHeadline() throws RemoteException;

    String getSubtitle() throws RemoteException;

    String getLabel() throws RemoteException;

    String getCaption() throws RemoteException;

    List getImages() throws RemoteException;

    double getStarRating() throws RemoteException;

    void destroy() throws RemoteException;

    wld getVideoController() throws RemoteException;

    float getAspectRatio() throws RemoteException;

    float getCurrentTime() throws RemoteException;

    boolean isVideo() throws RemoteException;

    gv4 getChoicesView() throws RemoteException;

    boolean getVideoControllerReady() throws RemoteException;

    gv4 getMediaView() throws RemoteException;

    AdImage getAdImage() throws RemoteException;

    float getDuration() throws RemoteException;

    /**
     * The three wrapped objects have distinct roles that are fixed only by their argument order.
     */
    void trackViews(gv4 objectWrapper, gv4 objectWrapper2, gv4 objectWrapper3) throws RemoteException;

    void registerView(gv4 objectWrapper) throws RemoteException;

    void unregisterView(gv4 objectWrapper) throws RemoteException;

    AdImageHolder getAdImageHolder() throws RemoteException;
}
