/*
 * Marker interface that adds no members to ChartDataSet.
 */
package app.sdk;

public interface ChartDataSetMarker extends ChartDataSet {
}
