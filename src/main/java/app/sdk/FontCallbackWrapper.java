/*
 * Wraps a typeface callback. A retrieved font is first applied to a text paint through a
 * TextStyle, then passed to the wrapped callback. Request failures are forwarded unchanged.
 */
package app.sdk;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class FontCallbackWrapper extends TypefaceCallbackBase {

    public final TextStyle textStyle;
    public final Context context;
    public final TextPaint paint;
    public final TypefaceCallbackBase callback;

    public FontCallbackWrapper(TextStyle textStyle, Context context, TextPaint paint, TypefaceCallbackBase callback) {
        super(0);
        this.textStyle = textStyle;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void onFontRequestFailed(int i) {
        this.callback.onFontRequestFailed(i);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        TextPaint paint = this.paint;
        // The style is applied before forwarding, so the inner callback sees a paint that already
        // uses the new typeface.
        this.textStyle.apply(this.context, paint, typeface);
        this.callback.onFontRetrieved(typeface, z);
    }
}
