/*
 * A Listener that receives a LayoutMeasure through onResult.
 */
package app.sdk;

public interface ResultListener extends Listener {
    public abstract void onResult(LayoutMeasure result);
}
