/*
 * Relays frame-rendered notifications from a video codec onto the constructing thread's looper and
 * forwards them to the owning renderer. The constructor needs a looper on that thread, then
 * registers a codec listener that posts through this handler.
 */
package app.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class FrameRenderHandler implements Handler.Callback, CodecFrameListener {
    public final Handler handler;

    public final TunnelingVideoRenderer renderer;

    public FrameRenderHandler(TunnelingVideoRenderer owner, MediaCodecBuffers codec) {
        this.renderer = owner;
        int sdkInt = Util2.SDK_INT;
        Looper looper = Looper.myLooper();
        Checks.checkNotNull(looper);
        this.handler = new Handler(looper, this);
        FrameRenderedCallback listener = new FrameRenderedCallback(codec, this);
        codec.codec.setOnFrameRenderedListener(listener, this.handler);
    }

    @Override
	public final boolean handleMessage(Message message) {
        // Only message code 0 is handled here; other codes return false for normal handling.
        if (message.what != 0) {
            return false;
        }
        int arg1 = message.arg1;
        int arg2 = message.arg2;
        int sdkInt = Util2.SDK_INT;
        // Rebuilds the 64-bit value from the two unsigned 32-bit message arguments
        long size = (arg1 & 0xffffffffL) << 32 | 0xffffffffL & arg2;
        TunnelingVideoRenderer renderer = this.renderer;
        // A handler that is no longer the renderer's current one does nothing, yet still reports
        // the message as handled.
        if (this == renderer.frameRenderedHandler) {
            // Long.MAX_VALUE, from arg1 0x7fffffff and arg2 0xffffffff, marks end of stream and
            // only sets the pending flag.
            if (size != Long.MAX_VALUE) {
                try {
                    renderer.updateOutputFormat(size);
                    renderer.notifyVideoSize();
                    renderer.decoderCounters.getClass();
                    renderer.notifyFirstFrame();
                    renderer.onOutputBufferProcessed(size);
                } catch (RendererException error) {
                    // Errors are kept on the renderer instead of escaping the looper callback.
                    renderer.pendingError = error;
                }
            } else {
                renderer.endOfStreamPending = true;
            }
        }

        return true;
    }
}
