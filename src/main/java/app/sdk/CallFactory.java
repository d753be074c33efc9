package app.sdk;

import com.sardine.mdiJson.reflect.TypeToken;

public interface CallFactory {
    JsonTypeAdapter createCall(GsonContext gsonContext, TypeToken typeToken);
}
