/*
 * Animation spec over vector values, described by a duration and a delay counted in frames. The
 * nested Defaults class holds static implementations that the spec's methods can delegate to. The
 * default duration adds the two frame counts and multiplies the sum by 1,000,000. The default
 * value asks the spec for its end velocity and passes that to getValueFromVelocity.
 */
package app.sdk;

public interface VectorAnimationSpec<V extends AnimationValueVector> extends AnimationSpecBase {

    final class Defaults {
        public static <V extends AnimationValueVector> long getDurationNanos(VectorAnimationSpec<V> vectorAnimationSpec, V initialValue, V targetValue, V initialVelocity) {
            Intrinsics.checkNotNullParameter(vectorAnimationSpec, "this");
            Intrinsics.checkNotNullParameter(initialValue, "initialValue");
            Intrinsics.checkNotNullParameter(targetValue, "targetValue");
            Intrinsics.checkNotNullParameter(initialVelocity, "initialVelocity");
            // For example, 300 duration frames plus 50 delay frames gives 350,000,000. The value
            // arguments are only null-checked and do not change the result.
            return (vectorAnimationSpec.getDurationFrames() + vectorAnimationSpec.getDelayFrames()) * 1000000L;
        }

        public static <V extends AnimationValueVector> V getValueAt(
                VectorAnimationSpec<V> vectorAnimationSpec,
                V initialValue,
                V targetValue,
                V initialVelocity) {
            Intrinsics.checkNotNullParameter(vectorAnimationSpec, "this");
            Intrinsics.checkNotNullParameter(initialValue, "initialValue");
            Intrinsics.checkNotNullParameter(targetValue, "targetValue");
            Intrinsics.checkNotNullParameter(initialVelocity, "initialVelocity");
            return vectorAnimationSpec.getValueFromVelocity(
                    vectorAnimationSpec.getEndVelocity(initialValue, targetValue, initialVelocity),
                    initialValue,
                    targetValue,
                    initialVelocity);
        }
    }

    int getDelayFrames();

    int getDurationFrames();
}
