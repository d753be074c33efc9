/*
 * Persistence interface for records identified by a string key. It can check, read, insert and
 * remove records and ask whether one is pending. It also has setters that save details, a flag or
 * a timestamp against a key.
 */
package app.sdk;

public interface LocalStore {
    boolean hasEntry(String str);

    Marker13 getRecord(String str);

    void insertRecord(String str, int i, String str2, int i2, long j, long j2, boolean z, int i3, String str3, String str4);

    boolean isPending(String str);

    boolean removeEntry(String str);

    void saveDetails(String str, String str2, String str3, String str4, String str5, int i, String str6);

    void saveFlag(String str, String str2, String str3, boolean z);

    void saveTimestamp(String str, String str2, long j);
}
