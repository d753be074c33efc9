/*
 * Adapts ActionHost.handleAction to a one-argument function: each call casts its argument to
 * ActionItem, rejects null, and forwards it along with the captured host.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionForwarder extends Lambda implements Function1 {
	public final ActionHost this$0;

	public ActionForwarder(ActionHost host) {
		super(1);
		this.this$0 = host;
	}

	@Override
	public final Object invoke(Object value) {
		ActionItem item = (ActionItem) value;
		Intrinsics.checkNotNullParameter(item, "it");
		return ActionHost.handleAction(this.this$0, item);
	}
}
