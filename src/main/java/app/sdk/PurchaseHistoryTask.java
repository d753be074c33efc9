/*
 * Refreshes the stored purchase list: it first takes the cached purchases for the billing key and,
 * only when that list is empty, queries the billing service through reflection. The result, which
 * may be null, is always written back through PurchaseCache.storePurchases with false.
 */
package app.sdk;

import android.content.Context;

import java.util.ArrayList;

public final class PurchaseHistoryTask implements Runnable {
    @Override
    public final void run() {
        Context appContext = AppContextHolder.getAppContext();
        BillingHelper billingHelper = BillingHelper.INSTANCE;
        ArrayList<String> purchases = BillingHelper.getCachedPurchases(appContext, PurchaseCache.BILLING_KEY);
        if (purchases.isEmpty()) {
            Object opt_args = PurchaseCache.BILLING_KEY;
            // When reflection is disabled for BillingHelper, or any step throws, the result
            // becomes null rather than an empty list; a thrown error is reported before that.
            if (!ReflectionGuard.isDisabled(BillingHelper.class)) {
                try {
                    purchases = new ArrayList<>();
                    if (opt_args != null) {
                        BillingHelper helper = BillingHelper.INSTANCE;
                        String className = "com.android.vending.billing.IInAppBillingService";
                        Class findClass = helper.findServiceClass(appContext, className);
                        // The query runs only if both the service class and its getPurchaseHistory
                        // method are found; otherwise the fresh empty list is stored.
                        if (findClass != null) {
                            String methodName = "getPurchaseHistory";
                            if (helper.findMethod(findClass, methodName) != null) {
                                purchases = helper.queryPurchases(helper.bindService(appContext, opt_args));
                            }
                        }
                    }
                } catch (Throwable t) {
                    ReflectionGuard.reportFailure(BillingHelper.class, t);
                    purchases = null;
                }
            } else {
                purchases = null;
            }
        }
        PurchaseCache.storePurchases(PurchaseCache.INSTANCE, appContext, purchases, false);
    }
}
