/*
 * Layout modifier that animates its reported size toward the measured size of its content. measure
 * packs the child's width and height into one long. On the first pass it creates AnimData with the
 * animation already at that size. On later passes it launches a SizeAnimationCoroutine in scope
 * whenever the measured size differs from the animation's target. The layout takes the animation's
 * current value, and the child is placed at the origin inside that possibly different box.
 */
package app.sdk;

public final class SizeAnimationModifier extends LayoutModifierBase {
    public Function2<? super IntSize, ? super IntSize, Unit> onSizeChanged;
    public AnimData animData;
    public final ValueObserver<IntSize> animSpec;
    public final CoroutineLauncher scope;

    public SizeAnimationModifier(FiniteValueObserver animSpec, CoroutineLauncher scope) {
        Intrinsics.checkNotNullParameter(animSpec, "animSpec");
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.animSpec = animSpec;
        this.scope = scope;
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        Intrinsics.checkNotNullParameter(measureScope, "$receiver");
        Placeable placeable = measurable.measure(constraints);
        // Width and height share one long, matching the unpacking at layout: high 32 bits for
        // width and low 32 bits for height.
        long packIntPair = GeometryUtils.packIntPair(placeable.width, placeable.height);
        AnimData animData = this.animData;
        AnimData animData2 = animData;
        if (animData == null) {
            animData2 = null;
        } else {
            AnimatableValue anim = animData2.anim;
            // A new target size restarts the animation from the current value
            if (!IntSize.areEqual(packIntPair, ((IntSize) anim.targetValue.getValue()).packedValue)) {
                // startSize records the size currently shown, which is where the new animation
                // begins, not the old target.
                animData2.startSize = ((IntSize) anim.getValue()).packedValue;
                SizeAnimationCoroutine sizeAnimationCoroutine = new SizeAnimationCoroutine(animData2, packIntPair, this, null);
                CoroutineBuilders.launch(this.scope, null, null, sizeAnimationCoroutine, 3);
            }
        }
        if (animData2 == null) {
            TwoWayConverter twoWayConverter = VectorConverters.IntSizeToVector;
            // First measure: the animatable starts at the measured size, so the first layout
            // already has the real size. A packed 1x1 size is given as its third argument.
            AnimData animData4 = new AnimData(new AnimatableValue(new IntSize(packIntPair), twoWayConverter, new IntSize(GeometryUtils.packIntPair(1, 1))), packIntPair);
            animData2 = animData4;
        }
        this.animData = animData2;
        // The layout size is the animated value, which can differ from the placeable's size; the
        // 4294967295 mask keeps the low 32 bits as the height.
        long j = this.animData.anim.getValue().packedValue;
        return measureScope.layout((int) (j >> 32), (int) (j & 4294967295L), AlignmentUtils.emptyLines, new Function1<Placeable.PlacementScope, Unit>() {
            @Override
            public Unit invoke(Placeable.PlacementScope placementScope) {
                Intrinsics.checkNotNullParameter(placementScope, "$this$layout");
                // The child is always placed at its own measured size at 0,0, even when the
                // animated box is smaller or larger.
                Placeable.PlacementScope.place(placementScope, placeable, 0, 0);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Pairs the size animation with the packed size it started from. equals and toString cover
     * both fields, and hashCode mixes both.
     */
    public static final class AnimData {
        public final AnimatableValue<IntSize, AnimationVector2D> anim;
        public long startSize;

        public AnimData(AnimatableValue animatableValue, long j) {
            this.anim = animatableValue;
            this.startSize = j;
        }

        /**
         * The no-argument constructor always throws, so instances come only from the two-argument
         * one.
         */
        public AnimData() {
            throw null;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AnimData)) {
                return false;
            }
            AnimData other = (AnimData) obj;
            if (!Intrinsics.areEqual(this.anim, other.anim) || !IntSize.areEqual(this.startSize, other.startSize)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = this.anim.hashCode() * 31;
            long startSize = this.startSize;
            // Folds the long as its high word XOR its low word and adds that to 31 times the
            // animation's hash.
            return (int) (startSize ^ startSize >>> 32) + result;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("AnimData(anim=");
            sb.append(this.anim);
            sb.append(", startSize=");
            sb.append((Object) IntSize.toStringImpl(this.startSize));
            sb.append(')');
            return sb.toString();
        }
    }
}
