/*
 * Semantics block that sets a delegated property to a new semantics value and registers an action
 * wrapping the modifier.
 */
package app.sdk;

public final class SemanticsModifierBlock extends Lambda implements Function1 {
  public final SemanticsModifier modifier;

  public SemanticsModifierBlock(SemanticsModifier semanticsModifier) {
    super(1);
    this.modifier = semanticsModifier;
  }

  @Override
  public final Object invoke(Object obj) {
    TypedKeyStore typedKeyStore = (TypedKeyStore) obj;
    Intrinsics.checkNotNullParameter(typedKeyStore, "$this$semantics");
    // A new value is written to this delegated property each time the block runs.
    KProperty<Object> kProperty = SemanticsDelegates.delegates[3];
    SemanticsValue semanticsValue = new SemanticsValue();
    SemanticsDelegates.property.setValue(typedKeyStore, kProperty, semanticsValue);
    ModifierAction modifierAction = new ModifierAction(this.modifier);
    // The action is stored under the actions key with a null label.
    typedKeyStore.put(SemanticsKeys.actions, new ActionValue<>(null, modifierAction));
    return Unit.INSTANCE;
  }
}
