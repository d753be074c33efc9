package app.sdk;

import android.os.Handler;

/**
 * Handles errors from the underlying AudioSink
 */
public final class AudioSinkErrorHandler {
    public final AudioRendererHost renderer;

    public AudioSinkErrorHandler(AudioRendererHost renderer) {
        this.renderer = renderer;
    }

    public final void onSinkError(Exception e) {
        // Log the error
        Log2.error("MediaCodecAudioRenderer", "Audio sink error", e);

        // Get the event dispatcher and post the error if set
        AudioListenerHolder dispatcher = this.renderer.eventDispatcher;
        Handler handler = (Handler) dispatcher.handler;
        // Without a handler the error is only logged and never reaches listeners.
        if (handler == null) {
            return;
        }
        // Posting delivers the error on the handler's thread, not the caller's.
        handler.post(new ErrorPostRunnable(2, dispatcher, e));
    }
}
