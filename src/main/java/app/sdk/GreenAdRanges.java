package app.sdk;

import kotlin.ranges.IntRange;

/**
 * The green autopilot switch's frames: on, then off. Its animation has the standard switch's frames
 * (AdRanges).
 */
public final class GreenAdRanges {
    public static final IntRange firstRange = AdRanges.firstRange;
    public static final IntRange secondRange = AdRanges.secondRange;
}
