/*
 * Clickable text span that starts a stored intent on click and draws its text in the app's primary
 * blue with a bundled font. onClick does nothing when the intent is null and ignores
 * ActivityNotFoundException, so a click with no matching activity has no effect. updateDrawState
 * reads the color and font through the context given to the constructor and throws
 * IllegalStateException if the font cannot be loaded.
 */
package app.sdk;

import androidx.core.content.ContextCompat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.minolia.douughapp.R;
import kotlin.jvm.internal.Intrinsics;

public final class ClickableIntentSpan extends ClickableSpan {
   public final Context context;
   public final Intent intent;

   public ClickableIntentSpan(ContextWrapper context, Intent intent) {
      this.context = context;
      this.intent = intent;
   }

   @Override
   public void onClick(View widget) {
      Intrinsics.checkNotNullParameter(widget, "widget");
      if(this.intent != null) {
         try {
            // The activity is started through the clicked widget's context rather than the stored
            // one.
            widget.getContext().startActivity(this.intent);
         } catch (ActivityNotFoundException e) {
         }

      }
   }

   @Override
   public void updateDrawState(TextPaint paint) {
      Intrinsics.checkNotNullParameter(paint, "");
      paint.setColor(ContextCompat.getColor(this.context, R.color.primary_blue));
      Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(this.context, R.font.tt_hoves_600);
      if(typeface != null) {
         paint.setTypeface(typeface);
      } else {
         throw new IllegalStateException("Required value was null.".toString());
      }
   }
}
