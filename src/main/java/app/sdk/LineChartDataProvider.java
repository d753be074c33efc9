/*
 * Chart data provider that also exposes line data as a FeaturedEtfSelectionState.
 */
package app.sdk;

public interface LineChartDataProvider extends ChartDataProvider {
    FeaturedEtfSelectionState getLineData();
}
