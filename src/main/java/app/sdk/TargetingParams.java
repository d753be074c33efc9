/*
 * Holds targeting values and exposes them through the oc7 getters a to g. The constructor also
 * sorts the extra values list into two collections: well-formed "custom:key:true" and
 * "custom:key:false" entries go into customFlags keyed by key, other custom entries are dropped,
 * and non-custom entries go into customValues. The consent object and both collections have no
 * getter in this class.
 */
package app.sdk;

import android.location.Location;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class TargetingParams implements oc7 {
    public final Date birthDate;
    public final int gender;
    public final Set<String> keywords;
    public final Location location;
    public final boolean consentGiven;
    public final int birthYear;
    public final zpd consent;
    public final boolean personalized;
    public final ArrayList customValues;
    public final HashMap customFlags;

    /**
     * Keywords are kept by reference. A null values list leaves both collections empty.
     */
    public TargetingParams(Date birthDate, int gender, HashSet keywords, Location location, boolean consentGiven, int birthYear, zpd consent, ArrayList values, boolean personalized) {
        this.birthDate = birthDate;
        this.gender = gender;
        this.keywords = keywords;
        this.location = location;
        this.consentGiven = consentGiven;
        this.birthYear = birthYear;
        this.consent = consent;
        this.personalized = personalized;
        this.customValues = new ArrayList<>();
        this.customFlags = new HashMap<>();
        if (values != null) {
            Iterator it = values.iterator();
            while (it.hasNext()) {
                // The cast throws ClassCastException on a non-String element.
                String flag = (String) it.next();
                // Entries of the form "custom:<key>:true|false" become flags, the rest are kept as values.
                if (flag.startsWith("custom:")) {
                    // A limit of 3 keeps later colons inside the third part. For example,
                    // "custom:a:b:true" splits into "custom", "a" and "b:true", which is neither
                    // "true" nor "false" and is ignored.
                    String[] split = flag.split(":", 3);
                    // An entry such as "custom:x" splits into only two parts and is dropped.
                    if (split.length == 3) {
                        if ("true".equals(split[2])) {
                            // The comparison is case-sensitive, so "TRUE" is dropped; for a
                            // repeated key, the last valid flag wins.
                            this.customFlags.put(split[1], Boolean.TRUE);
                        } else if ("false".equals(split[2])) {
                            this.customFlags.put(split[1], Boolean.FALSE);
                        }
                    }
                } else {
                    // Non-custom entries are kept in order, duplicates included.
                    this.customValues.add(flag);
                }
            }
        }
    }

    @Override
    public final Location a() {
        return this.location;
    }

    @Override
    public final int b() {
        return this.birthYear;
    }

    @Override
    @Deprecated
    public final boolean c() {
        return this.personalized;
    }

    @Override
    @Deprecated
    public final Date d() {
        return this.birthDate;
    }

    @Override
    public final boolean e() {
        return this.consentGiven;
    }

    @Override
    @Deprecated
    public final int f() {
        return this.gender;
    }

    @Override
    public final Set<String> g() {
        return this.keywords;
    }
}
