/*
 * FlaggedValue that also carries a label string, fixed at construction.
 */
package app.sdk;

public class TaggedValue extends FlaggedValue {
    public final String label;

    public TaggedValue(boolean z, String str) {
        super(z);
        this.label = str;
    }
}
