/*
 * Wraps a RecyclerView item view and installs an ElevationOutlineProvider on it, so its shadow
 * outline comes from that provider.
 */
package app.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder that cast some shadow.
 */
public final class ElevatedViewHolder extends RecyclerView.ViewHolder {
  public static final int viewType = 0;

  public ElevatedViewHolder(View view) {
    super(view);
    view.setOutlineProvider(new ElevationOutlineProvider());
  }
}
