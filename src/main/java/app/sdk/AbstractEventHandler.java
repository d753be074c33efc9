/*
 * Base for handlers that must process a t72 stream; attaching to a dgc does nothing unless
 * overridden.
 */
package app.sdk;

public abstract class AbstractEventHandler {
  public static final xdc defaultInstance = new xdc();

  public void onAttach(dgc target) {
  }

  public abstract void handle(t72 stream);
}
