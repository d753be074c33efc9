/*
 * Exposes BaseClient's two constructors, one from an Activity and one from a plain Context, and
 * fixes the type argument to Logger3.Config.Empty without adding anything else.
 */
package app.sdk;

import android.app.Activity;
import android.content.Context;

public final class ClientFactory extends BaseClient<Logger3.Config.Empty> {
    public ClientFactory(Activity activity, Logger3 logger, Logger3.Config config, ClientConfig clientConfig) {
        super(activity, logger, config, clientConfig);
    }

    public ClientFactory(Context context, Logger3 logger, Logger3.Config config, ClientConfig clientConfig) {
        super(context, logger, config, clientConfig);
    }
}
