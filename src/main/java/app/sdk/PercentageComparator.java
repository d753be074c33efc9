package app.sdk;

import java.util.Comparator;

/** Orders preference percentages, smallest first. */
public final class PercentageComparator implements Comparator<Float> {

    @Override
    public final int compare(Float first, Float second) {
        return Float.compare(first, second);
    }
}
