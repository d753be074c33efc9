/*
 * Builds a fixed snapshot of an ad request from a usf builder and rebuilds the builder's dhd
 * request with one flag merged in. The constructor also fills fallback values for the native ad
 * and its options. getDelayBannerRenderingListener later turns a binder from one of two held
 * objects into an srd interface.
 */
package app.sdk;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

public final class AdRequestParcel {
    public final bc publisherListener;
    public final ArrayList<String> neighboringContent;
    public final cvd videoListener;
    public final ukd adManagerListener;
    public final mp8 delayBannerRenderer;
    public final cjd adListener;
    public final ghd requestConfig;
    public final boolean isAdvancedRequest;
    public final psf requestConfigurationHolder;
    public final zpd nativeAdOptions;
    public final ArrayList<String> keywords;
    public final ymd nativeAd;
    public final ykd mediaConfig;
    public final int requestFlags;
    public final zhf publisherInfo;
    public final dhd adRequest;
    public final String contentUrl;

    public AdRequestParcel(usf builder) {
        this.requestConfig = builder.b;
        this.contentUrl = builder.c;
        this.mediaConfig = builder.r;
        dhd request = builder.a;
        int i = request.a;
        long j2 = request.b;
        Bundle bundle = request.c;
        int i2 = request.d;
        List<String> list = request.e;
        boolean z = request.f;
        int i3 = request.g;
        // The flag is set if either source sets it, so request.h false with builder.e true gives
        // true.
        boolean z2 = request.h || builder.e;
        // Every other request field is copied unchanged, apart from request.Z, which is passed
        // through tch.t.
        this.adRequest = new dhd(i, j2, bundle, i2, list, z, i3, z2, request.i, request.j, request.k, request.l, request.m, request.n, request.o, request.p, request.q, request.r, request.x, request.y, request.X, request.Y, tch.t(request.Z), builder.a.f2);
        // builder.d wins, then field f of builder.h, then null.
        this.nativeAd = builder.d != null ? builder.d : builder.h != null ? builder.h.f : null;
        this.keywords = builder.f;
        this.neighboringContent = builder.g;
        // Options exist only when keywords is non-null: builder.h is used as given, or else a
        // default zpd built from a fresh lc7.
        this.nativeAdOptions = this.keywords != null ? builder.h == null ? new zpd(new lc7(new lc7.a())) : builder.h : null;
        this.adListener = builder.i;
        this.requestFlags = builder.m;
        this.publisherListener = builder.j;
        this.delayBannerRenderer = builder.k;
        this.adManagerListener = builder.l;
        this.videoListener = builder.n;
        this.requestConfigurationHolder = new psf(builder.o);
        this.isAdvancedRequest = builder.p;
        this.publisherInfo = builder.q;
    }

    /**
     * Returns null when neither holder is set. A non-null delayBannerRenderer takes priority, and
     * its binder alone is used: if that binder is null the result is null, with no fallback to
     * publisherListener.
     */
    public final srd getDelayBannerRenderingListener() {
        IInterface iInterface = null;
        if (this.delayBannerRenderer == null && this.publisherListener == null) {
            return null;
        }
        if (this.delayBannerRenderer != null) {
            IBinder iBinder = this.delayBannerRenderer.c;
            if (iBinder != null) {
                // reading the field initialises the stub class
                int ignored = rrd.a;
                // A binder from the same process returns its local object here; otherwise the
                // binder is wrapped in a qrd proxy under the same descriptor.
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IShouldDelayBannerRenderingListener");
                if (queryLocalInterface instanceof srd) {
                    iInterface = (srd) queryLocalInterface;
                } else {
                    iInterface = new qrd(iBinder, "com.google.android.gms.ads.internal.formats.client.IShouldDelayBannerRenderingListener");
                }
            }
            return (srd) iInterface;
        }
        // This point is reached only when delayBannerRenderer is null, so publisherListener is
        // non-null.
        IBinder iBinder2 = this.publisherListener.b;
        if (iBinder2 != null) {
            // reading the field initialises the stub class
            int ignored = rrd.a;
            IInterface queryLocalInterface2 = iBinder2.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IShouldDelayBannerRenderingListener");
            if (queryLocalInterface2 instanceof srd) {
                iInterface = (srd) queryLocalInterface2;
            } else {
                iInterface = new qrd(iBinder2, "com.google.android.gms.ads.internal.formats.client.IShouldDelayBannerRenderingListener");
            }
        }
        return (srd) iInterface;
    }
}
