/*
 * Abstract ViewGroup base for an action-bar container that fades itself in and out, keeps a
 * content height taken from the action bar style, and caps how many items an attached
 * ActionMenuPresenter may show based on screen size. animateToVisibility cancels any running fade,
 * starts an alpha animation and hands the target visibility to one shared listener. That listener
 * makes the view visible when the fade starts and applies the target visibility when it ends,
 * unless the fade was cancelled. mCurrentAnimation is non-null while a fade is tracked, and
 * getAnimatedVisibility relies on it. Touch and hover handlers return true for every event, so
 * events that reach this view stop here instead of going to its parent.
 */
package app.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;

import com.minolia.douughapp.R;

public abstract class AnimatedActionBarView extends ViewGroup {
   /**
    * Lays a measured child out vertically centred in canvasHeight below offset. With alignRight,
    * position is the right edge and the child extends leftward. The return value is the signed
    * amount to add to position for the next child: width 40, alignRight, position 300 places the
    * child at 260..300 and returns -40.
    */
   public static int layoutChildAligned(final View child, final boolean alignRight,
         int position, final int offset, final int canvasHeight) {
      final int childWidth = child.getMeasuredWidth();
      final int childHeight = child.getMeasuredHeight();
      // Example: offset 0, canvasHeight 56, childHeight 24 gives top 16. A child taller than
      // canvasHeight gets a top above offset.
      final int childTop = offset + (canvasHeight - childHeight) / 2;

      if (alignRight) {
         position -= childWidth;
         child.layout(position, childTop, position + childWidth, childTop + childHeight);
      } else {
         child.layout(position, childTop, position + childWidth, childTop + childHeight);
      }

      return alignRight ? -childWidth : childWidth;
   }

   /**
    * Measures the child with at most remainingWidth and returns the width left after it. The
    * result is clamped at 0, so a child measuring wider than the space offered yields 0 rather
    * than a negative width.
    */
   public static int measureChildRemainingWidth(final View child, int remainingWidth,
         final int totalHeightSpec) {
      child.measure(View.MeasureSpec.makeMeasureSpec(remainingWidth, View.MeasureSpec.AT_MOST),
            totalHeightSpec);

      final int childWidth = child.getMeasuredWidth();
      remainingWidth -= childWidth;

      return Math.max(0, remainingWidth);
   }

   /**
    * Themed with actionBarPopupTheme when that attribute resolves to a non-zero resource;
    * otherwise this is the view's own context.
    */
   public final Context mPopupContext;
   public ActionMenuPresenter mActionMenuPresenter;
   public ActionMenuView mActionMenuView;
   public int mContentHeight;

   /**
    * Set when ACTION_DOWN is not handled by the superclass, so the rest of that gesture skips
    * super.onTouchEvent. Cleared on DOWN, UP and CANCEL.
    */
   public boolean mTouchBlocked;
   public boolean mHoverBlocked;

   /**
    * Non-null from animateToVisibility until the listener's onAnimationEnd runs for an uncancelled
    * fade.
    */
   public ViewPropertyAnimation mCurrentAnimation;
   /**
    * A single listener is reused across all fades; each call to animateToVisibility overwrites its
    * finalVisibility.
    */
   public final VisibilityAnimatorListener mVisibilityListener = new VisibilityAnimatorListener();

