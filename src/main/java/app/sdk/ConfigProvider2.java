package app.sdk;

/** Provider of interface configurations. */
public interface ConfigProvider2
{
  /** Gets the config. */
  Sender getConfig();

  /** Checks if the feature is enabled. */
  boolean isEnabled();

  /** Gets the state. */
  int getState();
}
