/*
 * Collects integer keys marked true and builds one FlagSet; after build, any further add or build
 * fails the state check.
 */
package app.sdk;

import android.util.SparseBooleanArray;

public final class BooleanSetBuilder {
    public boolean built;
    public final SparseBooleanArray values = new SparseBooleanArray();

    public final void add(int i) {
        Assertions.checkState(!this.built);
        this.values.append(i, true);
    }

    public final FlagSet build() {
        Assertions.checkState(!this.built);
        this.built = true;
        return new FlagSet(this.values);
    }
}
