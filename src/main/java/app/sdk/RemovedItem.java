/*
 * Wraps a removed value and prints it as "Removed[value]".
 */
package app.sdk;

public final class RemovedItem {
    public final Removable value;

    public RemovedItem(Removable removable) {
        this.value = removable;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.value + "]";
    }
}
