/*
 * RecyclerView row for an onboarding page. The constructor looks up the two Lottie views, the
 * three text views and two icons once. The caller sets state before the row is shown.
 * playLottieIfNotStarted then plays the Lottie pair for deposit sweeper pages, and when autoHide
 * is set it fades in the message, close icon and scroll arrow. The close and continue callbacks
 * are stored for the owner of this row.
 */
package app.sdk;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.minolia.douughapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingViewHolder extends RecyclerView.ViewHolder {
   /**
    * When true, every playLottieIfNotStarted call also runs the fade-in, whatever the page type.
    */
   public final boolean autoHide;
   public final Function0<Unit> onContinue;
   public final Function0<Unit> onClose;
   /**
    * Set from outside; only a DepositSweeperPage value starts the animations.
    */
   public SweeperPage state;
   public final ImageView closeIcon;
   public final LottieAnimationView lottieViewBottom;
   public final LottieAnimationView lottieViewTop;
   public final TextView messageView;
   public final ImageView scrollArrow;
   public final TextView subTitleView;
   public final TextView titleView;
   public static final int DEFAULT_FLAG = 0;

   public OnboardingViewHolder(View view, boolean autoHide, Function0 onClose, Function0 onContinue) {
      super(view);
      this.autoHide = autoHide;
      this.onClose = onClose;
      this.onContinue = onContinue;
      this.lottieViewTop = (LottieAnimationView)view.findViewById(R.id.lottie_view_top);
      this.lottieViewBottom = (LottieAnimationView)view.findViewById(R.id.lottie_view_bottom);
      this.titleView = (TextView)view.findViewById(R.id.title);
      this.subTitleView = (TextView)view.findViewById(R.id.sub_title);
      this.messageView = (TextView)view.findViewById(R.id.message);
      this.closeIcon = (ImageView)view.findViewById(R.id.close_icon);
      this.scrollArrow = (ImageView)view.findViewById(R.id.scroll_arrow);
   }

   /**
    * The zero-length 1→0 animation hides the three views at once. The second animation then waits
    * 1000 ms and runs for 500 ms, so the views are fully visible 1500 ms after the call.
    */
   public final void playFadeAnimation() {
      AlphaAnimation disappear = new AlphaAnimation(1.0F, 0.0F);
      disappear.setDuration(0L);
      this.messageView.startAnimation((Animation)disappear);
      this.closeIcon.startAnimation((Animation)disappear);
      this.scrollArrow.startAnimation((Animation)disappear);
      AlphaAnimation appear = new AlphaAnimation(0.0F, 1.0F);
      appear.setDuration(500L);
      appear.setStartOffset(1000L);
      this.messageView.startAnimation((Animation)appear);
      this.closeIcon.startAnimation((Animation)appear);
      this.scrollArrow.startAnimation((Animation)appear);
   }

   public final void playLottieIfNotStarted() {
      SweeperPage depositSweeperPage = this.state;
      // Any other page type, or a null state, becomes null here, so the animation step is skipped.
      if (!(depositSweeperPage instanceof SweeperPage.DepositSweeperPage)) {
         depositSweeperPage = null;
      }

      // A progress of exactly 0 means the top animation has not advanced yet, so rebinding a row
      // that already played does not restart it.
      if (depositSweeperPage != null && this.lottieViewTop.getProgress() == 0.0F) {
         LottieAnimationView lottieViewTop = this.lottieViewTop;
         // Throws if the layout has no lottie_view_top view.
         Intrinsics.checkNotNullExpressionValue(lottieViewTop, "lottieViewTop");
         LottieHelper.playAnimation(((SweeperPage.DepositSweeperPage)depositSweeperPage).mode, lottieViewTop, this.lottieViewBottom);
      }

      if (this.autoHide) {
         this.playFadeAnimation();
      }

   }

   public OnboardingViewHolder() {
      super(null);
      throw null;
   }
}
