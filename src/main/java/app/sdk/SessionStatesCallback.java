/*
 * Filters asset pack session updates before passing them on. For each Bundle in the update, it
 * builds a state for every name under pack_names and wraps them, with the download total, in an
 * ivd. It then checks one state from that ivd. Only states whose status is 1, 2, 3 or 7 add their
 * c value to the list handed to this.a.b. A bundle with no state is logged and skipped.
 */
package app.sdk;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SessionStatesCallback extends y0d {
    public final add assetPackManager;

    public SessionStatesCallback(add addVar, ReviewListener reviewListener) {
        super(addVar, reviewListener);
        this.assetPackManager = addVar;
    }

    @Override
    public final void onGetSessionStates(ArrayList arrayList) {
        // The superclass handles the update first.
        super.onGetSessionStates(arrayList);
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Bundle bundle = (Bundle) it.next();
            add manager = this.assetPackManager;
            cie storage = manager.b;
            ArrayList extraPackNames = new ArrayList();
            ub2 stateSource = ub2.a;
            List packNames = bundle.getStringArrayList("pack_names");
            HashMap packStates = new HashMap();
            int size = packNames.size();
            for (int i = 0; i < size; i++) {
                String packName = (String) packNames.get(i);
                // Each pack's state is built from the same bundle together with the manager's b
                // and c fields.
                packStates.put(packName, AssetPackState.h(bundle, packName, storage, manager.c, stateSource));
            }
            for (String packName : (ArrayList<String>) extraPackNames) {
                packStates.put(packName, new jud(packName, 4, 0, 0L, 0L, (int) Math.rint(0.0), 1, "", ""));
            }
            long totalBytes = bundle.getLong("total_bytes_to_download");
            // Only the first value of the ivd's b map is examined for each bundle.
            AssetPackState assetPackState = (AssetPackState) new ivd(totalBytes, packStates).b.values().iterator().next();
            if (assetPackState == null) {
                add.g.b("onGetSessionStates: Bundle contained no pack.", new Object[0]);
                // Moves on to the next bundle without adding anything.
                continue;
            }
            int status = assetPackState.d();
            if (status == 1 || status == 7 || status == 2 || status == 3) {
                arrayList2.add(assetPackState.c());
            }
        }
        // Called once with all collected values, even when none were collected.
        this.a.b(arrayList2);
    }
}
