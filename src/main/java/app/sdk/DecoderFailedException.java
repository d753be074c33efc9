/*
 * Exception for a failed decoder whose message names the decoder taken from its DecoderInfo.
 */
package app.sdk;

import android.media.MediaCodec;

public class DecoderFailedException extends BaseDecoderException {

  private static String buildMessage(DecoderInfo decoderInfo) {
    String message;
    if (decoderInfo == null) {
      message = null;
    } else {
      message = decoderInfo.name;
    }

    // A null decoderInfo still gives a message, because String.valueOf turns the null name into
    // the text "null".
    String message_str = String.valueOf(message);
    StringBuilder message_str_builder = new StringBuilder(message_str.length() + 24);
    message_str_builder.append("Decoder failed: ");
    message_str_builder.append(message_str);

    return message_str_builder.toString();
  }

  public DecoderFailedException(IllegalStateException cause, DecoderInfo decoderInfo) {
    super(buildMessage(decoderInfo), cause);

    // MediaCodec.CodecException exists only from API level 21, so the version check comes before
    // the instanceof.
    if (SystemVersion.apiLevel < 21) {
      return;
    }

    if (cause instanceof MediaCodec.CodecException) {
      ((MediaCodec.CodecException) cause).getDiagnosticInfo();
    }
  }
}
