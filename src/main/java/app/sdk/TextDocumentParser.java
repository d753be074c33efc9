/*
 * Reads one JSON object of text settings into a TextDocument. Each key is matched against a fixed
 * name table, and its position in that table decides which field takes the value. Fields that
 * never appear keep their starting values: null text and font family, zero for the numbers and
 * colors, CENTER alignment, and enabled set to true. Unknown keys are skipped together with their
 * values.
 */
package app.sdk;

import java.io.IOException;

public final class TextDocumentParser implements JsonValueParser {
    public static final TextDocumentParser INSTANCE = new TextDocumentParser();
    /**
     * The order matters: selectName returns an index into this list, and the switch below depends
     * on those indexes.
     */
    public static final JsonStreamReader.KeyNames NAMES = JsonStreamReader.KeyNames.of("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");

    @Override
    public final Object parse(JsonStreamReader reader, float scale) throws IOException {
        TextDocument.Alignment defaultAlignment = TextDocument.Alignment.CENTER;
        reader.beginObject();

        TextDocument.Alignment alignment = defaultAlignment;
        int lineCount = 0;
        String text = null;
        String fontFamily = null;
        float lineHeight = 0.0F;
        float letterSpacing = 0.0F;
        float baselineShift = 0.0F;
        float tracking = 0.0F;
        int fillColor = 0;
        int strokeColor = 0;
        boolean enabled = true;

        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    text = reader.nextString();
                    break;

                case 1:
                    fontFamily = reader.nextString();
                    break;

                case 2:
                    lineHeight = (float) reader.nextDouble();
                    break;

                // The alignment value is an index into Alignment.values(). Only 0 to 2 are
                // accepted, so 5 or -1 falls back to CENTER.
                case 3:
                    int alignmentIndex = reader.nextInt();

                    if (alignmentIndex > 2 || alignmentIndex < 0) {
                        alignment = defaultAlignment;
                    } else {
                        alignment = TextDocument.Alignment.values()[alignmentIndex];
                    }

                    break;

                // Index 4, key tr, sets lineCount, and index 9, key sw, sets tracking; the switch,
                // not the key name, decides which field is set.
                case 4:
                    lineCount = reader.nextInt();
                    break;

                case 5:
                    letterSpacing = (float) reader.nextDouble();
                    break;

                case 6:
                    baselineShift = (float) reader.nextDouble();
                    break;

                // Both colors are read through JsonColors.readColor and stay 0 when absent.
                case 7:
                    fillColor = JsonColors.readColor(reader);
                    break;

                case 8:
                    strokeColor = JsonColors.readColor(reader);
                    break;

                case 9:
                    tracking = (float) reader.nextDouble();
                    break;

                case 10:
                    enabled = reader.nextBoolean();
                    break;

                // An unmatched key needs both its name and its value skipped, so that the reader
                // stays positioned on the next key.
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();
        return new TextDocument(
                text,
                fontFamily,
                lineHeight,
                alignment,
                lineCount,
                letterSpacing,
                baselineShift,
                fillColor,
                strokeColor,
                tracking,
                enabled
        );
    }
}
