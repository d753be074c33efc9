/*
 * Room insert adapter for WorkName rows; it binds the name and the work spec id to an insert that
 * skips rows conflicting with existing constraints.
 */
package app.sdk;

public final class WorkNameInsertionAdapter extends EntityInsertAdapter {
    @Override
    public final void bind(SqlStatement sqLiteStatement, Object entity) {
        WorkName workName = (WorkName) entity;
        String str = workName.name;
        // A null field is bound as SQL NULL, because bindString takes only non-null text.
        if (str == null) {
            sqLiteStatement.bindNull(1);
        } else {
            sqLiteStatement.bindString(1, str);
        }
        String str2 = workName.workSpecId;
        if (str2 == null) {
            sqLiteStatement.bindNull(2);
        } else {
            sqLiteStatement.bindString(2, str2);
        }
    }

    @Override
    public final String createQuery() {
        // Placeholders 1 and 2 match the bind order, name then work_spec_id; OR IGNORE turns a
        // conflicting insert into a silent no-op.
        return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
    }

    public WorkNameInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
