/*
 * Collects every trigger name from sqlite_master, then drops each trigger whose name starts with
 * room_fts_content_sync_.
 */
package app.sdk;

import android.database.Cursor;

import java.util.ArrayList;

public final class FtsTriggerCleaner {

    public static void dropFtsSyncTriggers(via sQLiteDatabase) {
        ArrayList<String> arrayList = new ArrayList<>();
        Cursor query =
                sQLiteDatabase.J0("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        // All names are read, and the cursor is closed, before any trigger is dropped, so the
        // schema is not changed while it is being queried.
        try {
            while (query.moveToNext()) {
                arrayList.add(query.getString(0));
            }
        } finally {
            query.close();
        }
        for (String str : arrayList) {
            if (str.startsWith("room_fts_content_sync_")) {
                sQLiteDatabase.k("DROP TRIGGER IF EXISTS " + str);
            }
        }
    }
}
