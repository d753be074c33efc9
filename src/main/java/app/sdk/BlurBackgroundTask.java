/*
 * Builds a drawable from a cached bitmap, blurring it first with RenderScript when the request
 * asks for blur, and posts it to the main-thread handler. The request supplies the cache key, the
 * blur switch, the radius and the context whose resources back the drawable. On a cache miss
 * nothing is posted, and a RuntimeException while blurring falls back to the original bitmap.
 */
package app.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.util.Map;

public final class BlurBackgroundTask extends StateHolder4 {
    // Request describing the image and blur parameters.
    public final BlurRequest request;

    public BlurBackgroundTask(BlurRequest request) { this.request = request; }

    /**
     * Looks up the cached bitmap, blurs it when requested and posts the drawable to the main thread.
     */
    @Override public final void onRefresh() {
        AppContainer app = AppContainer.instance;

        ImageCache images = app.imageCache;
        BlurRequest request = this.request;
        Integer imageKey = request.config.options.key;
        // A missing key or a null entry yields null, which ends the refresh with nothing posted.
        Bitmap sources = (Bitmap) ((Map) images.cache).get(imageKey);

        if (sources != null) {
            BlurOptions options = request.config.options;
            boolean enabled = options.enabled;
            // getClass() throws NullPointerException when roundBlur is null, before any drawable
            // is made.
            app.roundBlur.getClass();

            // Get the context from the request to create Drawable's
            Context context = request.context;

            // For example, radius 25 is blurred, while 0 or 25.5 posts the bitmap unchanged.
            float radius;
            BitmapDrawable result;
            // The blur script only accepts radii in (0, 25].
            if (enabled && !((radius = options.radius) <= 0.0f) && !(radius > 25.0f)) {
                try {
                    Bitmap scaled = Bitmap.createScaledBitmap(sources, sources.getWidth(), sources.getHeight(), false);
                    Bitmap output = Bitmap.createBitmap(scaled);
                    RenderScript script = RenderScript.create(context);
                    ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
                    Allocation input = Allocation.createFromBitmap(script, scaled);
                    Allocation outputAllocation = Allocation.createFromBitmap(script, output);
                    blur.setRadius(radius);
                    blur.setInput(input);
                    blur.forEach(outputAllocation);
                    // forEach writes only into the allocation, so the pixels are copied back into
                    // output before the native objects are destroyed.
                    outputAllocation.copyTo(output);
                    input.destroy();
                    outputAllocation.destroy();
                    blur.destroy();
                    script.destroy();
                    result = new BitmapDrawable(context.getResources(), output);
                } catch (RuntimeException e) {
                    // Fall back to the unblurred bitmap.
                    result = new BitmapDrawable(context.getResources(), sources);
                }
            } else {
                result = new BitmapDrawable(context.getResources(), sources);
            }
            // Both branches reach this post, so the drawable is always delivered through the main
            // handler.
            DelayWrapper.mainHandler.post(new BlurResultRunnable(0, this, result));
        }
    }
}
