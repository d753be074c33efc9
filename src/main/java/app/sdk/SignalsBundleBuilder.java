/*
 * Chains two steps in a TaskGraph. A SIGNALS step fills a new Bundle through bundleFactory. A
 * REQUEST_PARCEL step is joined on that step's future and on the future from signalsFuture, and
 * then runs RequestParcelBuilder. The constructor only stores inputs, and buildSignals builds a
 * fresh chain on every call.
 */
package app.sdk;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Builds the request parcel task from the collected signals.
 */
public final class SignalsBundleBuilder {
  public final  TaskGraph executor;
  public final  Clock clock;
  public final  ApplicationInfo applicationInfo;
  public final  String packageName;
  public final  List<String> signalNames;
  public final  PackageInfo packageInfo;
  public final  FutureProvider<PendingFuture<String>> signalsFuture;
  public final  String adUnitId;
  public final  DataSourceFactory bundleFactory;

  public SignalsBundleBuilder(
      TaskGraph executorService, 
      Clock clock, 
      ApplicationInfo applicationInfo, 
      String packageName, 
      ArrayList signalNames, 
      PackageInfo packageInfo, 
      FutureProvider signalsFuture, 
      String adUnitId, 
      DataSourceFactory bundleFactory) {
    super();
    this.executor = executorService;
    this.clock = clock;
    this.applicationInfo = applicationInfo;
    this.packageName = packageName;
    this.signalNames = signalNames;
    this.packageInfo = packageInfo;
    this.signalsFuture = signalsFuture;
    this.adUnitId = adUnitId;
    this.bundleFactory = bundleFactory;
  }

  public final ChainedFuture buildSignals() {
    TaskType signalsType = TaskType.SIGNALS;
    // A new Bundle per call, so separate chains never share signal data.
    Bundle bundle = new Bundle();
    TaskFuture bundleFuture = this.bundleFactory.create(bundle);
    TaskGraph graph = this.executor;
    // The signals step has no prerequisites (empty list) and uses default callbacks; start
    // launches it.
    ChainedFuture signals = new TaskStep<>(graph, signalsType, null, TaskCallbacks.DEFAULT, Collections.emptyList(), bundleFuture).start();
    TaskType parcelType = TaskType.REQUEST_PARCEL;
    // signalsFuture.get() is called on each build, so each chain asks the provider again.
    PendingFuture[] futures = {signals, this.signalsFuture.get()};
    TaskGraph parcelGraph = this.executor;
    List futureList = Arrays.asList(futures);
    // RequestParcelBuilder gets this builder and the signals future, so it can read both the
    // stored fields and the signals result.
    return new JoinedTask(parcelGraph, parcelType, futureList).then(new RequestParcelBuilder(this, signals)).start();
  }
}
