package app.sdk;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * A [ViewOutlineProvider] that clips a view to a rounded rectangle with the given corner radius.
 *
 * The outline covers the full bounds of the view. If [visible] is `false`, the outline's
 * alpha is set to 0 without changing the rounded-rect shape.
 *
 * @property cornerRadius The radius applied to all four corners, in pixels.
 * @property visible `false` to zero the outline alpha.
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {
   public final float cornerRadius;
   public final boolean visible;

   /**
    * The parameter order is (visible, cornerRadius), the reverse of the field order.
    */
   public RoundedOutlineProvider(boolean visible, float cornerRadius) {
      super();
      this.cornerRadius = cornerRadius;
      this.visible = visible;
   }

   @Override
   public final void getOutline(View view, Outline outline) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outline, "outline");
      // Reads the view's current width and height on every call, so the outline follows the view's
      // size.
      outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.cornerRadius);
      if (!this.visible) {
         // Only the alpha changes. The rounded-rect shape stays set, and a visible outline keeps
         // its existing alpha.
         outline.setAlpha(0.0F);
      }

   }
}
