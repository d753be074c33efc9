/*
 * Holds a subscriber, a lock object and a listener list.
 */
package app.sdk;

import java.util.ArrayList;

public final class LockedListHolder<T> {
    public ItemSubscriber subscriber;
    public Object lock = new Object();
    public final ArrayList listeners = new ArrayList<>();
}
