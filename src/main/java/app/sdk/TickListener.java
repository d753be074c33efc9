/*
 * Sample stream source that receives a long value on each tick.
 */
package app.sdk;

public interface TickListener extends SampleStreamSource {
    void onTick(long instance);
}
