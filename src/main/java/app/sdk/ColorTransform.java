/*
 * Converts a three-component colour from one ColorSpace to another. The base transform goes
 * through XYZ: source.toXyz, an optional per-component scale, then target.fromXyz. The int
 * constructor works out that scale and swaps RGB-id spaces for the GeometryUtilsRest.convertToSrgb
 * result. IlluminantTransform links two RGB spaces directly: it builds one 3x3 matrix at
 * construction, adapting through D50 with the bradford matrix when the white points differ. Each
 * of its transform calls applies the source eotf, that matrix and then the target oetf, writing
 * the result back into v.
 */
package app.sdk;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public class ColorTransform {
    public final ColorSpace source;
    /**
     * Per-component XYZ multipliers, or null for none; computeScale sets it only for intent 3 when
     * exactly one side is RGB.
     */
    public final float[] scale;
    public final ColorSpace target;

    public ColorTransform(ColorSpace source, ColorSpace target, float[] scale) {
        this.source = source;
        this.target = target;
        this.scale = scale;
    }

    /**
     * v is reassigned to whatever source.toXyz returns, so the scaling acts on that array; with a
     * null scale the XYZ values reach target unchanged.
     */
    public void transform(float[] v) {
        v = source.toXyz(v);
        if (scale != null) {
            v[0] = v[0] * scale[0];
            v[1] = v[1] * scale[1];
            v[2] = v[2] * scale[2];
        }
        target.fromXyz(v);
    }

    public ColorTransform(ColorSpace colorSpace, ColorSpace colorSpace2, int n) {
        // computeScale sees the spaces before convertIfRgb replaces them, so it reads the white
        // point of the RGB space as given.
        this(convertIfRgb(colorSpace), convertIfRgb(colorSpace2), computeScale(colorSpace, colorSpace2, n));
    }

    // RGB spaces are converted before the transform
    private static ColorSpace convertIfRgb(ColorSpace colorSpace) {
        return ColorSpaces.idEquals(colorSpace.id, ColorSpaces.Rgb) ? GeometryUtilsRest.convertToSrgb(colorSpace) : colorSpace;
    }

    // Intent 3 rescales by the white point ratio when exactly one side is RGB
    private static float[] computeScale(ColorSpace colorSpace, ColorSpace colorSpace2, int n) {
        float[] scale = null;
        if (n == 3) {
            boolean sourceRgb = ColorSpaces.idEquals(colorSpace.id, ColorSpaces.Rgb);
            boolean targetRgb = ColorSpaces.idEquals(colorSpace2.id, ColorSpaces.Rgb);
            // True only when exactly one space is RGB; both RGB or neither leaves scale null. The
            // RGB-id space must be an RgbColorSpace, or the cast fails.
            if ((!sourceRgb || !targetRgb) && (sourceRgb || targetRgb)) {
                RgbColorSpace rgbColorSpace = (RgbColorSpace) (sourceRgb ? colorSpace : colorSpace2);
                float[] d50 = Illuminants.D50_XYZ;
                WhitePoint whitePoint = rgbColorSpace.whitePoint;
                // Example: an RGB source with white point XYZ {2, 1, 1} and D50_XYZ {1, 1, 1}
                // gives scale {2, 1, 1}; with the RGB space as target it flips to {0.5, 1, 1}. A
                // zero denominator component gives an infinite or NaN factor.
                float[] numerator = sourceRgb ? whitePoint.xyz() : d50;
                float[] denominator = targetRgb ? whitePoint.xyz() : d50;
                scale = new float[]{numerator[0] / denominator[0], numerator[1] / denominator[1], numerator[2] / denominator[2]};
            }
        }
        return scale;
    }

    public static final class IlluminantTransform extends ColorTransform {
        public final float[] adaptationMatrix;
        public final RgbColorSpace sourceSpace;
        public final RgbColorSpace targetSpace;

        public IlluminantTransform(RgbColorSpace rgbColorSpace, RgbColorSpace rgbColorSpace2, int n) {
            super(rgbColorSpace, rgbColorSpace2, null);
            this.sourceSpace = rgbColorSpace;
            this.targetSpace = rgbColorSpace2;
            WhitePoint whitePoint = rgbColorSpace.whitePoint;
            WhitePoint whitePoint2 = rgbColorSpace2.whitePoint;
            boolean sameWhitePoint = GeometryUtilsRest.whitePointEquals(whitePoint, whitePoint2);
            float[] toXyzMatrix = rgbColorSpace.toXyzMatrix;
            float[] fromXyzMatrix = rgbColorSpace2.fromXyzMatrix;
            float[] fArray;
            if (sameWhitePoint) {
                fArray = GeometryUtils.multiply3x3(fromXyzMatrix, toXyzMatrix);
            } else {
                WhitePoint whitePoint3 = rgbColorSpace.whitePoint;
                float[] sourceXyz = whitePoint3.xyz();
                float[] targetXyz = whitePoint2.xyz();
                WhitePoint d50 = Illuminants.D50;
                boolean sourceIsD50 = GeometryUtilsRest.whitePointEquals(whitePoint3, d50);
                float[] d50Xyz = Illuminants.D50_XYZ;
                float[] bradford = AdaptationMatrices.bradford.matrix;
                if (!sourceIsD50) {
                    // D50_XYZ is copied first, so the shared Illuminants array itself is never
                    // passed to chromaticAdaptation.
                    float[] fArray4 = Arrays.copyOf(d50Xyz, 3);
                    Intrinsics.checkNotNullExpressionValue((Object)fArray4, (String)"copyOf(this, size)");
                    // A source not at D50 gets its toXyz matrix prefixed with a bradford
                    // adaptation from its white point to D50.
                    toXyzMatrix = GeometryUtils.multiply3x3(GeometryUtils.chromaticAdaptation(bradford, sourceXyz, fArray4), toXyzMatrix);
                }
                if (!GeometryUtilsRest.whitePointEquals(whitePoint2, d50)) {
                    float[] fArray4 = Arrays.copyOf(d50Xyz, 3);
                    Intrinsics.checkNotNullExpressionValue((Object)fArray4, (String)"copyOf(this, size)");
                    // A target not at D50 has its toXyz adapted to D50 the same way, and the
                    // product is inverted to give its fromXyz matrix.
                    fromXyzMatrix = GeometryUtils.invert3x3(GeometryUtils.multiply3x3(GeometryUtils.chromaticAdaptation(bradford, targetXyz, fArray4), rgbColorSpace2.toXyzMatrix));
                }
                // For intent 3, toXyzMatrix is first combined by multiplyComponents with the
                // source/target white point ratio; other intents use it unchanged.
                fArray = GeometryUtils.multiply3x3(fromXyzMatrix, n == 3 ? GeometryUtils.multiplyComponents(new float[]{sourceXyz[0] / targetXyz[0], sourceXyz[1] / targetXyz[1], sourceXyz[2] / targetXyz[2]}, toXyzMatrix) : toXyzMatrix);
            }
            this.adaptationMatrix = fArray;
        }

        @Override
        public final void transform(float[] v) {
            v[0] = (float)((Number)this.sourceSpace.eotf.invoke((double)v[0])).doubleValue();
            v[1] = (float)((Number)this.sourceSpace.eotf.invoke((double)v[1])).doubleValue();
            v[2] = (float)((Number)this.sourceSpace.eotf.invoke((double)v[2])).doubleValue();
            GeometryUtils.transformVector3(this.adaptationMatrix, v);
            v[0] = (float)((Number)this.targetSpace.oetf.invoke((double)v[0])).doubleValue();
            v[1] = (float)((Number)this.targetSpace.oetf.invoke((double)v[1])).doubleValue();
            v[2] = (float)((Number)this.targetSpace.oetf.invoke((double)v[2])).doubleValue();
        }
    }
}
