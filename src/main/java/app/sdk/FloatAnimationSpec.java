/*
 * Declares three operations on float values: creating an AnimationHandle from a value and a long
 * time, converting a value, and exposing a ValueState of Float.
 */
package app.sdk;

public interface FloatAnimationSpec {
    AnimationHandle createAnimation(float value, long time);

    float convertValue(float value);

    ValueState<Float> getValueState();
}
