/*
 * Reads a pair of numbers, bare or wrapped in a JSON array, treats each as a percentage and scales
 * both by the given factor into a ScalePair. For example, [50, 25, 7] with scale 2 yields (1.0,
 * 0.5), because values after the second are skipped.
 */
package app.sdk;

import java.io.IOException;

public final class PercentPairParser implements ValueParser {

    public static final PercentPairParser INSTANCE = new PercentPairParser();

    @Override // app.sdk.ValueParser
    public final Object parse(JsonReader source, float scale) throws IOException {
        boolean isArray = source.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            source.beginArray();
        }
        float first = (float) source.nextDouble();
        float second = (float) source.nextDouble();
        // Extra array entries are consumed so that endArray finds the closing bracket.
        while (source.hasNext()) {
            source.skipValue();
        }
        if (isArray) {
            source.endArray();
        }
        // Both values are percentages of the given scale
        return new ScalePair((first / 100.0f) * scale, (second / 100.0f) * scale);
    }
}
