/*
 * Base class that gives each subclass instance its own h2h state object.
 */
package app.sdk;

public abstract class StateHolder {

    public final h2h state = new h2h();
}
