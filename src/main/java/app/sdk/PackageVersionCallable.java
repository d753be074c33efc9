/*
 * Callable that looks up the app's own package info and passes the context, the package name and
 * versionCode as a decimal string to NativeAbiUtils.awaitResult. It returns whatever that call
 * returns. A failed lookup surfaces from call as NameNotFoundException.
 */
package app.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.concurrent.Callable;

public final class PackageVersionCallable implements Callable {
    public final ContextHolder contextProvider;

    public PackageVersionCallable(ContextHolder contextHolder) {
        this.contextProvider = contextHolder;
    }

    @Override
    public final Object call() throws PackageManager.NameNotFoundException {
        Context context = this.contextProvider.context;
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return NativeAbiUtils.awaitResult(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
    }
}
