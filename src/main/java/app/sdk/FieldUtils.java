/*
 * Groups several unrelated helpers. Static methods do modular arithmetic on unsigned 160-bit
 * numbers held as five 32-bit words, least significant first. multiply and square build a ten-word
 * product through NatMath and fold it back with reduce and reduceOnce, and subtract corrects a
 * borrow. Other statics check whether a value is of a supported type, map an accounts response to
 * an Account, and test a descriptor for a special property name. The instance methods serve four
 * callback interfaces, and three shared instances are exposed as constants.
 */
package app.sdk;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

import android.os.Binder;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import com.minolia.api.accounts.json.AccountsResponse;
import com.minolia.api.accounts.json.BalanceResponse;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.time.LocalDate;
import java.time.LocalDateTime;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.concurrent.Executors;

public final class FieldUtils implements ComponentFactoryCallback, RemoteValueReader, Continuation, ValueProvider8 {
    /**
     * isSupportedValue checks these in order with Class.isInstance, so a value matching any one of
     * them is accepted.
     */
    public static final Class[] SUPPORTED_TYPES = {Serializable.class, Parcelable.class, String.class, SparseArray.class, Binder.class, Size.class, SizeF.class};
    public static final int[] SIGNS_A = {Integer.MAX_VALUE, -1, -1, -1, -1};
    public static final int[] SIGNS_B = {1, 1073741825, 0, 0, 0, -2, -2, -1, -1, -1};
    public static final int[] SIGNS_C = {-1, -1073741826, -1, -1, -1, 1, 1};
    public static final FieldUtils INSTANCE = new FieldUtils();
    public static final FieldUtils CONTINUATION = new FieldUtils();
    public static final FieldUtils EXECUTOR_PROVIDER = new FieldUtils();

    // Folds the upper five words of a ten-word product back into the lower five, modulo SIGNS_A.
    public static void reduce(int[] iArr, int[] iArr2) {
        long x5 = iArr[5] & 0xffffffffL;
        long x6 = iArr[6] & 0xffffffffL;
        long x7 = iArr[7] & 0xffffffffL;
        long x8 = iArr[8] & 0xffffffffL;
        long x9 = iArr[9] & 0xffffffffL;
        // Each upper word x at index 5+k is added into word k as x + (x << 31), that is, x times
        // 2^31 + 1. The long holds that sum plus the carry from the word below, and its top 32
        // bits become the next carry.
        long j10 = (iArr[0] & 0xffffffffL) + x5 + (x5 << 31);
        iArr2[0] = (int) j10;
        long j11 = (iArr[1] & 0xffffffffL) + x6 + (x6 << 31) + (j10 >>> 32);
        iArr2[1] = (int) j11;
        long j12 = (iArr[2] & 0xffffffffL) + x7 + (x7 << 31) + (j11 >>> 32);
        iArr2[2] = (int) j12;
        long j13 = (iArr[3] & 0xffffffffL) + x8 + (x8 << 31) + (j12 >>> 32);
        iArr2[3] = (int) j13;
        long j14 = (iArr[4] & 0xffffffffL) + x9 + (x9 << 31) + (j13 >>> 32);
        iArr2[4] = (int) j14;
        // The carry out of word 4 is passed to reduceOnce to be folded in again.
        reduceOnce(iArr2, (int) (j14 >>> 32));
    }

    /**
     * i is the carry above word 4. It is folded into words 0 and 1 as i × 0x80000001, the same
     * 2^31 + 1 factor that reduce uses. A carry past word 1 is pushed upward by
     * PermissionHelper.incrementAt from word 2. If that reports a carry out of the top, 0x80000001
     * (the int -2147483647) is added again through addWordTo.
     */
    public static void reduceOnce(int[] iArr, int i) {
        if (i != 0) {
            long j2 = (i & 0xffffffffL) * 0x80000001L + (iArr[0] & 0xffffffffL);
            iArr[0] = (int) j2;
            long j3 = (j2 >>> 32) + (iArr[1] & 0xffffffffL);
            iArr[1] = (int) j3;
            if ((j3 >>> 32) != 0 && PermissionHelper.incrementAt(5, 2, iArr) != 0) {
                PermissionHelper.addWordTo(5, -2147483647, iArr);
                return;
            }
        }
        // Also reached when i is 0. The top word of SIGNS_A is already -1, so a value can be at
        // least SIGNS_A only if its own top word is all ones. That cheap check guards the full
        // comparison, which leads to adding the same constant again.
        if (iArr[4] == -1 && NatMath.isGreaterOrEqual(iArr, SIGNS_A)) {
            PermissionHelper.addWordTo(5, -2147483647, iArr);
        }
    }

