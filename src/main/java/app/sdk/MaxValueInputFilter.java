package app.sdk;

import android.text.InputFilter;
import android.text.Spanned;

public final class MaxValueInputFilter implements InputFilter {
    public final int maxValue;

    public MaxValueInputFilter(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        try {
            // Extract the current text and calculate the new text
            StringBuilder builder = new StringBuilder(dest);
            builder.replace(dstart, dend, source.subSequence(start, end).toString());

            int newValue = Integer.parseInt(builder.toString());

            // Check if the new value is within the max limit
            if (newValue <= maxValue) {
                return null;  // Allow input within the max value
            }

        } catch (NumberFormatException ignored) {

        }

        return ""; // Reject input that exceeds the max value or is not a number
    }
}
