/*
 * Holds three stateless static converters. parseBillStatus turns an exact lowercase status word
 * into a BillStatus, and occupationName turns an Occupation into an uppercase code chosen by the
 * constant's ordinal. parseCertificate decodes bytes into an X509Certificate. The first two throw
 * on input they do not recognize, while parseCertificate returns null for null or empty input.
 */
package app.sdk;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/** The app's own members of the shrinker-merged TypeUtils and its certificate parser; the other library members are in TypeUtilsRest. */
public final class TypeUtils {
    /**
     * Matching is exact and case-sensitive: "cancelled" gives CANCELLED, but "Cancelled",
     * "canceled" or " active" fall through and throw. A null argument is rejected first, in a
     * message that names it "response".
     */
    public static BillStatus parseBillStatus(final String s) {
        Intrinsics.checkNotNullParameter(s, "response");
        switch (s) {
            case "active":
                return BillStatus.ACTIVE;
            case "inactive":
                return BillStatus.INACTIVE;
            case "suggested":
                return BillStatus.SUGGESTED;
            case "cancelled":
                return BillStatus.CANCELLED;
            case "untracked":
                return BillStatus.UNTRACKED;
            case "declined":
                return BillStatus.DECLINED;
            case "deleted":
                return BillStatus.DELETED;
            default:
                break;
        }
        // Only strings that match none of the seven cases reach this line. For example, "paused"
        // throws IllegalStateException with the message "Unknown bill status: paused".
        throw new IllegalStateException("Unknown bill status: ".concat(s).toString());
    }

