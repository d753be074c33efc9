package app.sdk;

import com.minolia.douughapp.logging.Event;
import java.util.List;
import kotlin.Pair;

/** A named event with (key, value) properties, for Amplitude. */
public final class PropertiesEvent extends Event {
    public final List<Pair<String, Object>> properties;

    public PropertiesEvent(String name, List<Pair<String, Object>> properties) {
        super(name);
        this.properties = properties;
    }
}
