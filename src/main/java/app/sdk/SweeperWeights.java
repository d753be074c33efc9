/*
 * Builds one deposit sweep weight per jar, in the order of jarListState.jars, and returns them as
 * an unmodifiable copy. buildWeights gives each bills jar 0.5 and splits 20 percent in whole
 * points among up to 20 ranked jars. buildFilteredWeights uses the server preferences whose income
 * group matches the request, and falls back to buildWeights when none match.
 */
package app.sdk;

import com.minolia.api.autopilot.json.SalarySweeperPreferencesResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SweeperWeights {

    public static List buildWeights(JarListState jarListState) {
        // Ranks the mapped items with ScoreComparator; a jar's index here is its rank, and a jar
        // not found gets -1 and so weight 0.
        List sortedCopy = CollectionsKt.sortedWith(JarListMapper2.map(jarListState).items, ScoreComparator.INSTANCE);
        Iterable iterable = (Iterable) jarListState.jars;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Object obj : iterable) {
            float f;
            if (obj instanceof Jar.BillsJar) {
                // Bills jars get a fixed half that sits outside the ranked share.
                f = 0.5f;
            } else {
                // The top 20 ranked jars share 20 percent in whole percentage points.
                int index = sortedCopy.indexOf(obj);
                int limit = Math.min(20, sortedCopy.size());
                float weight = 0.0f;
                if (index >= 0) {
                    if (index < 20) {
                        // limit is at least 1 here because index >= 0. With 3 ranked jars,
                        // floor(20 / 3) = 6, so each gets 0.06; with 20 or more, each of the first
                        // 20 gets 1 point, or 0.01.
                        weight = (float) Math.floor(20.0f / limit);
                    }
                }
                f = weight / 100.0f;
            }
            arrayList.add(new DepositSweeperPreference.Local((Jar) obj, f));
        }
        return java.util.Collections.unmodifiableList(new ArrayList(arrayList));
    }

    public static List buildFilteredWeights(List list, JarListState jarListState, PreferenceRequest preferenceRequest) {
        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            // With a null request, only preferences whose incomeGroupId is null match.
            if (Intrinsics.areEqual(((SalarySweeperPreferencesResponse.SweeperPreference) obj).incomeGroupId, preferenceRequest != null ? preferenceRequest.incomeGroupId : null)) {
                arrayList.add(obj);
            }
        }
        if (arrayList.isEmpty()) {
            return buildWeights(jarListState);
        }
        Iterable<Jar> iterable2 = (Iterable) jarListState.jars;
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
        for (Jar jar : iterable2) {
            ArrayList arrayList3 = new ArrayList();
            for (Object obj2 : arrayList) {
                // Matches preferences to this jar by destination account and the jar's account id
                // value.
                if (Intrinsics.areEqual(((SalarySweeperPreferencesResponse.SweeperPreference) obj2).destinationAccount, jar.getAccountId().value)) {
                    arrayList3.add(obj2);
                }
            }
            DepositSweeperPreference depositPreference;
            if (arrayList3.isEmpty()) {
                // A jar with no matching preference gets a local weight of 0.
                depositPreference = new DepositSweeperPreference.Local(jar, 0.0f);
            } else {
                // Picks the first preference for this jar; arrayList3 holds only matches and is
                // not empty, so this is its first element.
                Iterator it = arrayList3.iterator();
                SalarySweeperPreferencesResponse.SweeperPreference sweeperPreference;
                while (true) {
                    if (!it.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    sweeperPreference = (SalarySweeperPreferencesResponse.SweeperPreference) it.next();
                    if (Intrinsics.areEqual(sweeperPreference.destinationAccount, jar.getAccountId().value)) {
                        break;
                    }
                }
                // The stored percentage is bounded between 0 and 1 before it is wrapped as a
                // persisted preference tied to the request.
                float percentage = CommonUtils.coerceInFloat(sweeperPreference.percentage, 0.0f, 1.0f);
                depositPreference = new DepositSweeperPreference.Persisted(sweeperPreference.id, percentage, preferenceRequest, jar);
            }
            arrayList2.add(depositPreference);
        }
        return java.util.Collections.unmodifiableList(new ArrayList(arrayList2));
    }

}
