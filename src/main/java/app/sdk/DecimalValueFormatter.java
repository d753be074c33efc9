/*
 * Turns a float into text through the held DecimalFormat, which must be set before a is called.
 */
package app.sdk;

import java.text.DecimalFormat;

public final class DecimalValueFormatter extends eob {
    public int decimals;
    public DecimalFormat format;

    @Override
    public final String a(float value) {
        return this.format.format((double) value);
    }
}
