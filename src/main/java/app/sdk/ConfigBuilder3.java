/*
 * Builder for a generated message, handing the message to MessageBuilder.
 */
package app.sdk;

public final class ConfigBuilder3 extends MessageBuilder implements MessageOrBuilder {
  public ConfigBuilder3(GeneratedMessage message) {  super(message);
        }
}