   public AnimatedActionBarView(final Context context, final AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public AnimatedActionBarView(final Context context, final AttributeSet attrs,
         final int defStyleAttr) {
      super(context, attrs, defStyleAttr);

      final TypedValue outValue = new TypedValue();

      if (context.getTheme()
            .resolveAttribute(R.attr.actionBarPopupTheme, outValue, true) && outValue.resourceId != 0) {
         mPopupContext = new ContextThemeWrapper(context, outValue.resourceId);
      } else {
         mPopupContext = context;
      }
   }

   public final ViewPropertyAnimation animateToVisibility(final int visibility,
         final long duration) {
      // Cancelling marks the shared listener as cancelled, so the old fade's end does not apply
      // its visibility. The flag clears again when the new fade starts.
      if (mCurrentAnimation != null) {
         mCurrentAnimation.cancel();
      }

      final VisibilityAnimatorListener listener = mVisibilityListener;
      if (visibility == View.VISIBLE) {
         // Coming from hidden, start fully transparent so the fade-in is visible. A view that is
         // already visible fades from its current alpha.
         if (getVisibility() != View.VISIBLE) {
            setAlpha(0.0f);
         }

         final ViewPropertyAnimation animation = ViewAnimations.animate(this);
         animation.alpha(1.0f);
         animation.setDuration(duration);
         mCurrentAnimation = animation;

         listener.finalVisibility = visibility;
         animation.setListener(listener);

         return animation;
      } else {
         // Fade-out: the view stays VISIBLE during the animation, because onAnimationStart forces
         // it, and only takes the requested visibility (for example GONE) at the end.
         final ViewPropertyAnimation animation = ViewAnimations.animate(this);
         animation.alpha(0.0f);
         animation.setDuration(duration);
         mCurrentAnimation = animation;

         listener.finalVisibility = visibility;
         animation.setListener(listener);

         return animation;
      }
   }

   public int getAnimatedVisibility() {
      // While an animation is running, report the visibility it ends at;
      // otherwise use the visibility that was set by setVisibility.
      return mCurrentAnimation != null ? mVisibilityListener.finalVisibility : getVisibility();
   }

   public int getContentHeight() {
      return mContentHeight;
   }

   @Override
   public final void onConfigurationChanged(final Configuration newConfig) {
      super.onConfigurationChanged(newConfig);

      // Re-reads the action bar style on each configuration change. The dimension at index 13 of
      // ThemeAttributes.ATTRS becomes the content height, defaulting to 0.
      final TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(null,
            ThemeAttributes.ATTRS, R.attr.actionBarStyle, 0);
      setContentHeight(obtainStyledAttributes.getLayoutDimension(13, 0));
      obtainStyledAttributes.recycle();
      final ActionMenuPresenter actionMenuPresenter = mActionMenuPresenter;
      if (actionMenuPresenter != null) {
         final Configuration configuration = actionMenuPresenter.mContext.getResources()
               .getConfiguration();
         final int screenWidthDp = configuration.screenWidthDp;
         final int screenHeightDp = configuration.screenHeightDp;
         final int smallestScreenWidthDp = configuration.smallestScreenWidthDp;
         // Picks the presenter's item limit from dp sizes. A 411x731 phone with smallest width 411
         // fails the first two tests and gets 3. A screen 800 dp wide gets 5, and one narrower
         // than 360 dp gets 2.
         if (smallestScreenWidthDp > 600 || screenWidthDp > 600 || (screenWidthDp > 960
               && screenHeightDp > 720) || (screenWidthDp > 720 && screenHeightDp > 960)) {
            actionMenuPresenter.mMaxItems = 5;
         } else if (screenWidthDp >= 500 || (screenWidthDp > 640 && screenHeightDp > 480) || (
               screenWidthDp > 480 && screenHeightDp > 640)) {
            actionMenuPresenter.mMaxItems = 4;
         } else if (screenWidthDp >= 360) {
            actionMenuPresenter.mMaxItems = 3;
         } else {
            actionMenuPresenter.mMaxItems = 2;
         }

         final MenuBuilder menu = actionMenuPresenter.mMenu;
         if (menu != null) {
            // Passing true makes the menu re-evaluate its items so the new limit takes effect.
            menu.onItemsChanged(true);
         }
      }
   }

   @Override
   public final boolean onHoverEvent(final MotionEvent event) {
      final int action = event.getActionMasked();
      if (action == MotionEvent.ACTION_HOVER_ENTER) {
         // Hover works like touch: an unhandled HOVER_ENTER blocks the superclass until HOVER_EXIT
         // or CANCEL.
         mHoverBlocked = false;
      }
      if (!mHoverBlocked) {
         final boolean handled = super.onHoverEvent(event);
         if (action == MotionEvent.ACTION_HOVER_ENTER && !handled) {
            mHoverBlocked = true;
         }
      }
      if (action == MotionEvent.ACTION_HOVER_EXIT || action == MotionEvent.ACTION_CANCEL) {
         mHoverBlocked = false;
      }
      return true;
   }

   @Override
   public final boolean onTouchEvent(final MotionEvent event) {
      final int action = event.getActionMasked();
      if (action == MotionEvent.ACTION_DOWN) {
         mTouchBlocked = false;
      }
      if (!mTouchBlocked) {
         final boolean handled = super.onTouchEvent(event);
         if (action == MotionEvent.ACTION_DOWN && !handled) {
            mTouchBlocked = true;
         }
      }
      if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
         mTouchBlocked = false;
      }
      return true;
   }

   public void setContentHeight(int height) {
      mContentHeight = height;

      this.requestLayout();
   }

   @Override
   public void setVisibility(final int visibility) {
      // Only acts when the visibility actually changes. The running fade is cancelled first so its
      // end callback cannot override the visibility set here.
      if (visibility != getVisibility()) {
         if (mCurrentAnimation != null) {
            mCurrentAnimation.cancel();
         }
         super.setVisibility(visibility);
      }
   }

   /**
    * Callbacks for every fade started by animateToVisibility. The cancelled flag is set by
    * onAnimationCancel and reset when a fade starts.
    */
   public final class VisibilityAnimatorListener implements ViewAnimationListener {
      public int finalVisibility;
      public boolean cancelled = false;


      @Override public final void onAnimationStart() {
         // Calls the superclass directly because this class's setVisibility would cancel the fade
         // that is just starting.
         AnimatedActionBarView.super.setVisibility(View.VISIBLE);
         cancelled = false;
      }


      @Override public final void onAnimationEnd() {
         // A cancelled fade leaves both mCurrentAnimation and the visibility untouched.
         if (cancelled) {
            return;
         }

         mCurrentAnimation = null;
         AnimatedActionBarView.super.setVisibility(finalVisibility);
      }


      @Override public final void onAnimationCancel(final View view) {
         cancelled = true;
      }
   }
}
