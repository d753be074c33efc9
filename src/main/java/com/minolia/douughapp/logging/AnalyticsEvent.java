package com.minolia.douughapp.logging;

import java.util.List;
import kotlin.Pair;

/** A named event with (key, value) properties, logged beside the PropertiesEvent of the same name. */
public final class AnalyticsEvent extends Event {
    public final List<Pair<String, Object>> properties;

    public AnalyticsEvent(String name, List<Pair<String, Object>> properties) {
        super(name);
        this.properties = properties;
    }
}
