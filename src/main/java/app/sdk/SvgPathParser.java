/*
 * Parses SVG path data into PathSegment entries. The text is cut at each command letter, each
 * piece is trimmed, and the floats after its letter are handed with the letter to a fresh
 * PathBuilder, whose segments list is returned. Commands are any ASCII letter except e and E,
 * which stay inside numbers as exponents. Null input returns EmptyDocuments.EMPTY without building
 * anything.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SvgPathParser {
    public static final int $stable;

    static {
        $stable = 0;
        int baseline = StabilityFlags.baseline;
    }

    // Splits path data into command segments and parses each segment's numeric arguments.
    public static List<PathSegment> parsePathData(String pathData) {
        List list;
        if (pathData == null) {
            list = EmptyDocuments.EMPTY;
            return list;
        }
        PathBuilder pathBuilder = new PathBuilder();
        ArrayList segments = pathBuilder.segments;
        // Cleared before parsing so the returned list holds only this call's segments.
        segments.clear();
        int pathLength = pathData.length();
        int segmentStart = 0;
        // Scanning starts one character past segmentStart, so the command letter that opens the
        // current segment is not taken as its end.
        int index = 1;
        while (index < pathLength) {
            int segmentEnd = index;
            while (segmentEnd < pathData.length()) {
                char ch = pathData.charAt(segmentEnd);
                // '[' and '{' are the characters right after 'Z' and 'z', so these ranges cover
                // exactly the ASCII letters.
                if ((('A' <= ch && ch < '[') || ('a' <= ch && ch < '{')) && ch != 'e' && ch != 'E') {
                    break;
                }
                segmentEnd++;
            }
            String rawSegment = pathData.substring(segmentStart, segmentEnd);
            Intrinsics.checkNotNullExpressionValue(rawSegment, "this as java.lang.String…ing(startIndex, endIndex)");
            int trimEnd = rawSegment.length() - 1;
            int trimStart = 0;
            boolean startTrimmed = false;
            while (trimStart <= trimEnd) {
                // Characters with code 32 or below count as whitespace, so spaces, tabs and line
                // breaks are trimmed from both ends.
                boolean isWhitespace = Intrinsics.compare((int) rawSegment.charAt(!startTrimmed ? trimStart : trimEnd), 32) <= 0;
                if (!startTrimmed) {
                    if (!isWhitespace) {
                        startTrimmed = true;
                    } else {
                        trimStart++;
                    }
                } else if (!isWhitespace) {
                    break;
                } else {
                    trimEnd--;
                }
            }
            String segment = rawSegment.subSequence(trimStart, trimEnd + 1).toString();
            if (segment.length() > 0) {
                float[] args = null;
                // Close commands z and Z carry no numbers and get an empty argument array.
                if (segment.charAt(0) != 'z' && segment.charAt(0) != 'Z') {
                    int capacity = segment.length();
                    // Each number takes at least one character, so the segment length bounds the
                    // count; the array is later copied down to count entries.
                    float[] buffer = new float[capacity];
                    int segmentLength = segment.length();
                    int numberStart = 1;
                    int count = 0;
                    while (numberStart < segmentLength) {
                        boolean afterExponent = false;
                        boolean keepDelimiter = false;
                        boolean seenDot = false;
                        int cursor = numberStart;
                        while (true) {
                            if (cursor >= segment.length()) {
                                break;
                            }
                            char numberChar = segment.charAt(cursor);
                            // A space or comma ends a number and is consumed. A '-' that is not at
                            // the start and not right after e/E, or a second '.', also ends it but
                            // stays as the first character of the next number. Example:
                            // "M10-5.5.5" yields 10, -5.5 and 0.5; "L1e-3,2" yields 0.001 and 2.
                            if (!(numberChar == ' ' || numberChar == ',')) {
                                if (numberChar == '-') {
                                    if (cursor != numberStart) {
                                        if (!afterExponent) {
                                            keepDelimiter = true;
                                            break;
                                        }
                                        afterExponent = false;
                                    } else {
                                        afterExponent = false;
                                    }
                                } else if (numberChar != '.') {
                                    afterExponent = numberChar == 'e' || numberChar == 'E';
                                } else if (!seenDot) {
                                    seenDot = true;
                                    afterExponent = false;
                                } else {
                                    keepDelimiter = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                            cursor++;
                        }
                        int numberEnd = cursor;
                        // Empty runs, such as from repeated delimiters, add no argument.
                        if (numberStart < numberEnd) {
                            String number = segment.substring(numberStart, numberEnd);
                            Intrinsics.checkNotNullExpressionValue(number, "this as java.lang.String…ing(startIndex, endIndex)");
                            int nextCount = count + 1;
                            buffer[count] = Float.parseFloat(number);
                            count = nextCount;
                        }
                        if (keepDelimiter) {
                            numberStart = numberEnd;
                        } else {
                            numberStart = numberEnd + 1;
                        }
                    }
                    if (count < 0) {
                        throw new IllegalArgumentException();
                    } else if (capacity < 0) {
                        throw new IndexOutOfBoundsException();
                    } else {
                        int min = Math.min(count, capacity);
                        args = new float[count];
                        System.arraycopy(buffer, 0, args, 0, min);
                    }
                } else {
                    args = new float[0];
                }
                pathBuilder.add(segment.charAt(0), args);
            }
            // The next segment starts at the command letter just found, and its scan resumes one
            // past it.
            index = segmentEnd + 1;
            segmentStart = segmentEnd;
        }
        // Adds a command letter that is the last character, e.g. the Z in "M0 0Z", which the loop
        // stops before reaching. When the loop ran to the end, segmentStart equals the length and
        // this is skipped; empty input yields no segments.
        if (index - segmentStart == 1 && segmentStart < pathData.length()) {
            pathBuilder.add(pathData.charAt(segmentStart), new float[0]);
        }
        list = segments;
        return list;
    }
}
