/*
 * A wrapper around one string that is fixed when constructed.
 */
package app.sdk;

public class Label {
    public final String value;

    public Label(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
