package app.sdk;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.minolia.douughapp.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.util.CoilUtils;

/**
 * No instance fields are declared, so the four instances differ only by identity.
 */
public final class GeometryUtilsRest implements DefaultSettingsProvider, ValueSupplier, SdkComponent, ValueConsumer {
    public static final GeometryUtilsRest INSTANCE = new GeometryUtilsRest();
    public static final GeometryUtilsRest DEFAULT = new GeometryUtilsRest();
    public static final GeometryUtilsRest SHARED = new GeometryUtilsRest();
    public static final GeometryUtilsRest PROVIDER = new GeometryUtilsRest();

    /**
     * Stored under a view tag so findLifecycleOwner can find it on this view or any descendant.
     */
    public static void setLifecycleOwner(View view, TreeLifecycleOwner lifecycleOwner) {
        view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }

    /**
     * scale holds two floats as raw bits, the x factor in the high 32 bits and the y factor in the
     * low. Example: size 10 by 4 with scale 2 and 0.5 gives 20 by 2. An unspecified scale throws
     * IllegalStateException.
     */
    public static final long timesScaleFactor(long size, long scale) {
        float width = SizeValue.width(size);
        long unspecified = ScaleFactorValues.UNSPECIFIED;
        if (scale == unspecified) {
            throw new IllegalStateException("ScaleFactor is unspecified");
        }
        float scaledWidth = Float.intBitsToFloat((int) (scale >> 32)) * width;
        float height = SizeValue.height(size);
        if (scale == unspecified) {
            throw new IllegalStateException("ScaleFactor is unspecified");
        }
        return ValueHelpers.packSize(scaledWidth, Float.intBitsToFloat((int) (scale & 4294967295L)) * height);
    }

    /**
     * The two 32-bit halves become ints as raw bits, with no float-to-int conversion.
     */
    public static final long toIntSize(long value) {
        return ValueHelpers.packIntSize((int) (value >> 32), (int) (value & 4294967295L));
    }

    /**
     * The lowest byte goes first, so 0x01020304 is stored as 04 03 02 01. The buffer needs four
     * bytes from offset.
     */
    public static void writeIntLittleEndian(byte[] buffer, int value, int offset) {
        buffer[offset] = (byte) value;
        buffer[offset + 1] = (byte) (value >>> 8);
        buffer[offset + 2] = (byte) (value >>> 16);
        buffer[offset + 3] = (byte) (value >>> 24);
    }

    /**
     * Masking keeps a negative low half from filling the high bits: packIntPair(1, -1) is
     * 0x00000001FFFFFFFF.
     */
    public static final long packIntPair(int high, int low) {
        return (low & 4294967295L) | (((long) high) << 32);
    }

    /**
     * The & 255 masks undo the sign extension of each byte; this reverses writeIntLittleEndian.
     */
    public static int readIntLittleEndian(int offset, byte[] buffer) {
        return ((buffer[offset + 3] & 255) << 24) | (buffer[offset] & 255) | ((buffer[offset + 1] & 255) << 8) | ((buffer[offset + 2] & 255) << 16);
    }

    /**
     * x goes in the high 32 bits and y in the low, the same layout as packSize.
     */
    public static final long packOffset(float x, float y) {
        long packed = (((long) Float.floatToIntBits(x)) << 32) | (Float.floatToIntBits(y) & 4294967295L);
        int marker = OffsetValues.marker;
        return packed;
    }

    public static final long packSize(float width, float height) {
        long packed = (((long) Float.floatToIntBits(width)) << 32) | (Float.floatToIntBits(height) & 4294967295L);
        int marker = ScaleFactorValues.marker;
        return packed;
    }

