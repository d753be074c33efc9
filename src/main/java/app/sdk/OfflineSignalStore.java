/*
 * Holds the context, data store, client, account name and session used for offline signals, with
 * settings read once from the app container at construction. The static helper writes the newest
 * status-2 timestamp to the last_successful_request_time statistic.
 */
package app.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class OfflineSignalStore {
    public final Context context;
    public final SignalDataStore dataStore;
    public final SignalClient client;
    public final String accountName;
    public final SessionProvider session;
    public final SignalSettings settings;

    public OfflineSignalStore(Context context, SignalDataStore dataStore, SignalClient client, SignalConfig config, String accountName, SessionProvider session) {
        this.context = context;
        this.dataStore = dataStore;
        this.client = client;
        this.accountName = accountName;
        this.session = session;
        this.settings = AppContainer.instance.settingsProvider.getSettings();
    }

    public static final void updateLastRequestTime(SQLiteDatabase database, ArrayList<SignalRecord> records) {
        long lastTime = 0;
        for (int i = 0; i < records.size(); i++) {
            SignalRecord record = records.get(i);
            // Only records with status 2 count. Example: (status 2, 100), (status 1, 300) and
            // (status 2, 250) give 250.
            if (record.getStatus() == 2 && record.getTimestamp() > lastTime) {
                lastTime = record.getTimestamp();
            }
        }
        // A zero result means no status-2 record had a positive timestamp, and the stored
        // statistic is left unchanged.
        if (lastTime != 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("value", Long.valueOf(lastTime));
            database.update("offline_signal_statistics", contentValues, "statistic_name = 'last_successful_request_time'", null);
        }
    }
}
