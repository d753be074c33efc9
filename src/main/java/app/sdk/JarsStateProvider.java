/*
 * Chart style that also supplies the current jars state.
 */
package app.sdk;

public interface JarsStateProvider extends ChartStyle {
    JarsState getJarsState();
}
