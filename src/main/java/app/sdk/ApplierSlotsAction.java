/*
 * Shared three-argument callback that applies a slot table to an applier starting at index 0, then
 * releases the table and returns Unit.
 */
package app.sdk;

public final class ApplierSlotsAction extends Lambda implements Function3 {
    /**
     * The arity 3 passed to the Lambda base matches the three parameters of invoke.
     */
    public static final ApplierSlotsAction APPLIER_ACTION = new ApplierSlotsAction(3);

    public ApplierSlotsAction(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Applier applier = (Applier) obj;
        SlotTable slots = (SlotTable) obj2;
        AnonymousParameter anonymousParameter = (AnonymousParameter) obj3;
        Composer.applySlots(slots, applier, 0);
        slots.release();

        return Unit.INSTANCE;
    }
}
