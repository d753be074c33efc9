/*
 * Three strictness levels, each holding its lowercase text in value.
 */
package app.sdk;

public enum StrictnessLevel {
    IGNORE("ignore"),
    WARN("warn"),
    STRICT("strict");

    public final String value;

    StrictnessLevel(String value) {
        this.value = value;
    }
}
