/*
 * Models a budget target for display in two states. NoTarget carries an amount text and a flag for
 * whether a target can be set. Target carries the amount text, a float percentageRemaining and the
 * left and target amount texts. Both subclasses implement equals, hashCode and toString field by
 * field, so two states with equal values compare equal. CharSequence fields are compared with the
 * equals of their runtime class, so text equality depends on that class.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;


public abstract class BudgetTargetState {
    
    public static final class NoTarget extends BudgetTargetState {
        public final CharSequence amountText;
        public final boolean canSetTarget;

        public NoTarget(CharSequence amountText, boolean canSetTarget) {
            // Only amountText is checked; a null amountText throws at construction.
            Intrinsics.checkNotNullParameter(amountText, "amountText");
            
            this.amountText = amountText;
            this.canSetTarget = canSetTarget;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // instanceof rejects null and any other subclass, so a NoTarget never equals a Target.
            if (!(o instanceof NoTarget)) return false;
            NoTarget that = (NoTarget) o;
            return Intrinsics.areEqual(this.amountText, that.amountText)
                    && this.canSetTarget == that.canSetTarget;
        }

        @Override
        public int hashCode() {
            int result = 0;
            
            // The hash folds each field into a running total with factor 31. For amountText hash h
            // and canSetTarget true: 0*31+h = h, then h*31+1.
            result = result * 31 + (this.amountText == null ? 0 : this.amountText.hashCode());
            result = result * 31 + (this.canSetTarget ? 1 : 0);
            
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("NoTarget(amountText=");
            builder.append(amountText);
            builder.append(", canSetTarget=");
            builder.append(canSetTarget);
            builder.append(')');
            return builder.toString();
        }
    }

    
    /**
     * State with a target, adding the remaining percentage and two further texts to the amount
     * text.
     */
    public static final class Target extends BudgetTargetState {
        public final CharSequence amountText;
        public final float percentageRemaining;
        public final CharSequence amountLeftText;
        public final CharSequence targetAmountText;

        public Target(
        CharSequence amountText,
        float percentageRemaining,
        CharSequence amountLeftText,
        CharSequence targetAmountText) {
            // amountText is required. amountLeftText and targetAmountText may be null, and equals,
            // hashCode and toString all accept null for them.
            Intrinsics.checkNotNullParameter(amountText, "amountText");
            
            this.amountText = amountText;
            this.percentageRemaining = percentageRemaining;
            this.amountLeftText = amountLeftText;
            this.targetAmountText = targetAmountText;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Target)) return false;
            Target that = (Target) o;
            // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f. This
            // matches the floatToIntBits term in hashCode, so equal objects hash alike.
            return Intrinsics.areEqual(this.amountText, that.amountText)
                    && Float.compare(this.percentageRemaining, that.percentageRemaining) == 0
                    && Intrinsics.areEqual(this.amountLeftText, that.amountLeftText)
                    && Intrinsics.areEqual(this.targetAmountText, that.targetAmountText);
        }

        @Override
        public int hashCode() {
            int result = 0;
            
            result = result * 31 + (this.amountText == null ? 0 : this.amountText.hashCode());
            // floatToIntBits adds the float's exact bit pattern, keeping hashCode consistent with
            // the Float.compare test in equals.
            result = result * 31 + Float.floatToIntBits(this.percentageRemaining);
            // amountLeftText and targetAmountText may be null; a null field contributes 0 to the
            // hash.
            result = result * 31 + (this.amountLeftText == null ? 0 : this.amountLeftText.hashCode());
            result = result * 31 + (this.targetAmountText == null ? 0 : this.targetAmountText.hashCode());
            
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Target(amountText=");
            builder.append(amountText);
            builder.append(", percentageRemaining=");
            // The float is printed through Float.toString, so 0.5f appears as 0.5.
            builder.append(percentageRemaining);
            builder.append(", amountLeftText=");
            builder.append(amountLeftText);
            builder.append(", targetAmountText=");
            builder.append(targetAmountText);
            builder.append(')');
            return builder.toString();
        }
    }
}
