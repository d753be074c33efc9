/*
 * Immutable UI value for a drawable: the image, an enabled flag and a Coil scale mode. equals and
 * hashCode cover all three fields, so states with the same drawable, flag and scale are equal.
 */
package app.sdk;
import coil.size.Scale;

import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

public final class DrawableState extends DataBaseModel {
  public final Drawable drawable;
  public final boolean enabled;
  public final Scale scaleType;

  public DrawableState(Drawable drawable, boolean z, Scale scale) {
    this.drawable = drawable;
    this.enabled = z;
    this.scaleType = scale;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof DrawableState)) {
      return false;
    }
    DrawableState drawableState = (DrawableState) obj;
    return Intrinsics.areEqual(this.drawable, drawableState.drawable) && this.enabled == drawableState.enabled && this.scaleType == drawableState.scaleType;
  }

  @Override
  public final int hashCode() {
    // Uses the usual 31-multiplier combination; 1231 and 1237 are the values Boolean.hashCode
    // gives for true and false.
    return (((this.drawable.hashCode() * 31) + (this.enabled ? 1231 : 1237)) * 31) + this.scaleType.hashCode();
  }
}
