/*
 * Exposes one shared Gson instance through a static field.
 */
package app.sdk;

import com.google.gson.Gson;

public abstract class GsonProvider {
    public static final Gson gson = new Gson();
}
