/*
 * Builder for heg messages, starting from heg.u() or a given zhg.
 */
package app.sdk;

public final class RequestMessageBuilder
    extends whg<heg, RequestMessageBuilder> {

  public RequestMessageBuilder() {
    super(heg.u());
  }

  public RequestMessageBuilder(zhg config) {
    super(config);
  }
}
