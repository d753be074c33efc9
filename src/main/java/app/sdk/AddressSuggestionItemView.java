/*
 * Row view for one address suggestion in the KYC address search. It inflates its layout into
 * itself and gives the whole row the theme's selectable-item background as a foreground, so a tap
 * shows feedback. It then exposes the row's text view for the caller to fill.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minolia.douughapp.R;

public final class AddressSuggestionItemView extends LinearLayout {
    public final TextView textView;

    public AddressSuggestionItemView(Context context) {
        super(context, null);
        final TypedValue typedValue = new TypedValue();
        // Passing true resolves theme references, so resourceId names the drawable the theme
        // actually points at.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        final int resourceId = typedValue.resourceId;
        final Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        if (drawable == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        setForeground(drawable);
        // Attaching to this puts the layout's views inside this LinearLayout, which is why
        // findViewById on this finds R.id.text.
        LayoutInflater.from(context).inflate(R.layout.view_kyc_address_suggestion_item, this, true);
        final View viewById = this.findViewById(R.id.text);
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(R.id.text)");
        this.textView = (TextView) viewById;
    }
}