    /**
     * The code comes from the constant's position, not from its name. For example, ordinal 0 gives
     * "ACCOUNTANT" and ordinal 88 gives "WRITER", and the method never returns null.
     */
    public static String occupationName(final Occupation occupation) {
        Intrinsics.checkNotNullParameter(occupation, "occupation");
        final String s;
        // Because the switch uses ordinal, the mapping follows the declaration order of
        // Occupation. Inserting, removing or reordering a constant there shifts every code after
        // it without any compile error.
        switch (occupation.ordinal()) {
            // Java tests default only after every case has failed, even though it is written
            // first. So only an ordinal outside 0 to 88 reaches it, and that ordinal throws
            // NoWhenBranchMatchedException.
            default: {
                throw new NoWhenBranchMatchedException();
            }
            case 0: {
                s = "ACCOUNTANT";
                break;
            }
            case 1: {
                s = "ACTUARY";
                break;
            }
            case 2: {
                s = "ADJUSTER";
                break;
            }
            case 3: {
                s = "ADMINISTRATOR";
                break;
            }
            case 4: {
                s = "ADVERTISER";
                break;
            }
            case 5: {
                s = "AGENT";
                break;
            }
            // The codes are returned exactly as written, with no formatting step. The short ones,
            // such as this one and those at ordinals 48, 54, 72 and 73, must be matched as exact
            // strings.
            case 6: {
                s = "ATC";
                break;
            }
            case 7: {
                s = "AMBASSADOR";
                break;
            }
            case 8: {
                s = "ANALYST";
                break;
            }
            case 9: {
                s = "APPRAISER";
                break;
            }
            case 10: {
                s = "ARCHITECT";
                break;
            }
            case 11: {
                s = "ARTIST";
                break;
            }
            case 12: {
                s = "ASSISTANT";
                break;
            }
            case 13: {
                s = "ATHLETE";
                break;
            }
            case 14: {
                s = "ATTENDANT";
                break;
            }
            case 15: {
                s = "ATTORNEY";
                break;
            }
            case 16: {
                s = "AUCTIONEER";
                break;
            }
            case 17: {
                s = "AUDITOR";
                break;
            }
            case 18: {
                s = "BARBER";
                break;
            }
            case 19: {
                s = "BROKER";
                break;
            }
            // Multi-word codes use an underscore separator. This one, BUSINESS_OWNER at 21 and
            // CUSTOMER_SERVICE at 34 are the only such codes.
            case 20: {
                s = "BUSINESS_EXEC";
                break;
            }
            case 21: {
                s = "BUSINESS_OWNER";
                break;
            }
            case 22: {
                s = "CAREGIVER";
                break;
            }
            case 23: {
                s = "CARPENTER";
                break;
            }
            case 24: {
                s = "CASHIER";
                break;
            }
            case 25: {
                s = "CHEF";
                break;
            }
            case 26: {
                s = "CHIROPRACTOR";
                break;
            }
            case 27: {
                s = "CIVIL";
                break;
            }
            case 28: {
                s = "CLERGY";
                break;
            }
            case 29: {
                s = "CLERK";
                break;
            }
            case 30: {
                s = "COMPLIANCE";
                break;
            }
            case 31: {
                s = "CONSULTANT";
                break;
            }
            case 32: {
                s = "CONTRACTOR";
                break;
            }
            case 33: {
                s = "COUNSELOR";
                break;
            }
            case 34: {
                s = "CUSTOMER_SERVICE";
                break;
            }
            case 35: {
                s = "DEALER";
                break;
            }
            case 36: {
                s = "DEVELOPER";
                break;
            }
            case 37: {
                s = "DISTRIBUTOR";
                break;
            }
            case 38: {
                s = "DOCTOR";
                break;
            }
            case 39: {
                s = "DRIVER";
                break;
            }
            case 40: {
                s = "ENGINEER";
                break;
            }
            case 41: {
                s = "EXAMINER";
                break;
            }
            case 42: {
                s = "EXTERMINATOR";
                break;
            }
            case 43: {
                s = "FACTORY";
                break;
            }
            case 44: {
                s = "FARMER";
                break;
            }
            case 45: {
                s = "FINANCIAL";
                break;
            }
            case 46: {
                s = "FISHERMAN";
                break;
            }
            case 47: {
                s = "FLIGHT";
                break;
            }
            case 48: {
                s = "HR";
                break;
            }
            case 49: {
                s = "IMPEX";
                break;
            }
            case 50: {
                s = "INSPECTOR";
                break;
            }
            case 51: {
                s = "INTERN";
                break;
            }
            case 52: {
                s = "INVESTMENT";
                break;
            }
            case 53: {
                s = "INVESTOR";
                break;
            }
            case 54: {
                s = "IT";
                break;
            }
            case 55: {
                s = "JANITOR";
                break;
            }
            case 56: {
                s = "JEWELER";
                break;
            }
            case 57: {
                s = "LABORER";
                break;
            }
            case 58: {
                s = "LANDSCAPER";
                break;
            }
            case 59: {
                s = "LENDING";
                break;
            }
            case 60: {
                s = "MANAGER";
                break;
            }
            case 61: {
                s = "MECHANIC";
                break;
            }
            case 62: {
                s = "MILITARY";
                break;
            }
            case 63: {
                s = "MORTICIAN";
                break;
            }
            case 64: {
                s = "NURSE";
                break;
            }
            case 65: {
                s = "NUTRITIONIST";
                break;
            }
            case 66: {
                s = "OFFICE";
                break;
            }
            case 67: {
                s = "PHARMACIST";
                break;
            }
            case 68: {
                s = "PHYSICAL";
                break;
            }
            case 69: {
                s = "PILOT";
                break;
            }
            case 70: {
                s = "POLICE";
                break;
            }
            case 71: {
                s = "POLITICIAN";
                break;
            }
            case 72: {
                s = "PM";
                break;
            }
            case 73: {
                s = "REP";
                break;
            }
            case 74: {
                s = "RESEARCHER";
                break;
            }
            case 75: {
                s = "SAILOR";
                break;
            }
            case 76: {
                s = "SALES";
                break;
            }
            case 77: {
                s = "SCIENTIST";
                break;
            }
            case 78: {
                s = "SEAMSTRESS";
                break;
            }
            case 79: {
                s = "SECURITY";
                break;
            }
            case 80: {
                s = "SOCIAL";
                break;
            }
            case 81: {
                s = "TEACHER";
                break;
            }
            case 82: {
                s = "TECHNICIAN";
                break;
            }
            case 83: {
                s = "TELLER";
                break;
            }
            case 84: {
                s = "TRADESPERSON";
                break;
            }
            case 85: {
                s = "TRAINER";
                break;
            }
            case 86: {
                s = "TRANSPORTER";
                break;
            }
            case 87: {
                s = "UNDERWRITER";
                break;
            }
            // This is the highest ordinal handled. A constant added at the end of Occupation,
            // which would have ordinal 89, would fall to the default branch and throw.
            case 88: {
                s = "WRITER";
                break;
            }
        }
        // Every path that does not throw assigns s exactly once, so the value returned here is
        // always one of the 89 codes.
        return s;
    }

    /**
     * A null or zero-length array returns null instead of throwing, so callers must handle a null
     * certificate. Malformed bytes make generateCertificate throw CertificateException.
     */
    public static X509Certificate parseCertificate(final byte[] array) throws CertificateException {
        if (array != null && array.length != 0) {
            // A new X.509 factory is created on each call. It accepts DER or PEM-encoded input,
            // and only the first certificate in the bytes is decoded.
            final Certificate generateCertificate = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(array));
            // The type check guards the cast. If the result is not an X509Certificate, the
            // exception message reports the type that was actually returned.
            if (generateCertificate instanceof X509Certificate) {
                return (X509Certificate)generateCertificate;
            }
            throw new CertificateException("Not a X.509 certificate: " + generateCertificate.getType());
        }
        return null;
    }
}
