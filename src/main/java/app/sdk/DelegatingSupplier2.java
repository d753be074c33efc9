/*
 * Provider whose get depends on type: 0 returns the settings field of a SettingsHolder source, any
 * other value wraps a SetSupplier's set in a new SetHolder.
 */
package app.sdk;

import java.util.Set;

public final class DelegatingSupplier2 implements Provider2 {
    public final int type;
    public final Object source;

    public DelegatingSupplier2(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object get() {
        int type = this.type;
        Object source = this.source;
        switch (type) {
            case 0:
                return ((SettingsHolder) source).settings;
            default:
                Set set = ((SetSupplier) ((Provider4) source)).get();
                return new SetHolder(set);
        }
    }
}
