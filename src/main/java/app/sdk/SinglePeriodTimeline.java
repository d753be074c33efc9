/*
 * Describes media with exactly one window and one period: both counts are 1, and every index is
 * passed with bound 1 to wt3.p. Period queries fill the caller's e2h with periodDurationUs and
 * arc.d, and window queries fill the caller's h2h with mediaItem, isSeekable, manifest and
 * windowDurationUs. Both reuse and return the object passed in, and the single period is
 * identified by the shared UID.
 */
package app.sdk;

import android.net.Uri;

import java.util.Collections;

/** A timeline with one window and one period. */
public final class SinglePeriodTimeline extends j2h {
   /**
    * One object is shared by all instances, and Object.equals compares identity, so h returns 0
    * only for this exact object and -1 for any other value, null included.
    */
   public static final Object UID = new Object();
   public final long periodDurationUs;
   public final long windowDurationUs;
   public final boolean isSeekable;
   public final wyg mediaItem;
   public final qyg manifest;

   static {
      Collections.emptyList();
      Collections.emptyMap();
      Collections.emptyList();
      Collections.emptyList();
      Uri uri = Uri.EMPTY;
   }

   public SinglePeriodTimeline(long periodDurationUs, long windowDurationUs,
         boolean isSeekable, wyg mediaItem, qyg manifest) {
      this.periodDurationUs = periodDurationUs;
      this.windowDurationUs = windowDurationUs;
      this.isSeekable = isSeekable;
      this.mediaItem = mediaItem;
      this.manifest = manifest;
   }

   @Override
   public final int h(Object uid) {
      return UID.equals(uid) ? 0 : -1;
   }

   @Override
   public final e2h g(int periodIndex, e2h period, boolean setIds) {
      wt3.p(periodIndex, 1);
      // With setIds false the period's b is left null and no UID is exposed.
      Object uid = setIds ? UID : null;
      period.getClass();
      arc adPlaybackState = arc.d;
      period.a = null;
      period.b = uid;
      period.c = 0;
      // The period starts at 0 and lasts periodDurationUs.
      period.d = this.periodDurationUs;
      period.e = false;
      period.f = adPlaybackState;
      return period;
   }

   @Override
   public final int j() {
      return 1;
   }

   @Override
   public final Object i(int periodIndex) {
      wt3.p(periodIndex, 1);
      return UID;
   }

   @Override
   public final h2h e(int windowIndex, h2h window, long defaultPositionProjectionUs) {
      wt3.p(windowIndex, 1);
      Object uid = h2h.n;
      // Window fields come from the values stored at construction, so every call with index 0
      // yields the same window contents.
      window.a(this.mediaItem, this.isSeekable, false, this.manifest, this.windowDurationUs);
      return window;
   }

   @Override
   public final int k() {
      return 1;
   }
}
