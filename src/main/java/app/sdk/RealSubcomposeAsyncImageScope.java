/*
 * Immutable value holding what a subcomposed async image needs: the parent alignment scope,
 * painter, description, alignment, content scale, alpha and color filter. Alignment is delegated
 * to the parent scope. equals, hashCode and toString cover all seven fields in the same order.
 */
package app.sdk;

public final class RealSubcomposeAsyncImageScope implements SubcomposeImageScope, AlignScope {

    public final AlignScope parentScope;

    public final ImagePainter painter;

    /**
     * May be null; equals, hashCode and toString all handle null here.
     */
    public final String contentDescription;

    public final ContentAlignment alignment;

    public final ScaleMode contentScale;

    public final float alpha;
    /**
     * May be null; hashCode counts a null filter as 0.
     */
    public final ColorFilterValue colorFilter;

    public RealSubcomposeAsyncImageScope(AlignScope parentScope, ImagePainter painter, String contentDescription, ContentAlignment alignment, ScaleMode contentScale, float alpha, ColorFilterValue colorFilter) {
        this.parentScope = parentScope;
        this.painter = painter;
        this.contentDescription = contentDescription;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
    }

    @Override
    public final float getAlpha() {
        return this.alpha;
    }

    @Override
    public final ScaleMode getContentScale() {
        return this.contentScale;
    }

    @Override
    public final ColorFilterValue getColorFilter() {
        return this.colorFilter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so only another instance of this exact class can compare equal.
        if (!(obj instanceof RealSubcomposeAsyncImageScope)) {
            return false;
        }
        RealSubcomposeAsyncImageScope other = (RealSubcomposeAsyncImageScope) obj;
        if (!Intrinsics.areEqual(this.parentScope, other.parentScope)) {
            return false;
        }
        // Alpha is compared in boxed form, so Float.equals rules apply: NaN equals NaN, and 0.0
        // differs from -0.0.
        return Intrinsics.areEqual(this.painter, other.painter) && Intrinsics.areEqual(this.contentDescription, other.contentDescription) && Intrinsics.areEqual(this.alignment, other.alignment) && Intrinsics.areEqual(this.contentScale, other.contentScale) && Intrinsics.areEqual(Float.valueOf(this.alpha), Float.valueOf(other.alpha)) && Intrinsics.areEqual(this.colorFilter, other.colorFilter);
    }

    @Override
    public final ModifierChain align(ModifierChain modifier, BoxAlignment boxAlignment) {
        // Delegates, so child content aligns exactly as content placed in the parent scope would.
        return this.parentScope.align(modifier, boxAlignment);
    }

    @Override
    public final String getContentDescription() {
        return this.contentDescription;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with the 31 multiplier. A null description or
        // color filter adds 0, and HashUtils.mixFloat mixes in alpha before the filter's hash is
        // added.
        int hashCode = this.parentScope.hashCode() * 31;
        int hashCode2 = (this.painter.hashCode() + hashCode) * 31;
        String str = this.contentDescription;
        int withAlpha = HashUtils.mixFloat(this.alpha, (this.contentScale.hashCode() + ((this.alignment.hashCode() + ((hashCode2 + (str == null ? 0 : str.hashCode())) * 31)) * 31)) * 31, 31);
        ColorFilterValue colorFilterValue = this.colorFilter;
        return withAlpha + (colorFilterValue != null ? colorFilterValue.hashCode() : 0);
    }

    @Override
    public final ContentAlignment getAlignment() {
        return this.alignment;
    }

    @Override
    public final ImagePainter getPainter() {
        return this.painter;
    }

    @Override
    public final String toString() {
        // Lists every field, matching the set used by equals and hashCode.
        return "RealSubcomposeAsyncImageScope(parentScope=" + this.parentScope + ", painter=" + this.painter + ", contentDescription=" + this.contentDescription + ", alignment=" + this.alignment + ", contentScale=" + this.contentScale + ", alpha=" + this.alpha + ", colorFilter=" + this.colorFilter + ')';
    }
}
