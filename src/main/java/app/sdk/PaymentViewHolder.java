/*
 * Holds the views of one payment row: an icon, primary and secondary text and an amount. It also
 * keeps the image loader for binding the icon later. The constructor gives the icon rounded
 * corners by clipping it to an outline whose radius is spToPx of 8. It applies that outline
 * straight away when the icon has a finished layout, and otherwise after the icon's next layout
 * pass.
 */
package app.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import kotlin.jvm.internal.Intrinsics;
import coil.ImageLoader;

public final class PaymentViewHolder extends RecyclerView.ViewHolder {
    public static final int INDEX_DEFAULT = 0;

    public final ImageView iconView;

    public final TextView primaryText;

    public final TextView secondaryText;

    public final TextView amountText;

    public final ImageLoader imageLoader;

    public PaymentViewHolder(View itemView, ImageLoader imageLoader) {
        super(itemView);
        this.imageLoader = imageLoader;
        this.iconView = (ImageView) itemView.findViewById(R.id.icon);
        this.primaryText = (TextView) itemView.findViewById(R.id.primary);
        this.secondaryText = (TextView) itemView.findViewById(R.id.secondary);
        this.amountText = (TextView) itemView.findViewById(R.id.amount);
        ImageView imageView = this.iconView;
        Intrinsics.checkExpressionValueIsNotNull(imageView, "icon");
        // Round the icon corners now if it is already laid out, otherwise after its first layout.
        if (imageView.isLaidOut() && !imageView.isLayoutRequested()) {
            float radius = ViewExtensionsKt.spToPx(imageView, 8);
            imageView.setClipToOutline(true);
            imageView.setOutlineProvider(new RoundedOutlineProvider(true, radius));
            // Returning here skips registering the listener, so the outline is set exactly once on
            // either path.
            return;
        }
        imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                Intrinsics.checkParameterIsNotNull(view, "view");
                // The listener removes itself on the first layout change, so the outline is
                // applied once and not on every later layout.
                view.removeOnLayoutChangeListener(this);
                PaymentViewHolder paymentViewHolder = PaymentViewHolder.this;
                View icon = paymentViewHolder.iconView;
                Intrinsics.checkExpressionValueIsNotNull(icon, "icon");
                ImageView imageView = paymentViewHolder.iconView;
                Intrinsics.checkExpressionValueIsNotNull(imageView, "icon");
                float radius = ViewExtensionsKt.spToPx(imageView, 8);
                icon.setClipToOutline(true);
                icon.setOutlineProvider(new RoundedOutlineProvider(true, radius));
            }
        });
    }
}
