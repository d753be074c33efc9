/*
 * Caches the tertiary text view and its shimmer placeholder, both looked up once when the holder
 * is created, so that binding code can reach them without looking them up again.
 */
package app.sdk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.shimmer.ShimmerView;

public final class ShimmerTertiaryViewHolder extends RecyclerView.ViewHolder {
	public static final int $stable;
	public final TextView tertiaryText;
	public final ShimmerView tertiaryShimmer;

	static {
		$stable = 0;
	}

	public ShimmerTertiaryViewHolder(View view) {
		super(view);
		tertiaryText = view.findViewById(R.id.page_tertiary_text);
		tertiaryShimmer = view.findViewById(R.id.shimmer_tertiary_text);
	}
}
