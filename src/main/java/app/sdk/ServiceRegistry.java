/*
 * Name-keyed service map whose lookup reads under the instance lock named in its GuardedBy
 * annotation and returns null for unknown names.
 */
package app.sdk;

import java.util.HashMap;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class ServiceRegistry {

// Registry of services.
@GuardedBy("this")
public final HashMap entries = new HashMap();

public final @Nullable Service2   lookup(String name) {
    synchronized(this) {
    return (Service2) entries.get(name);
    }
}

}
