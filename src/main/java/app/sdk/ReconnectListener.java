/*
 * On refresh from any event source, dispatches code 22 to the handler of the host held by the
 * reference.
 */
package app.sdk;

public final class ReconnectListener implements EventListener {
  public final HostRef host;

  public ReconnectListener(HostRef host) {
    this.host = host;
  }

  @Override
  public final void onRefresh(EventSource source, Timeline timeline) {
    ((Host) host.value).handler.dispatch(22);
  }
}
