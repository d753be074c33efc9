/*
 * Contract for building a JsonTypeAdapter from a GsonContext and a Gson TypeToken.
 */
package app.sdk;

import com.google.gson.reflect.TypeToken;

public interface CallFactory {
    JsonTypeAdapter createCall(GsonContext gsonContext, TypeToken typeToken);
}
