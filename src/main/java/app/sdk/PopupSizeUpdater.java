/*
 * Receives a PackedSize and sets a new PackedSize with the same packed value as the popup host's
 * content size. Only after that does it ask the host to update its position.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PopupSizeUpdater extends Lambda implements Function1 {
    public final PopupHost $popupHost;

    public PopupSizeUpdater(PopupHost popupHost) {
        super(1);
        this.$popupHost = popupHost;
    }

    @Override
    public final Object invoke(Object obj) {
        long j = ((PackedSize) obj).packedValue;
        this.$popupHost.setPopupContentSize_fhxjrPA(new PackedSize(j));
        this.$popupHost.updatePosition();
        return Unit.INSTANCE;
    }
}
