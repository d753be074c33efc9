package app.sdk;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * AuAutoInvestPreferences' filters of its orders by EtfProvider.excluded, moved here line for line:
 * that set of excluded asset codes comes from another version of the featured-ETF model (EtfProvider
 * holds no such set), so this file stays out of the build.
 */
final class AuAutoInvestPreferencesRest {
    private final java.util.List<AuAutoInvestPreferences.OrderPreference> orderPreferences = null;


    // First preference whose asset code is listed in EtfProvider.excluded, if it is a percent buy.
    public final OrderPreference.PercentBuyAssetOrderPreference firstEligibleBuyOrder() {
        Iterator iterator = this.orderPreferences.iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            OrderPreference.PercentBuyAssetOrderPreference pref = null;
            Object o;
            if (hasNext) {
                o = iterator.next();
                OrderPreference preference = (OrderPreference) o;
                if (!EtfProvider.excluded.contains(preference.asset().code)) {
                    continue;
                }
            } else {
                o = null;
            }
            // The search stops at the first match, so if that match is not a percent buy the
            // result is null even when a later one is. An empty list also gives null.
            return o
                            instanceof
                            AuAutoInvestPreferences.OrderPreference.PercentBuyAssetOrderPreference
                    ? (OrderPreference.PercentBuyAssetOrderPreference) o
                    : pref;
        }
    }


    /**
     * Keeps, in order, the percent-buy orders whose asset code is not in EtfProvider.excluded.
     * Each call returns a new list.
     */
    public final ArrayList eligiblePercentBuyOrders() {
        Iterable<OrderPreference> prefs = this.orderPreferences;
        ArrayList list = new ArrayList();
        Iterator iterator = prefs.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            OrderPreference orderPreference = (OrderPreference) next;
            if (!EtfProvider.excluded.contains(orderPreference.asset().code)) {
                list.add(next);
            }
        }
        ArrayList result = new ArrayList();
        Iterator i = list.iterator();
        while (i.hasNext()) {
            Object e = i.next();
            if (e instanceof OrderPreference.PercentBuyAssetOrderPreference) {
                result.add(e);
            }
        }
        return result;
    }
}
