/*
 * Wraps a single Boolean, Number or String JSON value. Numbers compare as longs when both sides
 * are integral and as doubles otherwise, and hashCode follows the same split. String values are
 * turned into numbers on demand through wi6.
 */
package app.sdk;

import java.io.Serializable;
import java.math.BigInteger;

public final class JsonPrimitive extends or5 {
    public final Serializable value;

    public JsonPrimitive(Boolean bool) {
        // getClass() throws NullPointerException on null, so a null value never gets stored
        // through any constructor.
        bool.getClass();
        this.value = bool;
    }

    public JsonPrimitive(Number number) {
        number.getClass();
        this.value = number;
    }

    public JsonPrimitive(String str) {
        str.getClass();
        this.value = str;
    }

    /**
     * BigInteger, Long, Integer, Short and Byte count as integral. Floating types, BigDecimal and
     * any String return false.
     */
    public static boolean isIntegral(JsonPrimitive jsonPrimitive) {
        Serializable obj = jsonPrimitive.value;
        if (!(obj instanceof Number)) {
            return false;
        }
        Number number = (Number) obj;
        if (!(number instanceof BigInteger) && !(number instanceof Long) && !(number instanceof Integer) && !(number instanceof Short) && !(number instanceof Byte)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        boolean z2 = true;
        if (this == obj) {
            return true;
        }
        if (obj != null && JsonPrimitive.class == obj.getClass()) {
            JsonPrimitive jsonPrimitive = (JsonPrimitive) obj;
            Serializable serializable = this.value;
            Serializable serializable2 = jsonPrimitive.value;
            if (serializable == null) {
                Serializable serializable3 = serializable2;
                if (serializable3 != null) {
                    z = false;
                } else {
                    z = true;
                }
                return z;
            } else if (isIntegral(this) && isIntegral(jsonPrimitive)) {
                // Integer 5 and Long 5 are equal here, because both widen to the long 5.
                if (getAsNumber().longValue() != jsonPrimitive.getAsNumber().longValue()) {
                    z2 = false;
                }
                return z2;
            } else if (!(serializable instanceof Number) || !(serializable2 instanceof Number)) {
                // A String compared with a Number ends here, and String.equals returns false for
                // that pair.
                return serializable.equals(serializable2);
            } else {
                double doubleValue = getAsNumber().doubleValue();
                double doubleValue2 = jsonPrimitive.getAsNumber().doubleValue();
                // NaN is treated as equal to NaN, unlike primitive double comparison.
                if (!(doubleValue == doubleValue2 || (Double.isNaN(doubleValue) && Double.isNaN(doubleValue2)))) {
                    z2 = false;
                }
                return z2;
            }
        }
        return false;
    }

    @Override
    public final String f() {
        Serializable serializable = this.value;
        if (serializable instanceof Number) {
            return getAsNumber().toString();
        }
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).toString();
        }
        return (String) serializable;
    }

    public final boolean getAsBoolean() {
        Serializable serializable = this.value;
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).booleanValue();
        }
        // Non-Boolean values are parsed from their text form, so the string "TRUE" gives true and
        // any number gives false.
        return Boolean.parseBoolean(f());
    }

    @Override
    public final int hashCode() {
        long doubleToLongBits;
        Serializable serializable = this.value;
        if (serializable == null) {
            return 31;
        }
        if (isIntegral(this)) {
            doubleToLongBits = getAsNumber().longValue();
        } else if (!(serializable instanceof Number)) {
            return serializable.hashCode();
        } else {
            doubleToLongBits = Double.doubleToLongBits(getAsNumber().doubleValue());
        }
        // Folds the 64-bit value into an int by XORing its high and low halves, so an integral 5
        // hashes to 5.
        return (int) ((doubleToLongBits >>> 32) ^ doubleToLongBits);
    }

    public final Number getAsNumber() {
        Serializable serializable = this.value;
        if (serializable instanceof String) {
            // A String value is wrapped in wi6 rather than returned directly, so it can be read as
            // a number.
            return new wi6((String) serializable);
        }
        return (Number) serializable;
    }
}
