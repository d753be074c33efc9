/*
 * Declares setting a boolean flag and querying a flag by integer id.
 */
package app.sdk;

public interface FlagStore2 {

    void setFlag(boolean value);

    boolean isFlagSet(int flag);
}
