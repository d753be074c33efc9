/*
 * Room DAO implementation that keeps the database and creates one insertion adapter for WorkName
 * rows bound to that database.
 */
package app.sdk;

public final class WorkNameDaoImpl implements WorkNameDao {
    public final RoomDatabase database;
    public final WorkNameInsertionAdapter insertionAdapter;

    public WorkNameDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new WorkNameInsertionAdapter(database);
    }
}
