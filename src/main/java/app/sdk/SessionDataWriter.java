/*
 * Copies five values from sessionData into the given database through source.c.L0. The device and
 * user ids go into the store table. The opt-out flag, previous session id and last event time go
 * into long_store.
 */
package app.sdk;

import android.database.sqlite.SQLiteDatabase;

public final class SessionDataWriter implements ic2 {

    public final df source;
    public final df sessionData;

    public SessionDataWriter(df source, df sessionData) {
        this.source = source;
        this.sessionData = sessionData;
    }

    public final void a(SQLiteDatabase sqLiteDatabase) {
        df source = this.source;
        source.c.L0(sqLiteDatabase, "store", "device_id", this.sessionData.g);
        this.source.c.L0(sqLiteDatabase, "store", "user_id", this.sessionData.f);
        // The boolean is written as a long: 1 for true and 0 for false.
        this.source.c.L0(sqLiteDatabase, "long_store", "opt_out", this.sessionData.i ? 1L : 0L);
        this.source.c.L0(sqLiteDatabase, "long_store", "previous_session_id", this.sessionData.n);
        this.source.c.L0(sqLiteDatabase, "long_store", "last_event_time", this.sessionData.r);
    }
}
