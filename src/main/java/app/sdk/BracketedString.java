/*
 * Holds one string and renders it between angle brackets; a null value prints as <null>.
 */
package app.sdk;

public final class BracketedString {
    public final String value;

    public BracketedString(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append('<').append(value).append('>').toString();
    }
}
