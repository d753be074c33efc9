/*
 * Callback that raises a header's elevation while the list's first item is scrolled past the top
 * or not laid out.
 */
package app.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HeaderElevationListener extends Lambda implements Function1 {
	public final View header;

	public final RecyclerView recyclerView;

	public HeaderElevationListener(View header, RecyclerView recyclerView) {
		super(1);
		this.recyclerView = recyclerView;
		this.header = header;
	}

	@Override
	public final Object invoke(Object position) {
		((Number) position).intValue();
		// The passed position is ignored; the check always looks up adapter position 0.
		RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
		View firstView;
		// Without a layout manager the first view counts as missing, so the header is elevated.
		if (layoutManager != null) {
			firstView = layoutManager.findViewByPosition(0);
		} else {
			firstView = null;
		}
		boolean elevated;
		// Elevated while the first item is scrolled past the top or not laid out
		if (firstView == null || firstView.getTop() < 0) {
			elevated = true;
		} else {
			elevated = false;
		}
		View target = this.header;
		// The raised state uses 8 converted by the sp-to-pixel helper; otherwise elevation drops
		// to zero.
		target.setElevation(elevated ? ViewExtensionsKt.spToPx(target, 8) : 0.0F);

		return Unit.INSTANCE;
	}
}
