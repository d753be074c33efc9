/*
 * Supplies the SQL and the parameter binding used to insert one work-item dependency row.
 */
package app.sdk;

public final class DependencyInsertAdapter extends EntityInsertAdapter {
    @Override
    public final String createQuery() {
        // INSERT OR IGNORE makes SQLite skip a row that breaks a uniqueness constraint instead of
        // failing the statement.
        return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
    }

    @Override
    public final void bind(SqlProgram statement, Object entity) {
        // Parameter 1 must be the work item and parameter 2 the prerequisite, matching the column
        // order in the query. Null fields bind SQL NULL.
        DependencyEntity dependency = (DependencyEntity) entity;
        String workSpecId = dependency.workSpecId;
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        String prerequisiteId = dependency.prerequisiteId;
        if (prerequisiteId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, prerequisiteId);
        }
    }

    public DependencyInsertAdapter(RoomDatabaseBase database) {
        super(database);
    }
}
