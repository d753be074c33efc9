/*
 * Runs two read queries over a dependency table that links work items to their prerequisites, each
 * wrapped in an optional child tracing span. Both methods follow the same sequence: open a span if
 * one is current, bind the id, check that no suspending transaction is active, query, and read the
 * cursor. They then close the cursor, finish the span and release the statement, on success and on
 * failure alike.
 */
package app.sdk;

import android.database.Cursor;

import io.sentry.SpanStatus;

import java.util.ArrayList;

public final class DependencyDaoImpl implements DependencyQueries {
    public final RoomDatabaseBase database;
    public final DependencyInsertAdapter insertionAdapter;

    public DependencyDaoImpl(RoomDatabaseBase database) {
        this.database = database;
        // Built here for inserts. The read methods below query the database directly.
        this.insertionAdapter = new DependencyInsertAdapter(database);
    }

    public final ArrayList getDependentWorkIds(String prerequisiteId) {
        TracingSpan span;
        TracingSpan parentSpan = SpanLookup.currentSpan();
        // A child span is only created under an existing span, so with no active span every later
        // span call is skipped.
        if (parentSpan != null) {
            span = parentSpan.startChild("db", "androidx.work.impl.model.DependencyDao");
        } else {
            span = null;
        }
        RoomSqlStatement statement = RoomSqlStatement.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (prerequisiteId == null) {
            // With a null id, the SQL = comparison matches no row, so the result is an empty list.
            statement.bindNull(1);
        } else {
            statement.bindString(1, prerequisiteId);
        }
        RoomDatabaseBase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(statement, null);
        ArrayList workIds;
        try {
            try {
                // The cursor's row count sizes the list up front, and each row contributes its
                // first column.
                workIds = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    workIds.add(cursor.getString(0));
                }
            } catch (Exception e) {
                // Query failures are recorded on the span and then rethrown to the outer handler
                // for cleanup.
                if (span != null) {
                    span.setStatus(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(e);
                }
                throw e;
            }
        } catch (Throwable th) {
            // The cursor is closed before the statement is released, on this failure path as on
            // the success path below.
            cursor.close();
            if (span != null) {
                span.finish();
            }
            statement.release();
            throw th;
        }
        cursor.close();
        if (span != null) {
            span.finish(SpanStatus.OK);
        }
        statement.release();
        return workIds;
    }

    public final boolean hasCompletedAllPrerequisites(String workSpecId) {
        TracingSpan span;
        TracingSpan parentSpan = SpanLookup.currentSpan();
        if (parentSpan != null) {
            span = parentSpan.startChild("db", "androidx.work.impl.model.DependencyDao");
        } else {
            span = null;
        }
        // Yields 1 when no prerequisite of this item refers to a workspec whose state is other
        // than 2, and 0 otherwise. For example, two prerequisites with states 2 and 5 give COUNT
        // 1, so the result is 0.
        RoomSqlStatement statement = RoomSqlStatement.acquire(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        // A null id matches no row, so the count is 0 and the method returns true.
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        RoomDatabaseBase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(statement, null);
        boolean completed;
        try {
            try {
                completed = false;
                // An empty result leaves the answer false. Otherwise any non-zero first column
                // counts as completed.
                if (cursor.moveToFirst()) {
                    if (cursor.getInt(0) != 0) {
                        completed = true;
                    }
                }
            } catch (Exception e) {
                if (span != null) {
                    span.setStatus(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(e);
                }
                throw e;
            }
        } catch (Throwable th) {
            cursor.close();
            if (span != null) {
                span.finish();
            }
            statement.release();
            throw th;
        }
        cursor.close();
        if (span != null) {
            span.finish(SpanStatus.OK);
        }
        statement.release();
        return completed;
    }
}
