/*
 * Immutable flags for a definition: whether it is created at start and whether it overrides, with
 * isExtraDefinition always false. The constructor takes a mask in which a set bit replaces the
 * matching argument with false. equals, hashCode and toString cover all three flags.
 */
package app.sdk;

public final class Options2 {
    public final boolean isExtraDefinition;
    public final boolean override;
    public final boolean isCreatedAtStart;

    public Options2(boolean isCreatedAtStart, boolean override, int mask) {
        // Bit 1 resets isCreatedAtStart and bit 2 resets override, while bit 4 is not read; for
        // example, Options2(true, true, 2) keeps isCreatedAtStart true and makes override false.
        if ((mask & 1) != 0) {
            isCreatedAtStart = false;
        }
        if ((mask & 2) != 0) {
            override = false;
        }
        this.isCreatedAtStart = isCreatedAtStart;
        this.override = override;
        this.isExtraDefinition = false;
    }

    public Options2() {
        // Mask 7 resets both flags, so the no-argument instance has all three fields false.
        this(false, false, 7);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Options2)) {
            return false;
        }
        Options2 options = (Options2) other;
        return this.isCreatedAtStart == options.isCreatedAtStart && this.override == options.override && this.isExtraDefinition == options.isExtraDefinition;
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier hash over the three flags, so all true would give (1*31+1)*31+1 =
        // 993.
        int iHashCode = this.isCreatedAtStart ? 1 : 0;
        int i = iHashCode * 31;
        int i2 = this.override ? 1 : 0;
        int i3 = (i + i2) * 31;
        return i3 + (this.isExtraDefinition ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Options(isCreatedAtStart=");
        sb.append(this.isCreatedAtStart);
        sb.append(", override=");
        sb.append(this.override);
        sb.append(", isExtraDefinition=");
        return StringUtils2.finish(sb, this.isExtraDefinition, ')');
    }
}
