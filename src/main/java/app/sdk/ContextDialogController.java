/*
 * Binds ApiConnection to the Logger3 API with no options type, with one constructor for an
 * Activity and one for a plain Context.
 */
package app.sdk;

import android.app.Activity;
import android.content.Context;

public final class ContextDialogController extends ApiConnection<Logger3.Options.NoOptions> {
    public ContextDialogController(Activity activity, Logger3 api, Logger3.Options options, StatusMapper statusMapper) {
        super(activity, api, options, statusMapper);
    }

    public ContextDialogController(Context context, Logger3 api, Logger3.Options options, StatusMapper statusMapper) {
        super(context, api, options, statusMapper);
    }
}
