/*
 * Puts the held list into a Bundle under "ad_types". apply casts its argument to Bundle, so any
 * other type throws ClassCastException.
 */
package app.sdk;

import android.os.Bundle;

import java.util.ArrayList;

public final class AdTypesBundleWriter implements JsonEnricher {

    public final ArrayList adTypes;

    public AdTypesBundleWriter(ArrayList arrayList) {
        this.adTypes = arrayList;
    }

    @Override
    public final void apply(Object bundle) {
        ((Bundle) bundle).putStringArrayList("ad_types", this.adTypes);
    }
}
