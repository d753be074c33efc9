/*
 * Iterates its own entry list. findByType ignores that list and scans the app container's task
 * entries for the first whose type is the same instance as the argument, returning null when none
 * matches.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.Iterator;

public final class EntryCollection implements Iterable<TaskEntry> {
    public final ArrayList entries = new ArrayList<>();

    @Override
    public final Iterator<TaskEntry> iterator() {
        return this.entries.iterator();
    }

    public static final TaskEntry findByType(AdInternalInterface adInternalInterface) {
        for (TaskEntry taskEntry : AppContainer.instance.taskEntries) {
            if (taskEntry.type == adInternalInterface) {
                return taskEntry;
            }
        }

        return null;
    }

}
