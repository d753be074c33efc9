/*
 * Holds one shared default StatsProto configuration, taken from its default instance.
 */
package app.sdk;

public final class Defaults {
  public static final StatsProto DEFAULT_CONFIG = StatsProto.getDefaultInstance();
}
