/*
 * Adapter that forwards each bind call and close unchanged to a wrapped SQLite program, so code
 * written against ProgramBinder can bind arguments to a platform statement.
 */
package app.sdk;

import android.database.sqlite.SQLiteProgram;

public class SqliteStatementBinder implements ProgramBinder {
    public final SQLiteProgram program;

    public SqliteStatementBinder(SQLiteProgram sqLiteProgram) {
        this.program = sqLiteProgram;
    }

    /**
     * Indices are 1-based, following the platform bind methods, so the first placeholder is index
     * 1.
     */
    @Override
    public final void bindLong(int i, long j) {
        this.program.bindLong(i, j);
    }

    @Override
    public final void bindBlob(int i, byte[] bytes) {
        this.program.bindBlob(i, bytes);
    }

    @Override
    public final void bindNull(int i) {
        this.program.bindNull(i);
    }

    @Override
    public final void close() {
        this.program.close();
    }

    @Override
    public final void bindString(int i, String str) {
        this.program.bindString(i, str);
    }

    @Override
    public final void bindDouble(int i, double d) {
        this.program.bindDouble(i, d);
    }
}
