/*
 * Builder for hed messages, created only from an existing zhg configuration.
 */
package app.sdk;

public final class RecordMessageBuilder
    extends whg<hed, RecordMessageBuilder> {

  public RecordMessageBuilder(zhg config) {
    super(config);
  }
}
