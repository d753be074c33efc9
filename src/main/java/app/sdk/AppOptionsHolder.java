/*
 * Keeps the application context and copies startup settings from an optional InitOptions into
 * plain fields. When the options are null, the string fields stay null, enabled stays true,
 * timeoutMillis stays 0 and dataCollectionDefaultEnabled stays null.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.BaseBundle;

public final class AppOptionsHolder {
    public final Context appContext;
    public String apiKey;
    public String appIdentifier;
    public String databaseUrl;
    public Boolean dataCollectionDefaultEnabled;
    public String gcmSenderId;
    public boolean enabled = true;
    public long timeoutMillis;
    public InitOptions options;
    public final Long timestamp;

    public AppOptionsHolder(Context context, InitOptions initOptions, Long timestamp) {
        Intrinsics.checkNotNull(context);
        // The context's getApplicationContext result is stored, not the passed context, and a null
        // result fails the check.
        Context applicationContext2 = context.getApplicationContext();
        Intrinsics.checkNotNull(applicationContext2);
        this.appContext = applicationContext2;
        this.timestamp = timestamp;
        if (initOptions != null) {
            this.options = initOptions;
            this.apiKey = initOptions.apiKey;
            this.appIdentifier = initOptions.appIdentifier;
            this.gcmSenderId = initOptions.gcmSenderId;
            InitOptions savedOptions = this.options;
            this.enabled = savedOptions.enabled;
            this.timeoutMillis = savedOptions.timeoutMillis;
            this.databaseUrl = savedOptions.databaseUrl;
            BaseBundle bundle = savedOptions.extras;
            // With no extras the flag stays null, and with extras that lack the key it becomes
            // true.
            if (bundle != null) {
                this.dataCollectionDefaultEnabled = Boolean.valueOf(bundle.getBoolean("dataCollectionDefaultEnabled", true));
            }
        }
    }
}
