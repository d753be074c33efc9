/*
 * TextPaint that remembers the last brush, shader size, shadow and decoration it applied, and
 * skips Paint updates when a setter receives the same value again. A solid brush becomes a plain
 * colour and drops any shader; a shader-backed brush builds a shader for the given size. Null
 * arguments to setShadow and setTextDecoration leave the current state untouched.
 */
package app.sdk;

import android.text.TextPaint;
import kotlin.jvm.internal.Intrinsics;

public final class StyledTextPaint extends TextPaint {
    public PaintColorFilter colorFilter;
    public PaintBrush brush;
    public SizeValue shaderSize;
    public DecorationFlags textDecoration;
    public TextShadow shadow;

    /**
     * Null clears the shader and its cache; brush types other than solid or shader-backed change
     * nothing.
     */
    public final void setBrush(PaintBrush paintBrush, long size, float alpha) {
        if (paintBrush == null) {
            setShader(null);
            this.brush = null;
            this.shaderSize = null;
            return;
        }
        if (paintBrush instanceof SolidBrush) {
            setSolidColor(AdLogger.applyAlpha(alpha, ((SolidBrush) paintBrush).color));
            return;
        }
        if (paintBrush instanceof ShaderBackedBrush) {
            SizeValue sizeValue;
            // The shader is rebuilt only when none is set, the brush differs, or the cached size
            // is missing or different; an UNSPECIFIED size keeps the old shader. Alpha is applied
            // in every shader-backed case.
            if (getShader() == null || !Intrinsics.areEqual(this.brush, paintBrush) || (sizeValue = this.shaderSize) == null || !SizeValue.isEqual(sizeValue.packedValue, size)) {
                int marker = SizeValue.MARKER;
                if (size != SizeValue.UNSPECIFIED) {
                    this.brush = paintBrush;
                    this.shaderSize = new SizeValue(size);
                    setShader(((ShaderBackedBrush) paintBrush).createShader(size));
                }
            }
            CrashlyticsLog.setPaintAlpha(this, alpha);
        }
    }

    /**
     * An UNSPECIFIED colour is ignored. Otherwise the shader and its cache are cleared, since an
     * Android Paint with a shader draws with the shader instead of its colour.
     */
    public final void setSolidColor(long color) {
        int marker = ColorUtils.MARKER;
        if (color != ColorUtils.UNSPECIFIED) {
            int argb = EventLogger.toArgb(color);
            if (getColor() != argb) {
                setColor(argb);
            }
            setShader(null);
            this.brush = null;
            this.shaderSize = null;
        }
    }

    public final void setShadow(TextShadow textShadow) {
        if (textShadow == null) {
            return;
        }
        if (!Intrinsics.areEqual(this.shadow, textShadow)) {
            this.shadow = textShadow;
            if (Intrinsics.areEqual(textShadow, TextShadow.NONE)) {
                clearShadowLayer();
                return;
            }
            TextShadow current = this.shadow;
            float blur = current.blurRadius;
            // Android removes the shadow layer when the radius is 0, so a zero blur uses the
            // smallest positive float to keep a sharp shadow.
            float radius = blur == 0.0f ? Float.MIN_VALUE : blur;
            float dx = Offset.c(current.offset);
            float dy = Offset.d(this.shadow.offset);
            TextShadow latest = this.shadow;
            setShadowLayer(radius, dx, dy, EventLogger.toArgb(latest.color));
        }
    }

    public final void setTextDecoration(DecorationFlags decoration) {
        if (decoration == null) {
            return;
        }
        if (!Intrinsics.areEqual(this.textDecoration, decoration)) {
            this.textDecoration = decoration;
            setUnderlineText(decoration.contains(DecorationFlags.UNDERLINE));
            setStrikeThruText(this.textDecoration.contains(DecorationFlags.LINE_THROUGH));
        }
    }

    public StyledTextPaint(int flags) {
        super(flags);
    }
}