    /**
     * Non-RGB spaces, and RGB spaces whose white point is within 0.001 of the target, are returned
     * as is. Others are rebuilt with a transform adapted to the target white point.
     */
    public static ColorSpaceModel convertToSrgb(ColorSpaceModel colorSpace) {
        WhitePointValue target = Illuminants.TARGET_WHITE;
        AdaptationMethod adaptation = AdaptationMethod.DEFAULT;
        Intrinsics.checkNotNullParameter(colorSpace, "<this>");
        if (!ColorModels.isEqual(colorSpace.model, ColorModels.RGB)) {
            return colorSpace;
        }
        RgbColorSpace rgb = (RgbColorSpace) colorSpace;
        WhitePointValue source = rgb.whitePoint;
        return whitePointEquals(source, target) ? colorSpace : new RgbColorSpace(rgb.name, rgb.primaries, target, multiply3x3(chromaticAdaptation(adaptation.matrix, source.toXyz(), target.toXyz()), rgb.transform), rgb.oetf, rgb.eotf, rgb.min, rgb.max, rgb.transferParameters, -1);
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Both bounds are inclusive.
     */
    public static void checkInRange(String name, int value, int min, int max) {
        if (value < min) {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", name, Integer.valueOf(min), Integer.valueOf(max)));
        }
        if (value > max) {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", name, Integer.valueOf(min), Integer.valueOf(max)));
        }
    }

    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * source and destination are overwritten in place with matrix × vector. The result is
     * inverse(matrix) × diag(destination / source) × matrix, and a zero in source gives infinite
     * or NaN entries.
     */
    public static final float[] chromaticAdaptation(float[] matrix, float[] source, float[] destination) {
        Intrinsics.checkNotNullParameter(matrix, "matrix");
        transformVector3(matrix, source);
        transformVector3(matrix, destination);
        return multiply3x3(invert3x3(matrix), multiplyComponents(new float[]{destination[0] / source[0], destination[1] / source[1], destination[2] / source[2]}, matrix));
    }

    public static final boolean whitePointEquals(WhitePointValue a, WhitePointValue b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        if (a == b || (Math.abs(a.x - b.x) < 0.001f && Math.abs(a.y - b.y) < 0.001f)) {
            return true;
        }
        return false;
    }

    public static ColorTransform connect(ColorSpaceModel source, ColorSpaceModel destination, int defaults) {
        // Bit 1 of defaults replaces destination with the default one, whatever was passed.
        if ((defaults & 1) != 0) {
            destination = ColorSpaceCatalog.DEFAULT_DESTINATION;
        }
        Intrinsics.checkNotNullParameter(source, "$this$connect");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // The same instance on both sides gets a dedicated connector from the space to itself.
        if (source == destination) {
            return new FloatCurveRenderer(source, source, 1);
        }
        if (ColorModels.isEqual(source.model, ColorModels.RGB) && ColorModels.isEqual(destination.model, ColorModels.RGB)) {
            return new ColorTransform.IlluminantTransform((RgbColorSpace) source, (RgbColorSpace) destination, 0);
        }
        return new ColorTransform(source, destination, 0);
    }

    @Override
    public void accept(Object obj) {
        ConfigWrapper configWrapper = (ConfigWrapper) obj;
    }

    @Override
    public Object get() {
        List flags = FeatureFlagList.flags;
        return ((FlagValues) FlagHolder.INSTANCE.supplier.get()).getValue();
    }

    public static TreeLifecycleOwner findLifecycleOwner(View view) {
        TreeLifecycleOwner lifecycleOwner = (TreeLifecycleOwner) view.getTag(R.id.view_tree_lifecycle_owner);
        if (lifecycleOwner != null) {
            return lifecycleOwner;
        }
        ViewParent parent = view.getParent();
        // Walks up through View parents only and stops at the first tagged one. Returns null if
        // none is tagged.
        while (lifecycleOwner == null && (parent instanceof View)) {
            View parentView = (View) parent;
            lifecycleOwner = (TreeLifecycleOwner) parentView.getTag(R.id.view_tree_lifecycle_owner);
            parent = parentView.getParent();
        }
        return lifecycleOwner;
    }

    public static final float getCursorX(TextLayout layout, int offset, boolean isStart, boolean handlesCrossed) {
        // The start handle when not crossed, or the end handle when crossed, reads direction at
        // offset; otherwise it reads at offset - 1, clamped to 0.
        boolean sameDirection = layout.directionAt((isStart && !handlesCrossed) || (!isStart && handlesCrossed) ? offset : Math.max(offset - 1, 0)) == layout.paragraphDirectionAt(offset);
        ParagraphSet paragraphs = layout.paragraphs;
        paragraphs.checkOffset(offset);
        int length = paragraphs.intrinsics.annotatedText.text.length();
        ArrayList infos = paragraphs.paragraphInfos;
        // An offset equal to the text length is mapped to the last paragraph.
        ParagraphInfo info = (ParagraphInfo) infos.get(offset == length ? ListHelpers.lastIndex(infos) : ParagraphSearch.findByIndex(offset, infos));
        return info.paragraph.getHorizontalPosition(info.toLocalOffset(offset), sameDirection);
    }

    /**
     * Matrices are column-major, with element (row, col) at m[col * 3 + row]. The inverse is the
     * adjugate over the determinant, so a singular matrix gives infinite or NaN entries, never an
     * exception.
     */
    public static final float[] invert3x3(float[] m) {
        Intrinsics.checkNotNullParameter(m, "m");
        float m00 = m[0];
        float m01 = m[3];
        float m02 = m[6];
        float m10 = m[1];
        float m11 = m[4];
        float m12 = m[7];
        float m20 = m[2];
        float m21 = m[5];
        float m22 = m[8];
        float adj0 = (m11 * m22) - (m12 * m21);
        float adj1 = (m12 * m20) - (m10 * m22);
        float adj2 = (m10 * m21) - (m11 * m20);
        float det = (m00 * adj0) + (m01 * adj1) + (m02 * adj2);
        float[] result = new float[m.length];
        result[0] = adj0 / det;
        result[1] = adj1 / det;
        result[2] = adj2 / det;
        result[3] = ((m02 * m21) - (m01 * m22)) / det;
        result[4] = ((m22 * m00) - (m02 * m20)) / det;
        result[5] = ((m20 * m01) - (m21 * m00)) / det;
        result[6] = ((m01 * m12) - (m02 * m11)) / det;
        result[7] = ((m02 * m10) - (m12 * m00)) / det;
        result[8] = ((m00 * m11) - (m01 * m10)) / det;
        return result;
    }

    /**
     * False when either coordinate is NaN or infinite.
     */
    public static final boolean isFiniteSize(long value) {
        float x = OffsetValues.getX(value);
        if (Float.isInfinite(x) || Float.isNaN(x)) {
            return false;
        }
        float y = OffsetValues.getY(value);
        if (Float.isInfinite(y) || Float.isNaN(y)) {
            return false;
        }
        return true;
    }

    public static final boolean isSpecified(long value) {
        int marker = OffsetValues.marker;
        return value != OffsetValues.UNSPECIFIED;
    }

    public static final void loadIcon(ImageView imageView, AccountDescriptor iconResOrUrl, ImageLoader imageLoader) {
        Intrinsics.checkNotNullParameter(iconResOrUrl, "iconResOrUrl");
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        // Any request already tied to the view is disposed first, on the resource path as well.
        CoilUtils.dispose(imageView);
        Number iconRes = iconResOrUrl.iconRes;
        // iconRes wins over iconUrl, so the loader is used only when iconRes is null.
        if (iconRes != null) {
            imageView.setImageResource(iconRes.intValue());
            return;
        }
        ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
        builder.data(iconResOrUrl.iconUrl);
        builder.target(imageView);
        imageLoader.enqueue(builder.build());
    }

    /**
     * Column-major product lhs × rhs: result[3], for example, is row 0 of lhs times column 1 of
     * rhs.
     */
    public static final float[] multiply3x3(float[] lhs, float[] rhs) {
        Intrinsics.checkNotNullParameter(lhs, "lhs");
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        float[] result = new float[9];
        result[0] = (lhs[0] * rhs[0]) + (lhs[3] * rhs[1]) + (lhs[6] * rhs[2]);
        result[1] = (lhs[1] * rhs[0]) + (lhs[4] * rhs[1]) + (lhs[7] * rhs[2]);
        result[2] = (lhs[2] * rhs[0]) + (lhs[5] * rhs[1]) + (lhs[8] * rhs[2]);
        result[3] = (lhs[0] * rhs[3]) + (lhs[3] * rhs[4]) + (lhs[6] * rhs[5]);
        result[4] = (lhs[1] * rhs[3]) + (lhs[4] * rhs[4]) + (lhs[7] * rhs[5]);
        result[5] = (lhs[2] * rhs[3]) + (lhs[5] * rhs[4]) + (lhs[8] * rhs[5]);
        result[6] = (lhs[0] * rhs[6]) + (lhs[3] * rhs[7]) + (lhs[6] * rhs[8]);
        result[7] = (lhs[1] * rhs[6]) + (lhs[4] * rhs[7]) + (lhs[7] * rhs[8]);
        result[8] = (lhs[2] * rhs[6]) + (lhs[5] * rhs[7]) + (lhs[8] * rhs[8]);
        return result;
    }

    /**
     * Equals diag(factors) × rhs, with factors[i] scaling row i of rhs.
     */
    public static final float[] multiplyComponents(float[] factors, float[] rhs) {
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        float[] result = new float[9];
        result[0] = factors[0] * rhs[0];
        result[1] = factors[1] * rhs[1];
        result[2] = factors[2] * rhs[2];
        result[3] = factors[0] * rhs[3];
        result[4] = factors[1] * rhs[4];
        result[5] = factors[2] * rhs[5];
        result[6] = factors[0] * rhs[6];
        result[7] = factors[1] * rhs[7];
        result[8] = factors[2] * rhs[8];
        return result;
    }

    /**
     * Overwrites rhs with lhs × rhs. x, y and z are copied first because each output reads all
     * three inputs.
     */
    public static final void transformVector3(float[] lhs, float[] rhs) {
        Intrinsics.checkNotNullParameter(lhs, "lhs");
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        float x = rhs[0];
        float y = rhs[1];
        float z = rhs[2];
        rhs[0] = (lhs[0] * x) + (lhs[3] * y) + (lhs[6] * z);
        rhs[1] = (lhs[1] * x) + (lhs[4] * y) + (lhs[7] * z);
        rhs[2] = (lhs[2] * x) + (lhs[5] * y) + (lhs[8] * z);
    }

    public static final ValueSerializer serializerOrContextual(SerializerModule module, KClass kClass, List typeArguments) {
        Intrinsics.checkNotNullParameter(module, "<this>");
        Intrinsics.checkNotNullParameter(kClass, "kClass");
        // Lookup order is the class serializer, then the built-in map, then the module's
        // contextual lookup only if both give null.
        ValueSerializer serializer = SerializerLookup.findSerializer(kClass);
        if (serializer == null) {
            serializer = BuiltinSerializers.byClass.get(kClass);
        }
        return serializer == null ? module.getContextual(kClass, typeArguments) : serializer;
    }

    public static final ValueSerializer serializerForJavaType(SerializerModule module, Type type) {
        Intrinsics.checkNotNullParameter(module, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        ValueSerializer serializer = TypeSerializers.findForType(module, type, true);
        if (serializer == null) {
            SerializerErrors.notRegistered(TypeSerializers.classOf(type));
            // If notRegistered returns, throw null raises NullPointerException, so a null
            // serializer never escapes.
            throw null;
        }
        return serializer;
    }

    public static final ValueSerializer serializerForKotlinType(SerializerModule module, KotlinTypeRef type) {
        Intrinsics.checkNotNullParameter(module, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        ValueSerializer serializer = KTypeSerializers.findForKType(module, type, true);
        if (serializer == null) {
            KClass kClass = SerializerErrors.classifierOf(type);
            Intrinsics.checkNotNullParameter(kClass, "<this>");
            SerializerErrors.notRegistered(kClass);
            throw null;
        }
        return serializer;
    }
}
