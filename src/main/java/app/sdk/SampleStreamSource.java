/*
 * A ModifierChain.Element that declares five operations. Four take an IntrinsicMeasureScope, an
 * IntrinsicMeasurable and an int and return an int. selectTrack returns a MeasureResult from a
 * MeasureScope, a Measurable and a long.
 */
package app.sdk;

public interface SampleStreamSource extends ModifierChain.Element {
    int readData(IntrinsicMeasureScope formatHolder, IntrinsicMeasurable buffer, int extraFlags);

    int skipData(IntrinsicMeasureScope formatHolder, IntrinsicMeasurable buffer, int position);

    MeasureResult selectTrack(MeasureScope source, Measurable volume, long orientation);

    int readSample(IntrinsicMeasureScope decoderBufferHolder, IntrinsicMeasurable buffer, int readFlags);

    int skipSample(IntrinsicMeasureScope decoderBufferHolder, IntrinsicMeasurable buffer, int readFlags);
}
