/*
 * Holds the views and settings of one scroll-prompt list item. The constructor looks up, once by
 * id, the Lottie animation, three text views, the scroll hint, the close icon and the scroll
 * arrow. It also keeps the autoScroll flag and the close and continue callbacks. model is the only
 * non-final field and starts null.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.minolia.douughapp.R;

public final class ScrollPromptViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;

    public final boolean autoScroll;
    public final ImageView closeIcon;
    public final LottieAnimationView lottieView;
    public SweeperPage model;
    public final TextView messageView;
    public final Function0<Unit> onClose;
    public final Function0<Unit> onContinue;
    public final ImageView scrollArrow;
    public final TextView scrollHintView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * This constructor never yields an instance because it always throws, so holders come only
     * from the four-argument constructor.
     */
    public ScrollPromptViewHolder() {
        super(null);
        throw null;
    }

    public ScrollPromptViewHolder(View view, boolean autoScroll, Function0 onClose, Function0 onContinue) {
        super(view);
        this.autoScroll = autoScroll;
        this.onContinue = onContinue;
        this.onClose = onClose;
        // findViewById returns null when an id is missing from the layout, and the field then
        // stays null.
        this.lottieView = (LottieAnimationView) view.findViewById(R.id.lottie_view);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.subtitleView = (TextView) view.findViewById(R.id.sub_title);
        this.messageView = (TextView) view.findViewById(R.id.message);
        this.scrollHintView = (TextView) view.findViewById(R.id.scroll_to_continue);
        this.closeIcon = (ImageView) view.findViewById(R.id.close_icon);
        this.scrollArrow = (ImageView) view.findViewById(R.id.scroll_arrow);
    }
}
