/*
 * Runs the time initialization as a suspendable two-argument function. It installs a callback that
 * marks the OneShotTrigger loaded, resolves one fixed host name on a lookup thread, then starts a
 * separate NtpSyncTask thread for each distinct address found. The method returns once the threads
 * are started, without waiting for any sync to finish; completion is reported only through the
 * callback.
 */
package app.sdk;

import kotlin.collections.CollectionsKt;
import android.util.Log;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

/* compiled from: NtpTimeProviderImpl.kt */
@DebugMetadata(c = "com.minolia.douughapp.time.NtpTimeProviderImpl$initAsync$2", f = "NtpTimeProviderImpl.kt", l = {}, m = "invokeSuspend")
public final class NtpTimeInitAction extends ContinuationLambda implements Function2 {
    public final OneShotTrigger provider;

    public NtpTimeInitAction(OneShotTrigger oneShotTrigger, Continuation2<? super NtpTimeInitAction> continuation2) {
        super(2, (Continuation2) continuation2);
        this.provider = oneShotTrigger;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
        // Each call gets a fresh instance bound to the same trigger; the first argument is
        // ignored.
        return (Continuation2<Unit>) (Continuation2) new NtpTimeInitAction(this.provider, (Continuation2) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance and runs its body at once, with Unit as the resume value.
        return ((NtpTimeInitAction) (Object) create(obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FlowFieldUtils.throwOnFailure(obj);
        CachedTimeData cachedTimeData = NtpClock.cachedTimeData;
        String[] strArr = {"time.google.com"};
        // The callback is installed before any sync thread starts, so a sync that finishes quickly
        // still finds it.
        NtpClock.onInitialize = new NtpSyncCompletionFlag(this.provider);
        String hostList = Arrays.toString(strArr);
        Log.i("MuTime", "Getting the time from 1 IP address(es): " + hostList + "...");
        HostLookup hostLookup = new HostLookup(ReachableHostResolver.reachableProbe);
        Thread lookupThread = new HostLookup.LookupThread(strArr[0], hostLookup.callback);
        hostLookup.threads.add(lookupThread);
        lookupThread.start();
        // Collects the lookup results as a list of lists of address arrays, which are flattened
        // below.
        List collect = hostLookup.collect();
        // A LinkedHashSet drops duplicate addresses while keeping first-seen order, so each
        // address gets exactly one sync thread.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it = CollectionsKt.flatten((Iterable) collect).iterator();
        while (it.hasNext()) {
            for (InetAddress inetAddress : (InetAddress[]) it.next()) {
                linkedHashSet.add(inetAddress);
            }
        }
        Iterator addressIterator = linkedHashSet.iterator();
        while (addressIterator.hasNext()) {
            new Thread(new NtpSyncTask((InetAddress) addressIterator.next())).start();
        }
        return Unit.INSTANCE;
    }
}
