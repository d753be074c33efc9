/*
 * Chart contract that also supplies plot data, a value transformer per axis side and the visible X
 * bounds.
 */
package app.sdk;

public interface ChartDataProvider extends ChartContract {

    ValueTransformer getTransformer(AxisSpec.Dependency axisDependency);

    PlotData getData();

    float getHighestVisibleX();

    float getLowestVisibleX();
}
