package app.sdk;

public final class AdRanges {
    /**
     * The two ranges abut: the first ends at 184 and the second starts at 185.
     */
    public static final IncomeRange firstRange = new IncomeRange(0, 184, 1);
    public static final IncomeRange secondRange = new IncomeRange(185, 371, 1);
}
