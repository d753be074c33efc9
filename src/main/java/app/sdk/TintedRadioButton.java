/*
 * A RadioButton whose constructor builds three helper objects, plus a fourth created on demand,
 * hands each the same attrs and R.attr.radioButtonStyle, and then forwards tint getters and
 * setters, background changes, drawable-state changes, all-caps, filters and emoji settings to
 * them. The button tint list and mode live in wq's fields, while background tint goes through qq's
 * methods. After the superclass runs, drawable-state changes reach both qq and ks. Null checks on
 * the final helper fields cover calls the superclass constructor can make before those fields are
 * assigned.
 */
package app.sdk;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.minolia.douughapp.R;

public class TintedRadioButton extends RadioButton {
   public final wq compoundButtonHelper;
   public final qq backgroundTintHelper;
   public final ks textHelper;
   public mr emojiTextViewHelper;

   public TintedRadioButton(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public TintedRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, R.attr.radioButtonStyle);
      xua.a(context);
      hta.a(this.getContext(), this);
      // The helpers are assigned only after super returns, so overrides that run during the
      // superclass constructor find them null; that is why each use below checks for null.
      wq compoundButtonHelper = new wq(this);
      this.compoundButtonHelper = compoundButtonHelper;
      compoundButtonHelper.b(attrs, R.attr.radioButtonStyle);
      qq backgroundTintHelper = new qq(this);
      this.backgroundTintHelper = backgroundTintHelper;
      backgroundTintHelper.d(attrs, R.attr.radioButtonStyle);
      ks textHelper = new ks(this);
      this.textHelper = textHelper;
      textHelper.d(attrs, R.attr.radioButtonStyle);
      this.getEmojiTextViewHelper().b(attrs, R.attr.radioButtonStyle);
   }

   /**
    * The field has no initializer, so an instance created during superclass construction is not
    * reset afterwards, and every caller, early or late, shares that one instance.
    */
   private mr getEmojiTextViewHelper() {
      if (this.emojiTextViewHelper == null) {
         this.emojiTextViewHelper = new mr(this);
      }

      return this.emojiTextViewHelper;
   }

   @Override
   public final void drawableStateChanged() {
      // Super runs first so the new drawable state is in place before qq.a() and ks.b() react to
      // it.
      super.drawableStateChanged();
      qq backgroundTintHelper = this.backgroundTintHelper;
      if (backgroundTintHelper != null) {
         backgroundTintHelper.a();
      }

      ks textHelper = this.textHelper;
      if (textHelper != null) {
         textHelper.b();
      }

   }

   @Override
   public int getCompoundPaddingLeft() {
      // The returned padding is the superclass value as is; the helper does not change it.
      int compoundPaddingLeft = super.getCompoundPaddingLeft();
      wq compoundButtonHelper = this.compoundButtonHelper;
      if (compoundButtonHelper != null) {
         compoundButtonHelper.getClass();
      }

      return compoundPaddingLeft;
   }

   /**
    * Returns null only while the helper is unset, such as during superclass construction.
    */
   public ColorStateList getSupportBackgroundTintList() {
      qq backgroundTintHelper = this.backgroundTintHelper;
      ColorStateList tintList;
      if (backgroundTintHelper != null) {
         tintList = backgroundTintHelper.b();
      } else {
         tintList = null;
      }

      return tintList;
   }

   public PorterDuff.Mode getSupportBackgroundTintMode() {
      qq backgroundTintHelper = this.backgroundTintHelper;
      PorterDuff.Mode tintMode;
      if (backgroundTintHelper != null) {
         tintMode = backgroundTintHelper.c();
      } else {
         tintMode = null;
      }

      return tintMode;
   }

   public ColorStateList getSupportButtonTintList() {
      wq compoundButtonHelper = this.compoundButtonHelper;
      ColorStateList tintList;
      if (compoundButtonHelper != null) {
         // Reads the list stored in field b_3 by setSupportButtonTintList, not a value computed by
         // the helper.
         tintList = compoundButtonHelper.b_3;
      } else {
         tintList = null;
      }

      return tintList;
   }

   public PorterDuff.Mode getSupportButtonTintMode() {
      wq compoundButtonHelper = this.compoundButtonHelper;
      PorterDuff.Mode tintMode;
      if (compoundButtonHelper != null) {
         tintMode = compoundButtonHelper.c;
      } else {
         tintMode = null;
      }

      return tintMode;
   }

   @Override
   public void setAllCaps(boolean allCaps) {
      super.setAllCaps(allCaps);
      this.getEmojiTextViewHelper().c(allCaps);
   }

   @Override
   public void setBackgroundDrawable(Drawable drawable) {
      // The helper's e() runs after the superclass has taken the new drawable; the resource
      // overload calls f(resId) on it instead.
      super.setBackgroundDrawable(drawable);
      qq backgroundTintHelper = this.backgroundTintHelper;
      if (backgroundTintHelper != null) {
         backgroundTintHelper.e();
      }

   }

   @Override
   public void setBackgroundResource(int resId) {
      super.setBackgroundResource(resId);
      qq backgroundTintHelper = this.backgroundTintHelper;
      if (backgroundTintHelper != null) {
         backgroundTintHelper.f(resId);
      }

   }

   @Override
   public void setButtonDrawable(int resId) {
      // The resource id is resolved through vr.c with this view's context, and the result goes to
      // the Drawable overload, so both overloads share one path.
      this.setButtonDrawable(vr.c(this.getContext(), resId));
   }

   @Override
   public void setButtonDrawable(Drawable drawable) {
      super.setButtonDrawable(drawable);
      wq compoundButtonHelper = this.compoundButtonHelper;
      if (compoundButtonHelper != null) {
         // The flag f makes calls alternate: starting from false, one call sets it to true and
         // runs a(), and the next only clears it and skips a().
         if (compoundButtonHelper.f) {
            compoundButtonHelper.f = false;
         } else {
            compoundButtonHelper.f = true;
            compoundButtonHelper.a();
         }
      }

   }

   public void setEmojiCompatEnabled(boolean enabled) {
      this.getEmojiTextViewHelper().d(enabled);
   }

   @Override
   public void setFilters(InputFilter[] filters) {
      // The filters pass through the emoji helper's a(), and the array it returns is what TextView
      // receives.
      super.setFilters(this.getEmojiTextViewHelper().a(filters));
   }

   public void setSupportBackgroundTintList(ColorStateList tintList) {
      qq backgroundTintHelper = this.backgroundTintHelper;
      if (backgroundTintHelper != null) {
         backgroundTintHelper.h(tintList);
      }

   }

   public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
      qq backgroundTintHelper = this.backgroundTintHelper;
      if (backgroundTintHelper != null) {
         backgroundTintHelper.i(tintMode);
      }

   }

   public void setSupportButtonTintList(ColorStateList tintList) {
      wq compoundButtonHelper = this.compoundButtonHelper;
      if (compoundButtonHelper != null) {
         // The list and flag d are stored before a() runs, so a() sees both; the mode setter below
         // does the same with c and e.
         compoundButtonHelper.b_3 = tintList;
         compoundButtonHelper.d = true;
         compoundButtonHelper.a();
      }

   }

   public void setSupportButtonTintMode(PorterDuff.Mode tintMode) {
      wq compoundButtonHelper = this.compoundButtonHelper;
      if (compoundButtonHelper != null) {
         compoundButtonHelper.c = tintMode;
         compoundButtonHelper.e = true;
         compoundButtonHelper.a();
      }

   }
}
