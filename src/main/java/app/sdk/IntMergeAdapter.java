package app.sdk;

public final class IntMergeAdapter extends ke {
    /**
     * Narrows ke to Integer values; merger combines two Integers into one.
     */
    public IntMergeAdapter(o54<? super Integer, ? super Integer, Integer> merger) {
        rf5.f(merger, "merger");
        super(merger);
    }
}
