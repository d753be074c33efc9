/*
 * Holds one goal: a required id, an optional heading, amount, date and percentage, and an int
 * order. Equality and hashing use all six fields, while compareTo looks only at order, so two
 * unequal goals can still compare as 0.
 */
package app.sdk;

import java.time.LocalDateTime;
import kotlin.jvm.internal.Intrinsics;

public final class JarGoal implements Comparable {
    public final String goalId;
    public final String heading;
    public final CurrencyAmount amount;
    public final LocalDateTime date;
    public final int order;
    public final Float percentage;

    @Override
    public final int compareTo(Object obj) {
        // Sorting is ascending by order: a goal with order 1 compared with one with order 3
        // returns a negative value. A null argument is rejected by the check below.
        JarGoal jarGoal = (JarGoal) obj;
        Intrinsics.checkParameterIsNotNull(jarGoal, "other");
        return Intrinsics.compare(this.order, jarGoal.order);
    }

    @Override
    public final int hashCode() {
        // Fields are combined in declaration order with the multiplier 31. A null heading, amount,
        // date or percentage adds 0, and order adds its int value directly.
        int hashCode = this.goalId.hashCode() * 31;
        String str = this.heading;
        int i = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        CurrencyAmount currencyAmount = this.amount;
        int i2 = (i + (currencyAmount == null ? 0 : currencyAmount.hashCode())) * 31;
        LocalDateTime localDateTime = this.date;
        int i3 = ((i2 + (localDateTime == null ? 0 : localDateTime.hashCode())) * 31 + this.order) * 31;
        Float f = this.percentage;
        return i3 + (f != null ? f.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "JarGoal(id=" + this.goalId + ", heading=" + this.heading + ", amount=" + this.amount + ", date=" + this.date + ", order=" + this.order + ", percentage=" + this.percentage + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once. Otherwise every field must match, and a null field
        // matches only null.
        if (this != obj) {
            if (!(obj instanceof JarGoal)) {
                return false;
            }
            JarGoal jarGoal = (JarGoal) obj;
            if (!Intrinsics.areEqual(this.goalId, jarGoal.goalId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.heading, jarGoal.heading)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.amount, jarGoal.amount)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.date, jarGoal.date)) {
                return false;
            }
            if (this.order != jarGoal.order) {
                return false;
            }
            if (!Intrinsics.areEqual(this.percentage, jarGoal.percentage)) {
                return false;
            }
        }
        return true;
    }

    public JarGoal(String id, String heading, CurrencyAmount currencyAmount, LocalDateTime localDateTime, int order, Float percentage) {
        // Only id must be non-null. Every other reference field may be null, and hashCode, equals
        // and toString all accept that.
        Intrinsics.checkParameterIsNotNull(id, "id");
        this.goalId = id;
        this.heading = heading;
        this.amount = currencyAmount;
        this.date = localDateTime;
        this.order = order;
        this.percentage = percentage;
    }
}
