/*
 * Pairs the flag held by FlaggedValue with an immutable text label.
 */
package app.sdk;

public class LabeledOption extends FlaggedValue {
    public final String label;

    public LabeledOption(boolean flag, String label) {
        super(flag);
        this.label = label;
    }
}
