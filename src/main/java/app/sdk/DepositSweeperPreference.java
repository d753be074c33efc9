/*
 * Models a deposit sweep preference in two forms. The local form holds only a jar and a
 * percentage. The persisted form also carries a preference id and a group, and its jar may be
 * null. Both are value types whose equality and hashing cover every field. Ordering across either
 * form goes through PreferenceSorting.sortKey, and the resulting Float keys are compared in
 * natural order.
 */
package app.sdk;


import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public abstract class DepositSweeperPreference implements Comparable {
    /**
     * Natural Float ordering, so a lower sort key comes first; the one comparator is shared by
     * every instance.
     */
    public static final Comparator<Float> comparator = Comparator.naturalOrder();

    @Override
    public final int compareTo(Object obj) {
        DepositSweeperPreference depositSweeperPreference = (DepositSweeperPreference) obj;
        // The cast runs first, so a non-preference argument fails with ClassCastException, while a
        // null passes the cast and is rejected here.
        Intrinsics.checkNotNullParameter(depositSweeperPreference, "other");
        return comparator.compare(PreferenceSorting.sortKey(this), PreferenceSorting.sortKey(depositSweeperPreference));
    }

    public static final class Local extends DepositSweeperPreference {
        public final Jar jar;
        public final float percentage;

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Local)) {
                return false;
            }
            Local local = (Local) obj;
            if (!Intrinsics.areEqual(this.jar, local.jar)) {
                return false;
            }
            // Float.compare treats NaN as equal to itself and tells 0.0f and -0.0f apart, which a
            // plain == would not.
            if (Float.compare(this.percentage, local.percentage) != 0) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The jar is never null by construction, so it is hashed without a guard and combined
            // with the percentage's bit pattern using the usual 31 multiplier.
            return Float.floatToIntBits(this.percentage) + (((this.jar.hashCode()) * 31) + 0);
        }

        public Local(Jar jar, float f) {
            super();
            // A non-null jar is required because equals and hashCode on this form rely on it.
            Intrinsics.checkNotNullParameter(jar, "jar");
            this.jar = jar;
            this.percentage = f;
        }

        @Override
        public final String toString() {
            StringBuilder x = new StringBuilder("LocalDepositSweeperPreference(jar=");
            x.append(this.jar);
            x.append(", percentage=");
            return StringBuilders.appendAndClose(x, this.percentage, ')');
        }
    }

    public static final class Persisted extends DepositSweeperPreference {
        public final PreferenceRequest depositSweepGroup;
        public final Jar jar;
        public final String preferenceId;
        public final float percentage;

        public Persisted(String str, float f, PreferenceRequest preferenceRequest, Jar jar) {
            super();
            // Only the id is checked; the group and the jar may be null, and equals and hashCode
            // both allow for that.
            Intrinsics.checkNotNullParameter(str, "preferenceId");
            this.preferenceId = str;
            this.percentage = f;
            this.depositSweepGroup = preferenceRequest;
            this.jar = jar;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Persisted)) {
                return false;
            }
            Persisted persisted = (Persisted) obj;
            if (!Intrinsics.areEqual(this.preferenceId, persisted.preferenceId)) {
                return false;
            }
            if (Float.compare(this.percentage, persisted.percentage) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.depositSweepGroup, persisted.depositSweepGroup)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.jar, persisted.jar)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int a = HashCombiner.combine(this.percentage, ((this.preferenceId.hashCode()) * 31) + 0, 31);
            PreferenceRequest preferenceRequest = this.depositSweepGroup;
            // A null group or a null jar contributes 0, which keeps the hash in line with equals,
            // where two nulls are equal.
            return (this.jar == null ? 0 : this.jar.hashCode()) + ((a + (preferenceRequest == null ? 0 : preferenceRequest.hashCode())) * 31);
        }

        @Override
        public final String toString() {
            StringBuilder x = new StringBuilder("PersistedDepositSweeperPreference(preferenceId=");
            x.append(this.preferenceId);
            x.append(", percentage=");
            x.append(this.percentage);
            x.append(", depositSweepGroup=");
            x.append(this.depositSweepGroup);
            x.append(", jar=");
            x.append(this.jar);
            x.append(')');
            return x.toString();
        }
    }
}
