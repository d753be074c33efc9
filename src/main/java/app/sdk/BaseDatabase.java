/*
 * Abstract store exposing four DAO accessors; construction passes 0 to the superclass constructor.
 */
package app.sdk;

public abstract class BaseDatabase extends PhoneNumber {
    public BaseDatabase() {
        super(0);
    }

    public abstract RecordDao getDaoA();
    public abstract EntryDao getDaoB();
    public abstract ItemDao getDaoC();
    public abstract StateDao getDaoD();
}
