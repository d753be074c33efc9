/*
 * Static helpers for packed geometry values, colour space adaptation, view-tree lifecycle owners,
 * cursor positions and serializer lookup, plus a stateless instance that supplies flag values and
 * accepts config wrappers. Offsets and sizes travel as one long holding two float bit patterns, x
 * or width in the high 32 bits and y or height in the low 32, and the pack, scale and check
 * methods all read that layout. setLifecycleOwner and findLifecycleOwner share one view tag key,
 * so an owner stored on an ancestor is found from any descendant.
 */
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

public final class GeometryUtilsRest implements DefaultSettingsProvider, ValueSupplier, SdkComponent, ValueConsumer {
    /**
     * Four separate instances. The class has no instance fields, so each behaves the same.
     */
    public static final GeometryUtilsRest INSTANCE = new GeometryUtilsRest();
    public static final GeometryUtilsRest DEFAULT = new GeometryUtilsRest();
    public static final GeometryUtilsRest SHARED = new GeometryUtilsRest();
    public static final GeometryUtilsRest PROVIDER = new GeometryUtilsRest();

    public static void setLifecycleOwner(View view, TreeLifecycleOwner lifecycleOwner) {
        // Stores the owner under the tag key that findLifecycleOwner reads. Passing null clears it
        // for this view only.
        view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }

    /**
     * Multiplies a packed size by a packed scale axis by axis: width by the high-half factor and
     * height by the low-half one. Size 10×20 with scale 2×0.5 gives 20×10. A scale equal to the
     * UNSPECIFIED sentinel throws IllegalStateException.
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
     * Passes the high and low 32-bit halves to packIntSize bit for bit, with no float-to-int
     * conversion. 0x0000000300000004 yields (3, 4).
     */
    public static final long toIntSize(long value) {
        return ValueHelpers.packIntSize((int) (value >> 32), (int) (value & 4294967295L));
    }

    public static final long packOffset(float x, float y) {
        // y's bits are masked to the low 32 bits so that a negative y, whose int sign-extends when
        // widened, cannot overwrite x in the high half.
        long packed = (((long) Float.floatToIntBits(x)) << 32) | (Float.floatToIntBits(y) & 4294967295L);
        int marker = OffsetValues.marker;
        return packed;
    }

    public static final long packSize(float width, float height) {
        // Same layout as packOffset: width bits high, height bits low.
        long packed = (((long) Float.floatToIntBits(width)) << 32) | (Float.floatToIntBits(height) & 4294967295L);
        int marker = ScaleFactorValues.marker;
        return packed;
    }

    /**
     * Non-RGB spaces, and RGB spaces whose white point already matches the target within
     * whitePointEquals' tolerance, come back as the same object. Otherwise a new RgbColorSpace
     * keeps name, primaries, transfer functions and range but takes the target white point. Its
     * transform is left-multiplied by the chromatic adaptation matrix from the source white to the
     * target white in XYZ.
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

    public static final boolean whitePointEquals(WhitePointValue a, WhitePointValue b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // Counts as equal on identity, or when both chromaticity coordinates are within 0.001.
        // (0.3127, 0.3290) and (0.3130, 0.3290) differ by 0.0003 in x and count as equal.
        if (a == b || (Math.abs(a.x - b.x) < 0.001f && Math.abs(a.y - b.y) < 0.001f)) {
            return true;
        }
        return false;
    }

    public static ColorTransform connect(ColorSpaceModel source, ColorSpaceModel destination, int defaults) {
        // Bit 0 of defaults set means the caller omitted destination. It is then replaced by
        // ColorSpaceCatalog.DEFAULT_DESTINATION before the null checks.
        if ((defaults & 1) != 0) {
            destination = ColorSpaceCatalog.DEFAULT_DESTINATION;
        }
        Intrinsics.checkNotNullParameter(source, "$this$connect");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // Reference-equal spaces get a renderer from the space to itself, and two RGB spaces get
        // an IlluminantTransform. Every other pair falls back to the general ColorTransform.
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
        // Only casts the argument, so a value that is neither a ConfigWrapper nor null throws
        // ClassCastException.
        ConfigWrapper configWrapper = (ConfigWrapper) obj;
    }

    @Override
    public Object get() {
        List flags = FeatureFlagList.flags;
        // Returns the value held by FlagHolder's supplier; nothing on this instance is read.
        return ((FlagValues) FlagHolder.INSTANCE.supplier.get()).getValue();
    }

    /**
     * Checks the view's own tag first, then walks up parents while they are Views. It returns the
     * nearest stored owner, or null when it runs out of View parents without finding one.
     */
    public static TreeLifecycleOwner findLifecycleOwner(View view) {
        TreeLifecycleOwner lifecycleOwner = (TreeLifecycleOwner) view.getTag(R.id.view_tree_lifecycle_owner);
        if (lifecycleOwner != null) {
            return lifecycleOwner;
        }
        ViewParent parent = view.getParent();
        while (lifecycleOwner == null && (parent instanceof View)) {
            View parentView = (View) parent;
            lifecycleOwner = (TreeLifecycleOwner) parentView.getTag(R.id.view_tree_lifecycle_owner);
            parent = parentView.getParent();
        }
        return lifecycleOwner;
    }

    public static final float getCursorX(TextLayout layout, int offset, boolean isStart, boolean handlesCrossed) {
        // The character that sets direction is at offset for the start handle uncrossed or the end
        // handle crossed, otherwise the one before it, clamped so offset 0 stays 0. Its direction
        // is compared with the paragraph direction at offset to choose the horizontal position.
        boolean sameDirection = layout.directionAt((isStart && !handlesCrossed) || (!isStart && handlesCrossed) ? offset : Math.max(offset - 1, 0)) == layout.paragraphDirectionAt(offset);
        ParagraphSet paragraphs = layout.paragraphs;
        paragraphs.checkOffset(offset);
        int length = paragraphs.intrinsics.annotatedText.text.length();
        ArrayList infos = paragraphs.paragraphInfos;
        // An offset equal to the text length, just past the last character, maps to the last
        // paragraph, and other offsets are searched by index. The offset is then made local to
        // that paragraph.
        ParagraphInfo info = (ParagraphInfo) infos.get(offset == length ? ListHelpers.lastIndex(infos) : ParagraphSearch.findByIndex(offset, infos));
        return info.paragraph.getHorizontalPosition(info.toLocalOffset(offset), sameDirection);
    }

    /**
     * Returns false if either packed coordinate is infinite or NaN.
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
        // Compares the whole long with the UNSPECIFIED sentinel, so only that exact bit pattern
        // counts as unspecified.
        return value != OffsetValues.UNSPECIFIED;
    }

    /**
     * Tries SerializerLookup first, then the built-in table by class, and only then the module's
     * contextual serializer with the type arguments.
     */
    public static final ValueSerializer serializerOrContextual(SerializerModule module, KClass kClass, List typeArguments) {
        Intrinsics.checkNotNullParameter(module, "<this>");
        Intrinsics.checkNotNullParameter(kClass, "kClass");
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
            // With no serializer found, notRegistered reports the type's class and the method then
            // throws instead of returning null.
            SerializerErrors.notRegistered(TypeSerializers.classOf(type));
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
            // Same as the Java-type lookup: the Kotlin type's classifier is reported and the
            // method throws rather than returning null.
            SerializerErrors.notRegistered(kClass);
            throw null;
        }
        return serializer;
    }
}
