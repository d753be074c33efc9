/*
 * Holds the inputs for an ad request: a context, a size fixed to the banner format, and the
 * caller's request options, all in untyped public fields.
 */
package app.sdk;

import android.content.Context;

import javax.annotation.concurrent.GuardedBy;

public final class AdRequestBuilder{
 
  public Context context;

  public Object adSize;

  public Object extra;

  @GuardedBy("InternalQueryInfoGenerator.class")
  public static ReviewResponse sharedInstance;

  public AdRequestBuilder(Context context, AdRequestOptions adRequestOptions) {
    AdFormat adFormat = AdFormat.BANNER;
    this.context = context;
    this.adSize = adFormat;
    this.extra = adRequestOptions;
  }

  /**
   * Leaves every field null and does not store the request source.
   */
  public AdRequestBuilder(RequestSource requestSource) {
  }
}
