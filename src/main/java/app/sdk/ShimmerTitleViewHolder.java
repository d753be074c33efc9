/*
 * A RecyclerView row holder that looks up a title text and a shimmer placeholder once, when built,
 * so binding code can reach both directly.
 */
package app.sdk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.shimmer.ShimmerView;

public final class ShimmerTitleViewHolder extends RecyclerView.ViewHolder {

    public static final int viewType = 0;
    public final TextView title;
    public final ShimmerView shimmerTitle;

    public ShimmerTitleViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the layout lacks the id.
        title = itemView.findViewById(R.id.title);
        shimmerTitle = itemView.findViewById(R.id.shimmer_title);
    }
}
