/*
 * Draws a shape's color and optional fill, and resolves a view model through the androidx
 * ViewModelProvider. When the factory is the ShapeHolder singleton, drawPainter paints plain
 * rectangles. Otherwise it builds or reuses an outline and hands it back so the caller can pass it
 * in again as cachedOutline. resolveViewModel asks the producers for owners and an optional
 * bundle, then picks a saved-state or plain factory.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;

public final class DrawHelper {

    /**
     * The rectangle branch returns null, so a caller that stores the result has no outline to
     * reuse until it draws a non-rectangular shape.
     */
    public static final ShapeOutline drawPainter(DrawingScope drawScope, OutlineFactory outlineFactory, long color, FillSpec fillSpec, float fraction, ShapeOutline cachedOutline, LayoutDirectionKind layoutDirection, SizeValue sizeValue) {
        ShapeOutline outline = null;
        if (outlineFactory == ShapeHolder.INSTANCE) {
            DrawingDefaults.drawRectColor(drawScope, color, 0L, 0L, 0.0F, null, 126);
            if (fillSpec != null) {
                // The fill is drawn after the solid color so it is painted over it; both the brush
                // and the alpha come from fillSpec at the same fraction.
                DrawingDefaults.drawRectFill(drawScope, fillSpec.resolveFill(fraction, drawScope.getSize()), 0L, 0L, fillSpec.alphaFor(fraction), null, 118);
            }
        } else {
            // reuse the previous outline while size and layout direction are unchanged
            if (SizeValue.matches(sizeValue, drawScope.getSize()) && drawScope.getLayoutDirection() == layoutDirection) {
                outline = cachedOutline;
            }
            // Reached with null either when size or direction changed, or when no outline was
            // cached yet.
            if (outline == null) {
                outline = outlineFactory.createOutline_Pq9zytI(drawScope.getSize(), drawScope.getLayoutDirection(), drawScope);
            }
            OutlineDrawing.drawOutlineColor(drawScope, outline, color);
            if (fillSpec != null) {
                OutlineDrawing.drawOutlineFill(drawScope, outline, fillSpec.resolveFill(fraction, drawScope.getSize()), fillSpec.alphaFor(fraction));
            }
        }
        return outline;
    }

    /**
     * ownersProducer is invoked without a null check and must be non-null; bundleProducer may be
     * null, which leaves bundle null.
     */
    public static final BaseViewModel resolveViewModel(DependencyScope scope, Producer<? extends Bundle> bundleProducer, Producer<? extends ViewModelOwners> ownersProducer, KClass clazz, Producer qualifier) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        ViewModelOwners owners = ownersProducer.invoke();
        Bundle bundle = bundleProducer == null ? null : bundleProducer.invoke();
        StoreOwner storeOwner = owners.storeOwner;
        StateRegistryOwner stateRegistryOwner = owners.stateRegistryOwner;
        ViewModelRequest request = new ViewModelRequest<>(clazz, qualifier, bundle, storeOwner, stateRegistryOwner);
        // The saved-state factory is used only when both a state registry owner and a bundle
        // exist; otherwise the plain factory is used. The provider returns an instance already
        // held in the store owner's ViewModelStore for this class, and the factory is asked only
        // when none is held.
        BaseViewModel viewModel = new androidx.lifecycle.ViewModelProvider(storeOwner, stateRegistryOwner != null && bundle != null ? new SavedStateFactory(scope, request) : new PlainViewModelFactory(scope, request))
                .get(ValueHelpers.javaClassOf(clazz));
        Intrinsics.checkNotNullExpressionValue(viewModel, "{\n        get(javaClass)\n    }");
        return viewModel;
    }
}
