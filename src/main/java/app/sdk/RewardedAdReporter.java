/*
 * Sends tracking pings for one ad: each callback takes a URL list from the ad configuration,
 * expands it with the request builder and hands the result to the URL pinger. Flags from the
 * tertiary store choose between synchronous pings and future-based ones that finish on the
 * background executor. startReporting triggers impression pings only on its first call.
 * reportAdShown is synchronized around the awarded flag, and reward pings fill the user, reward
 * and timestamp macros themselves.
 */
package app.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.concurrent.GuardedBy;

/** Pings the configured tracking URLs for the events of a single ad. */
public final class RewardedAdReporter
    implements AdEventListener, AdClickListener, AdRewardListener, AdResponseListener, AdImpressionListener {

  // Dependencies.
  public final Context context;
  /**
   * executor runs deferred impression work; backgroundExecutor runs the future callbacks.
   */
  public final Executor backgroundExecutor;
  public final Executor executor;
  /**
   * scheduler times out impression futures; click futures use the task helper's scheduler instead.
   */
  public final ScheduledExecutorService scheduler;
  public final AdRequestInfo adRequest;
  public final AdConfiguration adConfig;
  public final PingUrlBuilder requestBuilder;
  public final UrlPinger listener;
  /**
   * Weak, so this reporter does not keep the ad view reachable; get() can return null once it is
   * collected.
   */
  public final WeakReference<View> viewRef;
  public final ImpressionInfo impressionInfo;
  public final TaskHelper taskHelper;

  //Member state
  @GuardedBy("this")
  public boolean awarded = false;
  /**
   * Flips once in startReporting; every later call returns early.
   */
  public final AtomicBoolean started = new AtomicBoolean();

  public RewardedAdReporter(
      Context context,
      BackgroundExecutor backgroundExecutor,
      Executor executor,
      ScheduledExecutorService scheduler,
      AdRequestInfo adRequest,
      AdConfiguration adConfig,
      PingUrlBuilder requestBuilder,
      UrlPinger listener,
      View view,
      ImpressionInfo impressionInfo,
      TaskHelper taskHelper) {

    this.context = context;
    this.backgroundExecutor = backgroundExecutor;
    this.executor = executor;
    this.scheduler = scheduler;
    this.adRequest = adRequest;
    this.adConfig = adConfig;
    this.requestBuilder = requestBuilder;
    this.listener = listener;
    this.impressionInfo = impressionInfo;
    this.viewRef = new WeakReference<>(view);
    this.taskHelper = taskHelper;
  }

  @Override
  public final void onAdClicked() {
    Flag serverSideLoggingFlag = AdFlags.serverSideReporting;
    boolean useServerSideLogging =
        ServiceHolder.INSTANCE.tertiaryStore.get(serverSideLoggingFlag).booleanValue();
    AdRequestInfo localRequest = adRequest;
    // Pings synchronously when server-side reporting is on both by flag and in the request
    // settings, or when async click pings are off.
    if ((useServerSideLogging && localRequest.details.settings.serverSideReporting)
        || !PingFlags.asyncClickPings.value().booleanValue()) {
      AdConfiguration localConfig = adConfig;
      List<String> urls = localConfig.clickUrls;
      List<String> processed = requestBuilder.buildUrls(localRequest, localConfig, urls);
      DeviceUtils deviceUtils = AdServices.instance.deviceUtils;
      boolean alternateMode = DeviceUtils.isAlternateMode(context);
      // Ping type is 1 normally and 2 when the device is in alternate mode; every click URL gets
      // the same type.
      int pingType = 1;
      if (alternateMode) {
        pingType = 2;
      }
      UrlPinger localListener = listener;
      for (String url : processed) {
        localListener.ping(pingType, url);
      }
    } else {
      TaskHelper localTaskHelper = taskHelper;
      // Async path: a future already completed with null is given the click timeout from the
      // flags. Errors of any Throwable type then go to ClickPingFallback before ClickPingCallback
      // runs on the background executor.
      ChainedFuture timeoutFuture =
          (ChainedFuture) FutureUtils.withTimeout(
              ChainedFuture.from(FutureUtils.immediateFuture(null)),
              PingFlags.clickTimeoutMs.value().longValue(),
              TimeUnit.MILLISECONDS,
              localTaskHelper.scheduler);
      FutureUtils.addCallback(
          FutureUtils.catching(
              ChainedFuture.from(timeoutFuture),
              Throwable.class,
              ClickPingFallback.INSTANCE,
              AdExecutors.callbackExecutor),
          new ClickPingCallback(this),
          backgroundExecutor);
    }
  }

  /**
   * Lifecycle callbacks send no pings.
   */
  @Override
  public final void onResume() {}

  @Override
  public final void onPause() {}

  @Override
  public final void onDestroy() {}

  @Override
  public final void onError() {
    UrlPinger localListener = listener;
    AdRequestInfo localRequest = adRequest;
    AdConfiguration localConfig = adConfig;
    // Error URLs go through buildUrls and are pinged as one batch.
    List<String> urls = localConfig.errorUrls;
    List<String> processed = requestBuilder.buildUrls(localRequest, localConfig, urls);
    localListener.pingAll(processed);
  }

  @Override
  public final void startReporting() {
    /* Avoid repeated calls to this method. */
    if (!started.compareAndSet(false, true)) {
      return;
    }
    Flag flag = AdFlags.reportOnExecutor;
    // With the flag on, the impression work runs on executor through ReporterTask instead of on
    // the calling thread.
    if (ServiceHolder.INSTANCE.tertiaryStore.get(flag).booleanValue()) {
      ReporterTask task = new ReporterTask(this, 1);
      executor.execute(task);
    } else {
      fireTrackingEvents();
    }
  }

  public final void fireTrackingEvents() {
    Flag visibilityFlag = AdFlags.viewSignalsEnabled;
    boolean visibilityEnabled =
        ServiceHolder.INSTANCE.tertiaryStore.get(visibilityFlag).booleanValue();
    String viewInfo = null;
    // View signals are collected only when enabled; if the view has been collected, null is passed
    // in its place.
    if (visibilityEnabled) {
      ViewSignalProvider visibilityProvider = impressionInfo.signalProvider;
      View view = viewRef.get();
      viewInfo = visibilityProvider.collectSignals(context, view);
    }

    Flag serverSideLoggingFlag = AdFlags.serverSideReporting;
    boolean useServerSideLogging =
        ServiceHolder.INSTANCE.tertiaryStore.get(serverSideLoggingFlag).booleanValue();
    PingUrlBuilder localRequestBuilder = requestBuilder;
    AdRequestInfo localRequest = adRequest;
    AdConfiguration localConfig = adConfig;
    // Same synchronous condition as for clicks, but tied to the async impression flag.
    if ((useServerSideLogging && localRequest.details.settings.serverSideReporting)
        || !PingFlags.asyncImpressionPings.value().booleanValue()) {
      List<String> processed =
          localRequestBuilder.buildUrlsWithSignals(
              localRequest,
              localConfig,
              false,
              viewInfo,
              null,
              localConfig.impressionUrls);

      listener.pingAll(processed);
    } else {
      FlagStore flagStore = ServiceHolder.INSTANCE.tertiaryStore;
      Flag timeoutFlag = AdFlags.impressionTimeoutMs;
      // The timeout in milliseconds is read on each call; the callback receives viewInfo along
      // with the result.
      long timeout = flagStore.get(timeoutFlag).longValue();
      ChainedFuture consentFuture = ChainedFuture.from(FutureUtils.immediateFuture(null));

      ChainedFuture consentWithTimeoutFuture =
          (ChainedFuture) FutureUtils.withTimeout(consentFuture, timeout, TimeUnit.MILLISECONDS, scheduler);

      ImpressionPingCallback callback =
          new ImpressionPingCallback(this, viewInfo);
      FutureUtils.addCallback(consentWithTimeoutFuture, callback, backgroundExecutor);
    }
  }

  @Override
  public final void onEvent(BinderInterface value, String arg1, String arg2) {
    AdConfiguration localConfig = adConfig;
    List<String> urls = localConfig.rewardUrls;
    PingUrlBuilder localRequestBuilder = requestBuilder;
    ArrayList<String> processed = new ArrayList<>();

    try {
      // Read once, so every reward URL carries the same timestamp.
      Long timestamp = Long.valueOf(localRequestBuilder.clock.currentTimeMillis());
      // Keeps the RemoteException handler reachable.
      if (false) {
        throw (RemoteException) null;
      }
      // value must be a RewardData; another type throws ClassCastException, which the
      // RemoteException handler does not catch.
      RewardData reward = (RewardData) value;
      String rewardItem = reward.type;
      Integer rewardAmount = Integer.valueOf(reward.amount);

      String userId = "";
      String customData = "";

      RewardUserInfo localAppInfo = localRequestBuilder.userInfo;

      // No user info gives an empty user id and custom data; with debug logging on, non-empty
      // values are swapped for a placeholder.
      if (localAppInfo == null) {
        userId = "";
      } else {
        userId = localAppInfo.userId;
        if (!TextUtils.isEmpty(userId) && DebugLogSettings.isEnabled()) {
          userId = "fakeForAdDebugLog";
        }
      }

      if (localAppInfo == null) {
        customData = "";
      } else {
        customData = localAppInfo.customData;
        if (TextUtils.isEmpty(customData) || !DebugLogSettings.isEnabled()) {
          customData = customData;
        } else {
          customData = "fakeForAdDebugLog";
        }
      }

      for (String url : urls) {
        String valueToEncode = userId;
        // User id, custom data and reward type are URI-encoded, while timestamp, amount and SDK
        // version go in as they are. Each URL is then decorated with the environment and ping
        // options.
        String encodedUserId = Uri.encode(valueToEncode);
        String tmstmpProcessed =
            PingUrlBuilder.replaceMacro(url, "@gw_rwd_userid@", encodedUserId);
        tmstmpProcessed = PingUrlBuilder.replaceMacro(tmstmpProcessed, "@gw_rwd_custom_data@", Uri.encode(customData));
        tmstmpProcessed = PingUrlBuilder.replaceMacro(tmstmpProcessed, "@gw_tmstmp@", timestamp.toString());
        tmstmpProcessed = PingUrlBuilder.replaceMacro(tmstmpProcessed, "@gw_rwd_itm@", Uri.encode(rewardItem));
        tmstmpProcessed = PingUrlBuilder.replaceMacro(tmstmpProcessed, "@gw_rwd_amt@", rewardAmount.toString());
        tmstmpProcessed = PingUrlBuilder.replaceMacro(tmstmpProcessed, "@gw_sdkver@", localRequestBuilder.sdkVersion);
        String rewardUrl = UrlDecorator.decorate(localRequestBuilder.environment, tmstmpProcessed, localConfig.pingOptions);
        processed.add(rewardUrl);
      }
    } catch (RemoteException re) {
      DebugLog.error("Unable to determine award type and amount.", re);
    }

    // Pinged even after a caught exception, with whatever URLs were built until then.
    listener.pingAll(processed);
  }

  @Override
  public final synchronized void reportAdShown() {
    // The first call pings first-shown URLs, then shown URLs, separately. Each later call pings
    // impression plus shown URLs in one batch with the flag passed as true. E.g. two calls send
    // firstShown, then shown, then impression+shown.
    if (awarded) {
      List<String> configured = new ArrayList<>(adConfig.impressionUrls);

      configured.addAll(adConfig.shownUrls);

      List<String> processed = requestBuilder.buildUrlsWithSignals(
          adRequest, adConfig, true, null, null, configured);

      listener.pingAll(processed);
    } else {
      UrlPinger localListener = listener;
      PingUrlBuilder localRequestBuilder = requestBuilder;
      AdRequestInfo localRequest = adRequest;
      AdConfiguration localConfig = adConfig;
      List<String> configured = localConfig.firstShownUrls;

      List<String> processed =
          localRequestBuilder.buildUrls(localRequest, localConfig, configured);

      localListener.pingAll(processed);

      localListener = listener;
      localRequestBuilder = requestBuilder;
      localRequest = adRequest;
      localConfig = adConfig;
      configured = localConfig.shownUrls;

      processed = localRequestBuilder.buildUrls(localRequest, localConfig, configured);

      localListener.pingAll(processed);
    }
    // Set under the lock after either branch, so only the very first call takes the first-shown
    // path.
    awarded = true;
  }

  @Override
  public final void onClose() {
    PingUrlBuilder localRequestBuilder = requestBuilder;
    AdRequestInfo localRequest = adRequest;
    AdConfiguration localConfig = adConfig;
    // Close URLs likewise go through buildUrls and a single pingAll.
    List<String> urls = localConfig.closeUrls;

    List<String> processed =
        localRequestBuilder.buildUrls(localRequest, localConfig, urls);

    listener.pingAll(processed);
  }

  @Override
  public final void onResponse(AdResponse adResponse) {
    Flag vpaidEnabledFlag = AdFlags.versionMacroEnabled;
    boolean vpaidEnabled = ServiceHolder.INSTANCE.tertiaryStore.get(vpaidEnabledFlag).booleanValue();
    // With the flag off, the OMID URLs are not pinged at all on response.
    if (!vpaidEnabled) {
      return;
    }

    int version = adResponse.version;
    AdConfiguration localConfig = adConfig;
    List<String> urls = localConfig.omidUrls;
    ArrayList<String> updatedOmidUrls = new ArrayList<>();
    for (String url : urls) {
      // The macro value is "2." plus the response version; e.g. version 5 gives "2.5" in every
      // OMID URL.
      StringBuilder builder = new StringBuilder(23);
      builder.append("2");
      builder.append(".");
      builder.append(version);
      String formattedOmidVersion = builder.toString();
      String newUrl = PingUrlBuilder.replaceMacro(url, "@gw_mpe@", formattedOmidVersion);
      updatedOmidUrls.add(newUrl);
    }

    PingUrlBuilder localRequestBuilder = requestBuilder;
    AdRequestInfo localRequest = adRequest;
    List<String> processed =
        localRequestBuilder.buildUrls(localRequest, localConfig, updatedOmidUrls);
    listener.pingAll(processed);
  }
}
