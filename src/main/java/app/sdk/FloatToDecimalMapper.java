/*
 * Kotlin function converting any Number to a BigDecimal through its float value.
 */
package app.sdk;

import java.math.BigDecimal;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatToDecimalMapper extends Lambda implements Function1 {
  public static final FloatToDecimalMapper INSTANCE = new FloatToDecimalMapper(1);

  public FloatToDecimalMapper(int arity) {
    super(arity);
  }

  @Override
  public final Object invoke(Object obj) {
    float floatValue = ((Number) obj).floatValue();
    // Going through String.valueOf keeps the float's shortest decimal form: 0.1f becomes exactly
    // 0.1, where new BigDecimal(0.1f) would carry the float's long binary expansion.
    return new BigDecimal(String.valueOf(floatValue));
  }
}
