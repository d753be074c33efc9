/*
 * Maps one float input to one float output through a single method.
 */
package app.sdk;

public interface FloatInterpolator {
    float interpolate(float f);
}
