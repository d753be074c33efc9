/*
 * Looks up a list row's views once, at construction: the jar icon, the name, percentage and amount
 * texts, a grouping line, a spacer and three shimmer placeholders. contentViews holds the four
 * content views and shimmerViews the three placeholders, so callers can act on each set together.
 * The constructor also gives the icon 8 dp rounded corners, either right away or from a listener
 * that runs once.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.WeakHashMap;

public final class PreferenceItemViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_DEFAULT = 0;
    public final View[] contentViews;
    public final View groupingLine;
    public final TextView name;
    public final TextView percentage;
    public final ImageView jarIcon;
    public final View[] shimmerViews;
    public final View spacer;
    public final TextView amountText;

    public PreferenceItemViewHolder(View itemView) {
        super(itemView);
        ImageView imageView = (ImageView)itemView.findViewById(R.id.jar_icon);
        this.jarIcon = imageView;
        this.name = (TextView)itemView.findViewById(R.id.name);
        this.percentage = (TextView)itemView.findViewById(R.id.percentage);
        this.amountText = (TextView)itemView.findViewById(R.id.amount_text);
        this.groupingLine = itemView.findViewById(R.id.grouping_line);
        this.spacer = itemView.findViewById(R.id.spacer);
        this.contentViews = new View[]{this.jarIcon, this.name, this.percentage, this.amountText};
        View[] shimmers = new View[3];
        View shimmer = itemView.findViewById(R.id.shimmer_jar_icon);
        // Each shimmer lookup is null-checked, so a layout missing one of these ids makes the
        // constructor throw.
        Intrinsics.checkNotNullExpressionValue(shimmer, "itemView.findViewById(R.id.shimmer_jar_icon)");
        shimmers[0] = shimmer;
        shimmer = itemView.findViewById(R.id.shimmer_name);
        Intrinsics.checkNotNullExpressionValue(shimmer, "itemView.findViewById(R.id.shimmer_name)");
        shimmers[1] = shimmer;
        shimmer = itemView.findViewById(R.id.shimmer_percentage);
        Intrinsics.checkNotNullExpressionValue(shimmer, "itemView.findViewById(R.id.shimmer_percentage)");
        shimmers[2] = shimmer;
        this.shimmerViews = shimmers;
        Intrinsics.checkNotNullExpressionValue(this.jarIcon, "jarIcon");
        // Round the icon's corners now if it is laid out, otherwise after its next layout.
        if (ViewCompat.isLaidOut(this.jarIcon) && !this.jarIcon.isLayoutRequested()) {
            float radius = DpToPx.dpToPx(8, this.jarIcon);
            // Outline clipping must be on, or the rounded outline provider would not clip the
            // drawn image.
            this.jarIcon.setClipToOutline(true);
            this.jarIcon.setOutlineProvider(new RoundedOutlineProvider(false, radius));
        } else {
            this.jarIcon.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    // The listener removes itself first, so the outline is set once rather than on
                    // every later layout.
                    view.removeOnLayoutChangeListener(this);
                    View icon = PreferenceItemViewHolder.this.jarIcon;
                    Intrinsics.checkNotNullExpressionValue(icon, "jarIcon");
                    ImageView iconImage = PreferenceItemViewHolder.this.jarIcon;
                    Intrinsics.checkNotNullExpressionValue(iconImage, "jarIcon");
                    // The radius is worked out only after layout, from the same 8 dp value used in
                    // the laid-out branch.
                    float radius = DpToPx.dpToPx(8, iconImage);
                    icon.setClipToOutline(true);
                    icon.setOutlineProvider(new RoundedOutlineProvider(false, radius));
                }
            });
        }
    }
}
