/*
 * Wraps a 64-bit code in a value type that is compared by that code alone and has a readable text
 * form. Class initialization calls makeLong for single codes and KeyGroups.group for codes five at
 * a time, in the order written. It keeps ten of the makeLong results as public constants.
 */
package app.sdk;

/**
 * Represents a key code.
 */
public final class KeyCode {
    /**
     * UNKNOWN is an int literal 0, not a long obtained from makeLong like the other constants.
     */
    public static final int UNKNOWN = 0;

    /**
     * Each KEY_ constant holds what makeLong returns for the number in its name.
     */
    public static final long KEY_4;

    public static final long KEY_19;
    public static final long KEY_20;
    public static final long KEY_21;
    public static final long KEY_22;
    public static final long KEY_23;

    public static final long KEY_61;

    public static final long KEY_66;

    public static final long KEY_111;

    public static final long KEY_160;

    static {
        // Calls whose result is not assigned still run during class initialization, but this class
        // keeps none of their return values.
        ApiHelpers.makeLong(0);
        ApiHelpers.makeLong(1);
        ApiHelpers.makeLong(2);
        ApiHelpers.makeLong(3);
        KEY_4 = ApiHelpers.makeLong(4);

        // Group arguments are not always ascending, as in 280, 281, 282, 283, 5; each call passes
        // exactly five codes in the order written.
        KeyGroups.group(259, 260, 261, 262, 263);
        KeyGroups.group(280, 281, 282, 283, 5);
        ApiHelpers.makeLong(6);

        KEY_19 = ApiHelpers.makeLong(19);
        KEY_20 = ApiHelpers.makeLong(20);
        KEY_21 = ApiHelpers.makeLong(21);
        KEY_22 = ApiHelpers.makeLong(22);
        KEY_23 = ApiHelpers.makeLong(23);

        KeyGroups.group(268, 269, 270, 271, 24);

        KeyGroups.group(25, 26, 27, 28, 7);
        KeyGroups.group(8, 9, 10, 11, 12);
        KeyGroups.group(13, 14, 15, 16, 81);
        KeyGroups.group(69, 17, 70, 18, 29);
        KeyGroups.group(30, 31, 32, 33, 34);
        KeyGroups.group(35, 36, 37, 38, 39);
        KeyGroups.group(40, 41, 42, 43, 44);
        KeyGroups.group(45, 46, 47, 48, 49);
        KeyGroups.group(50, 51, 52, 53, 54);
        KeyGroups.group(55, 56, 57, 58, 59);

        ApiHelpers.makeLong(60);
        KEY_61 = ApiHelpers.makeLong(61);

        ApiHelpers.makeLong(62);
        ApiHelpers.makeLong(63);
        ApiHelpers.makeLong(64);
        ApiHelpers.makeLong(65);
        KEY_66 = ApiHelpers.makeLong(66);

        ApiHelpers.makeLong(67);

        // makeLong(112) runs before makeLong(111); calls keep the written order rather than
        // numeric order.
        ApiHelpers.makeLong(112);
        KEY_111 = ApiHelpers.makeLong(111);

        KeyGroups.group(113, 114, 115, 116, 117);
        KeyGroups.group(118, 119, 120, 121, 122);
        KeyGroups.group(123, 124, 277, 278, 279);

        KeyGroups.group(68, 71, 72, 76, 73);
        KeyGroups.group(74, 75, 77, 78, 79);
        KeyGroups.group(80, 82, 83, 84, 92);
        KeyGroups.group(93, 94, 95, 96, 97);
        KeyGroups.group(98, 99, 100, 101, 102);
        KeyGroups.group(103, 104, 105, 106, 107);
        KeyGroups.group(108, 109, 110, 188, 189);
        KeyGroups.group(190, 191, 192, 193, 194);
        KeyGroups.group(195, 196, 197, 198, 199);
        KeyGroups.group(200, 201, 202, 203, 125);
        KeyGroups.group(131, 132, 133, 134, 135);
        KeyGroups.group(136, 137, 138, 139, 140);
        KeyGroups.group(141, 142, 143, 144, 145);
        KeyGroups.group(146, 147, 148, 149, 150);
        KeyGroups.group(151, 152, 153, 154, 155);

        ApiHelpers.makeLong(156);
        ApiHelpers.makeLong(157);
        ApiHelpers.makeLong(158);
        ApiHelpers.makeLong(159);
        KEY_160 = ApiHelpers.makeLong(160);

        KeyGroups.group(161, 162, 163, 126, 127);
        KeyGroups.group(85, 86, 130, 87, 88);
        KeyGroups.group(89, 90, 128, 222, 129);
        KeyGroups.group(226, 272, 273, 274, 275);
        KeyGroups.group(91, 164, 165, 166, 167);
        KeyGroups.group(168, 169, 170, 171, 172);
        KeyGroups.group(173, 174, 175, 176, 177);
        KeyGroups.group(178, 179, 180, 181, 182);
        KeyGroups.group(183, 184, 185, 186, 187);
        KeyGroups.group(204, 205, 206, 207, 208);
        KeyGroups.group(209, 210, 211, 212, 213);
        KeyGroups.group(214, 215, 216, 217, 218);
        KeyGroups.group(219, 220, 221, 223, 224);
        KeyGroups.group(276, 225, 229, 230, 231);
        KeyGroups.group(232, 233, 234, 235, 236);
        KeyGroups.group(237, 238, 239, 240, 241);
        KeyGroups.group(242, 243, 244, 245, 246);
        KeyGroups.group(247, 248, 249, 250, 251);
        KeyGroups.group(252, 253, 254, 255, 256);
        KeyGroups.group(257, 258, 264, 265, 266);
        KeyGroups.group(267, 284, 285, 286, 287);

        ApiHelpers.makeLong(288);
    }

    /**
     * equals, hashCode and toString all depend only on this value.
     */
    public final long code;

    public KeyCode(long code) { this.code = code; }

    /**
     * Compares raw codes without creating KeyCode objects.
     */
    public static final boolean sameCode(long a, long b) { return a == b; }

    @Override
    public final boolean equals(Object other) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof KeyCode)) return false;
        KeyCode that = (KeyCode) other;
        return code == that.code;
    }

    @Override
    public final int hashCode() { return (int) (code ^ code >>> 32); }

    @Override
    public final String toString() { return "Key code: " + code; }
}
