/*
 * Calls a static method reflectively with the payload's argument, then writes the long result into
 * the stats message being built.
 */
package app.sdk;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveLongSetter extends ReflectiveCallTask {

  public ReflectiveLongSetter(
      PayloadHolder holder,
      String tag,
      String value,
      ResponseSink sink,
      int priority,
      int maxRetries) {
    super(holder, tag, value, sink, priority, maxRetries);
  }

  @Override
  public final void invoke() throws IllegalAccessException, InvocationTargetException {

    // The null receiver requires the method to be static. The result is unboxed to long, so a null
    // return throws.
    long response = (long) method.invoke(null, payload.argument);
    StatsProtoBuilder builder = this.builder;
    // A built message is shared, so copy it before writing
    if (builder.isBuilt) {
      builder.copyOnWriteInternal();
      // Clearing the flag means later writes to this builder do not copy the message again.
      builder.isBuilt = false;
    }
    StatsProto.setValue((StatsProto) builder.instance, response);
  }
}
