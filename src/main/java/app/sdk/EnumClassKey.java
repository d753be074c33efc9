/*
 * Key for an enum constant: its name comes from the constant itself, and its class id comes from
 * the declaring enum class rather than the runtime class.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class EnumClassKey extends KeyBase implements ClassIdSource {
  public final Enum<?> value;


  public EnumClassKey(Name name, Enum<?> value) {
    super(name);
    this.value = value;
  }


  @Override
  public final Name getName() {
    // Rebuilt from value.name() on each call, not taken from the name passed to the constructor.
    return Name.g(this.value.name());
  }

  @Override
  public final ClassId getClassId() {
    Class enumClass = this.value.getClass();
    // Enum constants with a body are anonymous subclasses of the enum.
    if(!enumClass.isEnum()) {
      enumClass = enumClass.getEnclosingClass();
    }
    Intrinsics.checkNotNullExpressionValue(enumClass, "enumClass");
    return ClassIdHelper.getClassId(enumClass);
  }
}
