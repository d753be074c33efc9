/*
 * Holds a referrer source's names together with a listener, plus an enabled flag that starts false
 * because the constructor leaves it unset.
 */
package app.sdk;

import java.util.List;

public final class ReferrerConfig {
    public boolean enabled;
    public final List<String> names;
    public final ReferrerListener listener;

    public ReferrerConfig(ReferrerSource referrerSource, ReferrerListener listener) {
        this.names = referrerSource.names;
        this.listener = listener;
    }
}
