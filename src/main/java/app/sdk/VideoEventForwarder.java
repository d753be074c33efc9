/*
 * Relays three video callbacks to a remote session listener: end goes to onSessionReady, start to
 * onComplete and pause to onCancel. Each callback fetches the controller and then its listener
 * afresh. It stops quietly when either is null or when the listener lookup throws RemoteException.
 * A RemoteException from the final call is logged, not rethrown.
 */
package app.sdk;

import android.os.RemoteException;

/** The Class VideoEventForwarder. */
public final class VideoEventForwarder
    extends VideoEvents.VideoEventListenerStub
{
  /** The video controller. */
  public final VideoAdController videoController;

  public VideoEventForwarder( VideoAdController controller )
  {
    videoController = controller;
  }

  @Override
  public final void onVideoEnd2()
  {
    final RemoteSessionListener listener;
    // Looked up on every event, so a controller that is set or replaced after construction is used
    // from then on.
    final RemoteVideoController controller = videoController.getVideoController();
    if ( controller != null )
    {
      try
      {
        listener = controller.getSessionListener();
      }
      catch ( RemoteException e )
      {
        // No listener could be obtained, so there is nothing to notify.
        return;
      }
    }
    else
    {
      listener = null;
    }
    if ( listener == null )
    {
      return;
    }
    try
    {
      listener.onSessionReady();
    }
    catch ( RemoteException e )
    {
      // The failure is only logged: the event is not retried and nothing reaches the caller.
      DebugLog.error( "Unable to call onVideoEnd()", e );
    }
  }

  @Override
  public final void onVideoStart()
  {
    final RemoteSessionListener listener;
    final RemoteVideoController controller = videoController.getVideoController();
    if ( controller != null )
    {
      try
      {
        listener = controller.getSessionListener();
      }
      catch ( RemoteException e )
      {
        // A failed lookup ends the call with nothing logged, unlike a failed notification below.
        return;
      }
    }
    else
    {
      listener = null;
    }
    if ( listener == null )
    {
      return;
    }
    try
    {
      listener.onComplete();
    }
    catch ( RemoteException e )
    {
      DebugLog.error( "Unable to call onVideoEnd()", e );
    }
  }

  @Override
  public final void onVideoPause()
  {
    final RemoteSessionListener listener;
    final RemoteVideoController controller = videoController.getVideoController();
    if ( controller != null )
    {
      try
      {
        listener = controller.getSessionListener();
      }
      catch ( RemoteException e )
      {
        return;
      }
    }
    else
    {
      listener = null;
    }
    if ( listener == null )
    {
      return;
    }
    try
    {
      listener.onCancel();
    }
    catch ( RemoteException e )
    {
      DebugLog.error( "Unable to call onVideoEnd()", e );
    }
  }
}