    /**
     * A snapshot state is accepted only with one of the three listed equality policies and a value
     * that is null or itself supported, checked recursively. For example, a state holding a String
     * passes. Serializable lambdas are rejected before the type list, so Serializable cannot admit
     * them. A top-level null matches no type and gives false.
     */
    public static boolean isSupportedValue(Object obj) {
        if (obj instanceof SnapshotMutableState) {
            SnapshotMutableState state = (SnapshotMutableState) obj;
            if (state.getPolicy() == StructuralEqualityPolicy.INSTANCE || state.getPolicy() == NeverEqualPolicy.INSTANCE || state.getPolicy() == ReferentialEqualityPolicy.INSTANCE) {
                Object value = state.getValue();
                return value == null || isSupportedValue(value);
            }
            return false;
        } else if (obj instanceof LambdaFunction && obj instanceof Serializable) {
            return false;
        } else {
            for (Class type : SUPPORTED_TYPES) {
                if (type.isInstance(obj)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Needs exactly one institution whose id equals response.institutionId: none throws
     * NoSuchElementException and two throw IllegalArgumentException. The display name falls back
     * from nickname to name to the institution's name. Bank details exist only when both bankCode
     * and accountNumber are present, and a missing or unknown type becomes UNKNOWN.
     */
    public static Account mapAccount(AccountsResponse response, List userInstitutions, AppCurrency currency) {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(userInstitutions, "userInstitutions");
        Intrinsics.checkNotNullParameter(currency, "currency");
        UserInstitution institution = null;
        boolean found = false;
        for (Object candidate : userInstitutions) {
            if (Intrinsics.areEqual(((UserInstitution) candidate).getId(), response.institutionId)) {
                if (found) {
                    throw new IllegalArgumentException("Collection contains more than one matching element.");
                }
                institution = (UserInstitution) candidate;
                found = true;
            }
        }
        if (!found) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        AccountId accountId = new AccountId(response.id);
        String displayName = response.nickname;
        if (displayName == null) {
            displayName = response.name;
            if (displayName == null) {
                displayName = institution.getName();
            }
        }
        String formattedName = NameFormatter.format(displayName);
        BalanceResponse balanceResponse = response.balance;
        AccountBalance balance = new AccountBalance(MoneyUtils.toMoney(currency, balanceResponse.current), MoneyUtils.toMoney(currency, balanceResponse.available));
        String bankCode = response.bankCode;
        String accountNumber;
        BankDetails bankDetails;
        if (bankCode != null && (accountNumber = response.accountNumber) != null) {
            bankDetails = new BankDetails(bankCode, accountNumber);
        } else {
            bankDetails = null;
        }
        AccountCategory category = AccountMappers.toCategory(response.category);
        AccountType accountType = AccountType.UNKNOWN;
        if (response.type != null) {
            switch (response.type) {
                case "term-deposit":
                    accountType = AccountType.TERM_DEPOSIT;
                    break;
                case "foreign":
                    accountType = AccountType.FOREIGN;
                    break;
                case "credit-card":
                    accountType = AccountType.CREDIT_CARD;
                    break;
                case "mortgage":
                    accountType = AccountType.MORTGAGE;
                    break;
                case "loan":
                    accountType = AccountType.LOAN;
                    break;
                case "insurance":
                    accountType = AccountType.INSURANCE;
                    break;
                case "checking":
                    accountType = AccountType.CHECKING;
                    break;
                case "savings":
                    accountType = AccountType.SAVINGS;
                    break;
                case "investment":
                    accountType = AccountType.INVESTMENT;
                    break;
                case "transaction":
                    accountType = AccountType.TRANSACTION;
                    break;
                default:
                    accountType = AccountType.UNKNOWN;
                    break;
            }
        }
        String statusResponse = response.status;
        AccountStatus status;
        // Unlike type, status has no fallback. Case is ignored, so "Active" gives ACTIVE, but any
        // other text throws IllegalStateException and a null status throws NullPointerException at
        // toLowerCase.
        switch (statusResponse.toLowerCase(Locale.ROOT)) {
            case "suspended":
                status = AccountStatus.SUSPENDED;
                break;
            case "active":
                status = AccountStatus.ACTIVE;
                break;
            case "pending":
                status = AccountStatus.PENDING;
                break;
            case "canceled":
                status = AccountStatus.CANCELED;
                break;
            case "lost":
                status = AccountStatus.LOST;
                break;
            case "disabled":
                status = AccountStatus.DISABLED;
                break;
            case "delinquent":
                status = AccountStatus.DELINQUENT;
                break;
            default:
                throw new IllegalStateException("Unknown status response: ".concat(statusResponse));
        }
        boolean visible = !response.hidden;
        // Dates are optional: a null string gives a null date without calling the parser.
        LocalDate date = response.date != null ? DateParsing.parseDate(response.date) : null;
        LocalDateTime updatedAt = response.updatedAt != null ? DateParsing.parseDateTime(response.updatedAt) : null;
        return new Account(accountId, formattedName, institution, balance, bankDetails, category, accountType, status, visible, date, updatedAt);
    }

    /**
     * Requires a listed short name. It then succeeds if the fully qualified name is listed and the
     * member has no value parameters. Otherwise only a built-in member can still qualify, through
     * a recursive check of its overridden descriptors.
     */
    public static boolean hasSpecialPropertyName(CallableMemberDescriptor callableMemberDescriptor) {
        Intrinsics.checkNotNullParameter(callableMemberDescriptor, "callableMemberDescriptor");
        if (!SpecialPropertyNames.SHORT_NAMES.contains(callableMemberDescriptor.getName())) {
            return false;
        }
        if (CollectionUtils.contains(SpecialPropertyNames.FQ_NAMES, DescriptorUtils.fqNameOrNull(callableMemberDescriptor)) && callableMemberDescriptor.getValueParameters().isEmpty()) {
            return true;
        }
        if (!BuiltIns.isBuiltIn(callableMemberDescriptor)) {
            return false;
        }
        Collection overriddenDescriptors = callableMemberDescriptor.getOverriddenDescriptors();
        Intrinsics.checkNotNullExpressionValue(overriddenDescriptors, "overriddenDescriptors");
        // Inherits the special name from any overridden built-in descriptor.
        for (Object overridden : overriddenDescriptors) {
            CallableMemberDescriptor descriptor = (CallableMemberDescriptor) overridden;
            Intrinsics.checkNotNullExpressionValue(descriptor, "it");
            if (hasSpecialPropertyName(descriptor)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a mask without branching on the value: -1 when all five words are zero, else 0. For
     * an OR of 0, (0 - 1) >> 31 is -1. For any nonzero OR, (i >>> 1) | (i & 1) lies between 1 and
     * 2^31 - 1, so subtracting 1 stays non-negative and the shift gives 0.
     */
    public static int isZero(int[] iArr) {
        int i = 0;
        for (int i2 = 0; i2 < 5; i2++) {
            i |= iArr[i2];
        }
        return (((i >>> 1) | (i & 1)) - 1) >> 31;
    }

    /**
     * A ten-word scratch array is needed because the product of two five-word values can take 320
     * bits.
     */
    public static void multiply(int[] iArr, int[] iArr2, int[] iArr3) {
        int[] iArr4 = new int[10];
        NatMath.multiply(iArr, iArr2, iArr4);
        reduce(iArr4, iArr3);
    }

    public static void square(int[] iArr, int[] iArr2) {
        int[] iArr3 = new int[10];
        NatMath.square(iArr, iArr3);
        reduce(iArr3, iArr2);
    }

    /**
     * Squares i times in a row, so i = 3 turns x into x^8. The first square reads iArr and later
     * ones read the previous result in iArr2. Any i below 1 still does one squaring.
     */
    public static void squareN(int[] iArr, int[] iArr2, int i) {
        int[] iArr3 = new int[10];
        NatMath.square(iArr, iArr3);
        while (true) {
            reduce(iArr3, iArr2);
            i--;
            if (i > 0) {
                NatMath.square(iArr2, iArr3);
            } else {
                return;
            }
        }
    }

    /**
     * A borrow from NatMath.subtract means the difference wrapped past zero. 0x80000001 is then
     * taken from word 0, and any further borrow goes to PermissionHelper.decrementAt from word 1.
     */
    public static void subtract(int[] iArr, int[] iArr2, int[] iArr3) {
        if (NatMath.subtract(iArr, iArr2, iArr3) != 0) {
            long j = (iArr3[0] & 0xffffffffL) - 0x80000001L;
            iArr3[0] = (int) j;
            if ((j >> 32) != 0) {
                PermissionHelper.decrementAt(5, 1, iArr3);
            }
        }
    }

    @Override // app.sdk.ComponentFactoryCallback
    public Object getComponents(ComponentLookup componentLookup) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(componentLookup);
    }

    @Override // app.sdk.RemoteValueReader
    public Object getSerializedValue(RemoteAdService remoteAdService) throws RemoteException {
        return remoteAdService.getRemoteValue();
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // Turns a finished task into its success flag as a Boolean, so a failed task gives false
        // rather than an exception.
        return Boolean.valueOf(task.isSuccessful());
    }

    @Override // app.sdk.ValueProvider8
    public Object getInstance() {
        // Each call makes a new single-thread executor with DefaultThreadFactory, so every call
        // returns a distinct executor.
        Object executor = Executors.newSingleThreadExecutor(DefaultThreadFactory.INSTANCE);
        Objects.requireNonNull(executor);
        return executor;
    }
}
