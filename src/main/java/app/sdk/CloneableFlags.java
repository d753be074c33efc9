/*
 * Holds two boolean flags and copies them through Object.clone, which cannot throw here because
 * the class is Cloneable.
 */
package app.sdk;

public final class CloneableFlags implements Cloneable {

    public boolean firstFlag;

    public boolean secondFlag;

    @Override
    public CloneableFlags clone()
    {
        try {
            return (CloneableFlags)super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
