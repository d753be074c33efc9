/*
 * Models jars as an abstract base with eight final subclasses, each carrying a different set of
 * extra fields. Every subclass passes id, account id, name, balance and order to the base
 * constructor and also stores them in its own fields of the same names, which its overriding
 * getters return; compareTo reads only through those getters. Each subclass defines value-style
 * equals, hashCode and toString over its own fields, and a few add derived values: a converted
 * crypto balance, lazily built repayment plans, available cash and the first tradable holding.
 */
package app.sdk;

import kotlin.collections.CollectionsKt;
import java.time.LocalDateTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Subclasses override the getters, so logic here that calls getters, such as compareTo, sees
 * subclass values; TradingJar is the one subclass that keeps the inherited getBalance and
 * getOrder.
 */
public abstract class Jar implements Comparable {
    /**
     * These base fields are filled by the constructor; each subclass redeclares same-named fields,
     * so reading jar.name through a Jar-typed reference yields the base copy, not the subclass
     * one.
     */
    public final JarId id;
    public final AccountId accountId;
    public final String name;
    public final int order;
    public final CurrencyAmount balance;

    /**
     * No argument is checked here; subclasses check name, and some check another string, only
     * after this call returns.
     */
    public Jar(final JarId id, final AccountId accountId, final String name, final CurrencyAmount balance, final int order) {
        this.id = id;
        this.accountId = accountId;
        this.name = name;
        this.balance = balance;
        this.order = order;
    }

    /**
     * Every subclass overrides getId, getAccountId and getName with its own final version, so
     * these three base bodies are not reached through any subclass in this file.
     */
    public JarId getId() {
        return this.id;
    }

    public AccountId getAccountId() {
        return this.accountId;
    }

    /**
     * Reached only by TradingJar, which does not override it and so reports the zero amount in
     * Currencies.DEFAULT that its constructor passes up.
     */
    public CurrencyAmount getBalance() {
        return this.balance;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Likewise reached only by TradingJar, which always reports 0 and so sorts among jars of order
     * 0 by name.
     */
    public int getOrder() {
        return this.order;
    }

    // Jars sort by order first, then by name.
    @Override
    public final int compareTo(final Object o) {
        // A non-Jar argument fails this cast with ClassCastException; null passes the cast and is
        // then rejected by the parameter check.
        final Jar jar = (Jar)o;
        Intrinsics.checkNotNullParameter(jar, "other");
        // Intrinsics.compare yields -1, 0 or 1, so order 0 against order 2 gives -1 and the first
        // jar sorts earlier whatever the names.
        final int byOrder = Intrinsics.compare(this.getOrder(), jar.getOrder());
        // Names compare with String.compareTo, which is case-sensitive: with equal order, "Zeta"
        // sorts before "apple" because 'Z' (90) precedes 'a' (97).
        return byOrder == 0 ? this.getName().compareTo(jar.getName()) : byOrder;
    }

    /**
     * Jar with optional account number details; a null accountNumberDetails adds 0 to the hash and
     * prints as null.
     */
    public static final class BillsJar extends Jar
    {
        public final JarId id;
        public final AccountId accountId;
        public final String name;
        public final CurrencyAmount balance;
        public final int order;
        /**
         * Not null-checked; equals, hashCode and toString all accept null here.
         */
        public final AccountNumberDetails accountNumberDetails;
        @Override
        public final JarId getId() {
            return this.id;
        }
        
        @Override
        public final AccountId getAccountId() {
            return this.accountId;
        }
        
        @Override
        public final String getName() {
            return this.name;
        }
        
        @Override
        public final CurrencyAmount getBalance() {
            return this.balance;
        }
        
        @Override
        public final int getOrder() {
            return this.order;
        }
        
        public BillsJar(final JarId id, final AccountId accountId, final String s, final CurrencyAmount currencyAmount, final int n, final AccountNumberDetails accountNumberDetails) {
            // Only name is null-checked. The check runs right after super, so a null name throws
            // before any field of this class is assigned.
            super(id, accountId, s, currencyAmount, n);
            Intrinsics.checkNotNullParameter(s, "name");
            // These subclass fields repeat what super just stored; the getters, equals, hashCode
            // and toString below all read these copies.
            this.id = id;
            this.accountId = accountId;
            this.name = s;
            this.balance = currencyAmount;
            this.order = n;
            this.accountNumberDetails = accountNumberDetails;
        }
        
        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            // The instanceof test is per subclass, so a BillsJar never equals another subclass
            // even when the shared fields match.
            if (!(o instanceof BillsJar)) {
                return false;
            }
            final BillsJar billsJar = (BillsJar)o;
            // order is compared as a primitive; every other field uses areEqual, which treats two
            // nulls as equal and otherwise calls equals.
            return Intrinsics.areEqual(this.id, billsJar.id) && Intrinsics.areEqual(this.accountId, billsJar.accountId) && Intrinsics.areEqual(this.name, billsJar.name) && Intrinsics.areEqual(this.balance, billsJar.balance) && this.order == billsJar.order && Intrinsics.areEqual(this.accountNumberDetails, billsJar.accountNumberDetails);
        }
        
        @Override
        public final int hashCode() {
            // Builds the hash as a 31-multiplier chain, field by field in the same order equals
            // checks them; id and id.value must both be non-null or this throws
            // NullPointerException.
            final int n = this.id.value.hashCode() * 31;
            // HashCombiner.combine and TransportRegistrarFactory.combineHash each take the next
            // field, the running value and 31; how they treat that field is defined in those
            // classes.
            final int n2 = HashCombiner.combine(this.accountId.value, n, 31);
            final int n3 = HashCombiner.combine(this.name, n2, 31);
            // order is added after the balance step and the sum multiplied by 31: if that step
            // returned 100 and order is 2, n4 is 102 * 31 = 3162.
            final int n4 = (TransportRegistrarFactory.combineHash(this.balance, n3, 31) + this.order) * 31;
            final AccountNumberDetails accountNumberDetails = this.accountNumberDetails;
            int hashCode;
            // A null accountNumberDetails contributes 0, so such a jar hashes to n4 itself.
            if (accountNumberDetails == null) {
                hashCode = 0;
            }
            else {
                hashCode = accountNumberDetails.hashCode();
            }
            return n4 + hashCode;
        }
        
        @Override
        public final String toString() {
            // Prints all six fields by name; string concatenation renders a null field as "null".
            return "BillsJar(id=" + this.id + ", accountId=" + this.accountId + ", name=" + this.name + ", balance=" + this.balance + ", order=" + this.order + ", accountNumberDetails=" + this.accountNumberDetails + ')';
        }
    }
    
    /**
     * Jar that adds a crypto balance, cost basis, image option, creation and modification times
     * and a goal; none of these six is null-checked, and hashCode counts each null as 0.
     */
    public static final class CryptoJar extends Jar
    {
        public final JarId id;
        public final AccountId accountId;
        public final String name;
        public final int order;
        public final CurrencyAmount balance;
        public final CurrencyPair cryptoBalance;
        public final CurrencyPair costBasis;
        public final ImageOption imageType;
        public final LocalDateTime createdDateTime;
        public final LocalDateTime modifiedDateTime;
        public final JarGoal goal;
        @Override
        public final JarId getId() {
            return this.id;
        }
        
        @Override
        public final AccountId getAccountId() {
            return this.accountId;
        }
        
        @Override
        public final String getName() {
            return this.name;
        }
        
        @Override
        public final int getOrder() {
            return this.order;
        }
        
        @Override
        public final CurrencyAmount getBalance() {
            return this.balance;
        }
        
        /**
         * Parameter order differs from BillsJar: order comes before balance here, while super
         * still takes balance then order.
         */
        public CryptoJar(final JarId id, final AccountId accountId, final String s, final int n, final CurrencyAmount currencyAmount, final CurrencyPair cryptoBalance, final CurrencyPair costBasis, final ImageOption imageType, final LocalDateTime createdDateTime, final LocalDateTime modifiedDateTime, final JarGoal goal) {
            super(id, accountId, s, currencyAmount, n);
            Intrinsics.checkNotNullParameter(s, "name");
            this.id = id;
            this.accountId = accountId;
            this.name = s;
            this.order = n;
            this.balance = currencyAmount;
            this.cryptoBalance = cryptoBalance;
            this.costBasis = costBasis;
            this.imageType = imageType;
            this.createdDateTime = createdDateTime;
            this.modifiedDateTime = modifiedDateTime;
            this.goal = goal;
        }
        
        // Balance less the cost basis in the balance's currency; zero when no cost basis amount is available.
        public final CurrencyAmount getConvertedBalance() {
            final CurrencyAmount balance = this.balance;
            final CurrencyPair costBasis = this.costBasis;
            CurrencyAmount converted;
            // Without a cost basis there is nothing to convert, and the zero branch below runs.
            if (costBasis != null) {
                // The cost basis is asked for its value in the balance's currency; a null answer
                // is handled the same as a missing cost basis.
                converted = costBasis.toCurrencyAmount(balance.currency);
            }
            else {
                converted = null;
            }
            // Both a null costBasis and a null conversion land here, so the result keeps
            // balance.currency either way.
            if (converted == null) {
                final Currency currency = balance.currency;
                Intrinsics.checkNotNullParameter(currency, "currency");
                final BigDecimal zero = BigDecimal.ZERO;
                Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
                // A new zero amount is built on each call rather than cached.
                return new CurrencyAmount(currency, zero);
            }
            // For a balance of 150 and a converted cost basis of 120, the result is 150 less 120,
            // that is 30, still in balance.currency.
            return balance.subtract(converted);
        }
        
        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CryptoJar)) {
                return false;
            }
            final CryptoJar cryptoJar = (CryptoJar)o;
            // imageType is compared with ==, so two jars match on it only when both refer to the
            // same ImageOption object or both are null; the remaining references go through
            // areEqual.
            return Intrinsics.areEqual(this.id, cryptoJar.id) && Intrinsics.areEqual(this.accountId, cryptoJar.accountId) && Intrinsics.areEqual(this.name, cryptoJar.name) && this.order == cryptoJar.order && Intrinsics.areEqual(this.balance, cryptoJar.balance) && Intrinsics.areEqual(this.cryptoBalance, cryptoJar.cryptoBalance) && Intrinsics.areEqual(this.costBasis, cryptoJar.costBasis) && this.imageType == cryptoJar.imageType && Intrinsics.areEqual(this.createdDateTime, cryptoJar.createdDateTime) && Intrinsics.areEqual(this.modifiedDateTime, cryptoJar.modifiedDateTime) && Intrinsics.areEqual(this.goal, cryptoJar.goal);
        }
        
        @Override
        public final int hashCode() {
            // Same 31-multiplier chain as BillsJar, but order is added right after name, before
            // balance, matching this class's equals order.
            final int n = this.id.value.hashCode() * 31;
            final int n2 = HashCombiner.combine(this.accountId.value, n, 31);
            final int n2b = (HashCombiner.combine(this.name, n2, 31) + this.order) * 31;
            final int hashCode = TransportRegistrarFactory.combineHash(this.balance, n2b, 31);
            final CurrencyPair cryptoBalance = this.cryptoBalance;
            // n3 starts at 0 and stays 0 when goal is null, giving the last field the same null
            // rule as the others.
            int n3 = 0;
            int hashCode2;
            if (cryptoBalance == null) {
                hashCode2 = 0;
            }
            else {
                hashCode2 = cryptoBalance.hashCode();
            }
            // Each nullable field is added to the running value and the sum multiplied by 31, so
            // with all six optional fields null the result is the balance-step value times 31 to
            // the fifth power.
            final int n4 = (hashCode + hashCode2) * 31;
            final CurrencyPair costBasis = this.costBasis;
            int hashCode3;
            if (costBasis == null) {
                hashCode3 = 0;
            }
            else {
                hashCode3 = costBasis.hashCode();
            }
            final int n5 = (n4 + hashCode3) * 31;
            final ImageOption imageType = this.imageType;
            int hashCode4;
            if (imageType == null) {
                hashCode4 = 0;
            }
            else {
                hashCode4 = imageType.hashCode();
            }
            final int n6 = (n5 + hashCode4) * 31;
            final LocalDateTime createdDateTime = this.createdDateTime;
            int hashCode5;
            if (createdDateTime == null) {
                hashCode5 = 0;
            }
            else {
                hashCode5 = createdDateTime.hashCode();
            }
            final int n7 = (n6 + hashCode5) * 31;
            final LocalDateTime modifiedDateTime = this.modifiedDateTime;
            int hashCode6;
            if (modifiedDateTime == null) {
                hashCode6 = 0;
            }
            else {
                hashCode6 = modifiedDateTime.hashCode();
            }
            final int n8 = (n7 + hashCode6) * 31;
            final JarGoal goal = this.goal;
            if (goal != null) {
                n3 = goal.hashCode();
            }
            return n8 + n3;
        }
        
        @Override
        public final String toString() {
            return "CryptoJar(id=" + this.id + ", accountId=" + this.accountId + ", name=" + this.name + ", order=" + this.order + ", balance=" + this.balance + ", cryptoBalance=" + this.cryptoBalance + ", costBasis=" + this.costBasis + ", imageType=" + this.imageType + ", createdDateTime=" + this.createdDateTime + ", modifiedDateTime=" + this.modifiedDateTime + ", goal=" + this.goal + ')';
        }
    }
    
    /**
     * Jar with a credit limit, optional account number details and a list of repayment plans, plus
     * two lazily computed values built from this jar.
     */
    public static final class PnplJar extends Jar
    {
        public final JarId id;
        public final AccountId accountId;
        public final String name;
        public final int order;
        public final CurrencyAmount balance;
        public final CurrencyAmount creditLimit;
        public final AccountNumberDetails accountNumberDetails;
        /**
         * Not null-checked, yet hashCode calls repaymentPlans.hashCode() directly, so it must be
         * non-null for hashing.
         */
        public final List<PnplRepaymentPlan> repaymentPlans;
        /**
         * Holds what RepaymentPlansSupplier computes from this jar; read through
         * getRepaymentPlansLazy.
         */
        public final Lazy repaymentPlansLazy;
        /**
         * Holds what TotalBalanceSupplier computes from this jar; neither lazy field takes part in
         * equals, hashCode or toString.
         */
        public final Lazy balanceSupplierLazy;
        @Override
        public final JarId getId() {
            return this.id;
        }
        
        @Override
        public final AccountId getAccountId() {
            return this.accountId;
        }
        
        @Override
        public final String getName() {
            return this.name;
        }
        
        @Override
        public final int getOrder() {
            return this.order;
        }
        
        @Override
        public final CurrencyAmount getBalance() {
            return this.balance;
        }
        
        /**
         * Unlike BillsJar, order precedes balance in the parameters; repaymentPlans arrives as an
         * ArrayList but is kept as a List.
         */
        public PnplJar(final JarId id, final AccountId accountId, final String s, final int n, final CurrencyAmount currencyAmount, final CurrencyAmount creditLimit, final AccountNumberDetails accountNumberDetails, final ArrayList repaymentPlans) {
            super(id, accountId, s, currencyAmount, n);
            Intrinsics.checkNotNullParameter(s, "name");
            this.id = id;
            this.accountId = accountId;
            this.name = s;
            this.order = n;
            this.balance = currencyAmount;
            this.creditLimit = creditLimit;
            this.accountNumberDetails = accountNumberDetails;
            this.repaymentPlans = repaymentPlans;
            // Both lazies are created last, after every field is set; each supplier gets this, and
            // Kotlin's lazy runs it only on the first getValue, so construction itself never runs
            // the suppliers.
            this.repaymentPlansLazy = LazyKt.lazy(new RepaymentPlansSupplier(this));
            this.balanceSupplierLazy = LazyKt.lazy(new TotalBalanceSupplier(this));
        }
        
        public final List<PnplRepaymentPlan> getRepaymentPlansLazy() {
            // The first call runs RepaymentPlansSupplier and caches its result; later calls return
            // the same object. LazyKt.lazy with no mode is synchronized, so concurrent first calls
            // still run the supplier once.
            return (List)this.repaymentPlansLazy.getValue();
        }
        
        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PnplJar)) {
                return false;
            }
            final PnplJar pnplJar = (PnplJar)o;
            // Compares the eight constructor-supplied fields; the two Lazy fields are left out, so
            // jars built from equal arguments are equal whether or not either value has been
            // computed.
            return Intrinsics.areEqual(this.id, pnplJar.id) && Intrinsics.areEqual(this.accountId, pnplJar.accountId) && Intrinsics.areEqual(this.name, pnplJar.name) && this.order == pnplJar.order && Intrinsics.areEqual(this.balance, pnplJar.balance) && Intrinsics.areEqual(this.creditLimit, pnplJar.creditLimit) && Intrinsics.areEqual(this.accountNumberDetails, pnplJar.accountNumberDetails) && Intrinsics.areEqual(this.repaymentPlans, pnplJar.repaymentPlans);
        }
        
        @Override
        public final int hashCode() {
            final int n = this.id.value.hashCode() * 31;
            final int n2 = HashCombiner.combine(this.accountId.value, n, 31);
            final int n2b = (HashCombiner.combine(this.name, n2, 31) + this.order) * 31;
            final int hashCode = TransportRegistrarFactory.combineHash(this.balance, n2b, 31);
            // creditLimit goes straight into combineHash after balance, with no null check of its
            // own here.
            final int hashCode2 = TransportRegistrarFactory.combineHash(this.creditLimit, hashCode, 31);
            final AccountNumberDetails accountNumberDetails = this.accountNumberDetails;
            int hashCode3;
            if (accountNumberDetails == null) {
                hashCode3 = 0;
            }
            else {
                hashCode3 = accountNumberDetails.hashCode();
            }
            final int n3 = (hashCode2 + hashCode3) * 31;
            // repaymentPlans is the last term and is added without a further multiply, as the last
            // field is in every hash in this file.
            return this.repaymentPlans.hashCode() + n3;
        }
        
        @Override
        public final String toString() {
            // appendAndClose receives the builder, repaymentPlans and ')', and completes the
            // string from them.
            return StringBuilders.appendAndClose(new StringBuilder("PnplJar(id=").append(this.id).append(", accountId=").append(this.accountId).append(", name=").append(this.name).append(", order=").append(this.order).append(", balance=").append(this.balance).append(", creditLimit=").append(this.creditLimit).append(", accountNumberDetails=").append(this.accountNumberDetails).append(", repaymentPlans="), this.repaymentPlans, ')');
        }
    }
    
    /**
     * Jar tied to a portfolio id, with invested and unrealized-profit amounts, optional account
     * number details, an image option and an optional goal.
     */
    public static final class PortfolioJar extends Jar
    {
        public final JarId id;
        public final AccountId accountId;
        public final String name;
        public final CurrencyAmount balance;
        public final int order;
        public final String portfolioId;
        public final AccountNumberDetails accountNumberDetails;
        public final CurrencyAmount totalInvested;
        public final CurrencyAmount unrealizedProfit;
        public final ImageOption imageType;
        public final JarGoal goal;
        @Override
        public final JarId getId() {
            return this.id;
        }
        
        @Override
        public final AccountId getAccountId() {
            return this.accountId;
        }
        
        @Override
        public final String getName() {
            return this.name;
        }
        
        @Override
        public final CurrencyAmount getBalance() {
            return this.balance;
        }
        
        @Override
        public final int getOrder() {
            return this.order;
        }
        
        /**
         * Parameters follow BillsJar's balance-then-order layout, then add the portfolio-specific
         * values.
         */
        public PortfolioJar(final JarId id, final AccountId accountId, final String s, final CurrencyAmount currencyAmount, final int n, final String portfolioId, final AccountNumberDetails accountNumberDetails, final CurrencyAmount totalInvested, final CurrencyAmount unrealizedProfit, final ImageOption imageType, final JarGoal goal) {
            super(id, accountId, s, currencyAmount, n);
            Intrinsics.checkNotNullParameter(s, "name");
            // portfolioId is the only field besides name that this constructor null-checks; both
            // checks run after super has already stored the shared fields.
            Intrinsics.checkNotNullParameter(portfolioId, "portfolioId");
            this.id = id;
            this.accountId = accountId;
            this.name = s;
            this.balance = currencyAmount;
            this.order = n;
            this.portfolioId = portfolioId;
            this.accountNumberDetails = accountNumberDetails;
            this.totalInvested = totalInvested;
            this.unrealizedProfit = unrealizedProfit;
            this.imageType = imageType;
            this.goal = goal;
        }
        
        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PortfolioJar)) {
                return false;
            }
            final PortfolioJar portfolioJar = (PortfolioJar)o;
            // imageType is compared by reference as in CryptoJar; all eleven fields take part.
            return Intrinsics.areEqual(this.id, portfolioJar.id) && Intrinsics.areEqual(this.accountId, portfolioJar.accountId) && Intrinsics.areEqual(this.name, portfolioJar.name) && Intrinsics.areEqual(this.balance, portfolioJar.balance) && this.order == portfolioJar.order && Intrinsics.areEqual(this.portfolioId, portfolioJar.portfolioId) && Intrinsics.areEqual(this.accountNumberDetails, portfolioJar.accountNumberDetails) && Intrinsics.areEqual(this.totalInvested, portfolioJar.totalInvested) && Intrinsics.areEqual(this.unrealizedProfit, portfolioJar.unrealizedProfit) && this.imageType == portfolioJar.imageType && Intrinsics.areEqual(this.goal, portfolioJar.goal);
        }
        
        @Override
        public final int hashCode() {
            final int n = this.id.value.hashCode() * 31;
            final int accountHash = HashCombiner.combine(this.accountId.value, n, 31);
            final int nameHash = HashCombiner.combine(this.name, accountHash, 31);
            // portfolioId is folded in right after the balance-plus-order step, the same position
            // it holds in equals.
            final int hashCode = HashCombiner.combine(this.portfolioId, (TransportRegistrarFactory.combineHash(this.balance, nameHash, 31) + this.order) * 31, 31);
            final AccountNumberDetails accountNumberDetails = this.accountNumberDetails;
            int n2 = 0;
            int hashCode2;
            if (accountNumberDetails == null) {
                hashCode2 = 0;
            }
            else {
                hashCode2 = accountNumberDetails.hashCode();
            }
            final int n3 = (hashCode + hashCode2) * 31;
            final int investedHash = TransportRegistrarFactory.combineHash(this.totalInvested, n3, 31);
            final int combineHash = TransportRegistrarFactory.combineHash(this.unrealizedProfit, investedHash, 31);
            final ImageOption imageType = this.imageType;
            // imageType.hashCode() is called with no null check, unlike in CryptoJar, so hashing a
            // PortfolioJar needs a non-null imageType.
            final int n4 = (imageType.hashCode() + combineHash) * 31;
            final JarGoal goal = this.goal;
            if (goal != null) {
                n2 = goal.hashCode();
            }
            return n4 + n2;
        }
        
        @Override
        public final String toString() {
            return "PortfolioJar(id=" + this.id + ", accountId=" + this.accountId + ", name=" + this.name + ", balance=" + this.balance + ", order=" + this.order + ", portfolioId=" + this.portfolioId + ", accountNumberDetails=" + this.accountNumberDetails + ", totalInvested=" + this.totalInvested + ", unrealizedProfit=" + this.unrealizedProfit + ", imageType=" + this.imageType + ", goal=" + this.goal + ')';
        }
    }
    
    /**
     * Jar with an image option and optional goal; its fields, equals, hashCode and toString have
     * the same shape as StashJar's, but the instanceof checks keep the two types from ever being
     * equal.
     */
    public static final class RainyDayJar extends Jar
    {
        public final JarId id;
        public final AccountId accountId;
        public final String name;
        public final CurrencyAmount balance;
        public final int order;
        public final ImageOption imageType;
        public final JarGoal goal;
        @Override
        public final JarId getId() {
            return this.id;
        }
        
        @Override
        public final AccountId getAccountId() {
            return this.accountId;
        }
        
        @Override
        public final String getName() {
            return this.name;
        }
        
        @Override
        public final CurrencyAmount getBalance() {
            return this.balance;
        }
        
        @Override
        public final int getOrder() {
            return this.order;
        }
        
        /**
         * balance comes before order here, as in BillsJar and PortfolioJar.
         */
        public RainyDayJar(final JarId id, final AccountId accountId, final String s, final CurrencyAmount currencyAmount, final int n, final ImageOption imageType, final JarGoal goal) {
            super(id, accountId, s, currencyAmount, n);
            Intrinsics.checkNotNullParameter(s, "name");
            this.id = id;
            this.accountId = accountId;
            this.name = s;
            this.balance = currencyAmount;
            this.order = n;
            this.imageType = imageType;
            this.goal = goal;
        }
        
        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RainyDayJar)) {
                return false;
            }
            final RainyDayJar rainyDayJar = (RainyDayJar)o;
            // Seven fields are compared, imageType by reference.
            return Intrinsics.areEqual(this.id, rainyDayJar.id) && Intrinsics.areEqual(this.accountId, rainyDayJar.accountId) && Intrinsics.areEqual(this.name, rainyDayJar.name) && Intrinsics.areEqual(this.balance, rainyDayJar.balance) && this.order == rainyDayJar.order && this.imageType == rainyDayJar.imageType && Intrinsics.areEqual(this.goal, rainyDayJar.goal);
        }
        
        @Override
        public final int hashCode() {
            final int n = this.id.value.hashCode() * 31;
            final int accountHash = HashCombiner.combine(this.accountId.value, n, 31);
            final int nameHash = HashCombiner.combine(this.name, accountHash, 31);
            final int n2 = (TransportRegistrarFactory.combineHash(this.balance, nameHash, 31) + this.order) * 31;
            final ImageOption imageType = this.imageType;
            // As in PortfolioJar, imageType is dereferenced directly, so it must be non-null for
            // hashing; goal may be null and then adds 0.
            final int n3 = (imageType.hashCode() + n2) * 31;
            final JarGoal goal = this.goal;
            int hashCode;
            if (goal == null) {
                hashCode = 0;
            }
            else {
                hashCode = goal.hashCode();
            }
            return n3 + hashCode;
        }
        
        @Override
        public final String toString() {
            return "RainyDayJar(id=" + this.id + ", accountId=" + this.accountId + ", name=" + this.name + ", balance=" + this.balance + ", order=" + this.order + ", imageType=" + this.imageType + ", goal=" + this.goal + ')';
        }
    }
    
    /**
     * Same field set and member logic as RainyDayJar, differing only in class and toString prefix.
     */
    public static final class StashJar extends Jar
    {
        public final JarId id;
        public final AccountId accountId;
        public final String name;
        public final CurrencyAmount balance;
        public final int order;
        public final ImageOption imageType;
        public final JarGoal goal;
        @Override
        public final JarId getId() {
            return this.id;
        }
        
        @Override
        public final AccountId getAccountId() {
            return this.accountId;
        }
        
        @Override
        public final String getName() {
            return this.name;
        }
        
        @Override
        public final CurrencyAmount getBalance() {
            return this.balance;
        }
        
        @Override
        public final int getOrder() {
            return this.order;
        }
        
        public StashJar(final JarId id, final AccountId accountId, final String s, final CurrencyAmount currencyAmount, final int n, final ImageOption imageType, final JarGoal goal) {
            super(id, accountId, s, currencyAmount, n);
            Intrinsics.checkNotNullParameter(s, "name");
            this.id = id;
            this.accountId = accountId;
            this.name = s;
            this.balance = currencyAmount;
            this.order = n;
            this.imageType = imageType;
            this.goal = goal;
        }
        
        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof StashJar)) {
                return false;
            }
            final StashJar stashJar = (StashJar)o;
            return Intrinsics.areEqual(this.id, stashJar.id) && Intrinsics.areEqual(this.accountId, stashJar.accountId) && Intrinsics.areEqual(this.name, stashJar.name) && Intrinsics.areEqual(this.balance, stashJar.balance) && this.order == stashJar.order && this.imageType == stashJar.imageType && Intrinsics.areEqual(this.goal, stashJar.goal);
        }
        
        @Override
        public final int hashCode() {
            final int n = this.id.value.hashCode() * 31;
            final int accountHash = HashCombiner.combine(this.accountId.value, n, 31);
            final int nameHash = HashCombiner.combine(this.name, accountHash, 31);
            final int n2 = (TransportRegistrarFactory.combineHash(this.balance, nameHash, 31) + this.order) * 31;
            final ImageOption imageType = this.imageType;
            // imageType must be non-null here too; with a null goal the result is n3.
            final int n3 = (imageType.hashCode() + n2) * 31;
            final JarGoal goal = this.goal;
            int hashCode;
            if (goal == null) {
                hashCode = 0;
            }
            else {
                hashCode = goal.hashCode();
            }
            return n3 + hashCode;
        }
        
        @Override
        public final String toString() {
            return "StashJar(id=" + this.id + ", accountId=" + this.accountId + ", name=" + this.name + ", balance=" + this.balance + ", order=" + this.order + ", imageType=" + this.imageType + ", goal=" + this.goal + ')';
        }
    }
    
    /**
     * Jar holding trading data: an account number, asset holdings, cash assets, sustainability
     * info and a trading currency; it keeps no balance or order of its own.
     */
    public static final class TradingJar extends Jar
    {
        public final JarId id;
        public final AccountId accountId;
        public final String name;
        public final String accountNumber;
        public final List<EtfPosition> assetHoldings;
        public final List<CashAssets> cashAssets;
        public final SymbolRef sustainabilityInfo;
        /**
         * Also the currency of the zero fallback in getAvailableCash.
         */
        public final Currency tradingCurrency;
        @Override
        public final JarId getId() {
            return this.id;
        }
        
        @Override
        public final AccountId getAccountId() {
            return this.accountId;
        }
        
        @Override
        public final String getName() {
            return this.name;
        }
        
        // Amount of the first cash asset, or zero in the trading currency when there is none.
        public final CurrencyAmount getAvailableCash() {
            // Only the first element is looked at; for an empty list firstOrNull gives null and
            // the zero fallback runs.
            final CashAssets cashAssets = (CashAssets)CollectionsKt.firstOrNull((List)this.cashAssets);
            if (cashAssets != null) {
                final CurrencyAmount amount = cashAssets.buyingPower;
                // A first cash asset with a null buyingPower also falls through to zero; later
                // cash assets are never consulted.
                if (amount != null) {
                    return amount;
                }
            }
            // Example: with no cash assets and a trading currency C, the result is a
            // CurrencyAmount of C and BigDecimal.ZERO.
            final Currency tradingCurrency = this.tradingCurrency;
            Intrinsics.checkNotNullParameter(tradingCurrency, "currency");
            final BigDecimal zero = BigDecimal.ZERO;
            Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
            return new CurrencyAmount(tradingCurrency, zero);
        }
        
        // First holding whose symbol is among the tradable ones, or null.
        public final EtfPosition getFirstTradableHolding() {
            // Linear search in list order; an empty list returns null without calling contains.
            final Iterable iterable = this.assetHoldings;
            final Iterator iterator = iterable.iterator();
            Object next;
            do {
                final boolean hasNext = iterator.hasNext();
                // next is reset to null before each hasNext check, so leaving the loop through the
                // break returns null rather than the last holding seen.
                next = null;
                if (!hasNext) {
                    break;
                }
                next = iterator.next();
            } while (!EtfProvider.TRADABLE_SYMBOLS.contains(((EtfPosition)next).assetCode));
            return (EtfPosition)next;
        }
        
        public TradingJar(final JarId id, final AccountId accountId, final String s, final String accountNumber, final ArrayList assetHoldings, final ArrayList cashAssets, final SymbolRef sustainabilityInfo, final Currency tradingCurrency) {
            // The base receives a zero amount in Currencies.DEFAULT and order 0; because
            // getBalance and getOrder are not overridden, these are the values a TradingJar
            // reports, whatever its holdings.
            super(id, accountId, s, new CurrencyAmount(Currencies.DEFAULT, BigDecimal.ZERO), 0);
            Intrinsics.checkNotNullParameter(s, "name");
            this.id = id;
            this.accountId = accountId;
            this.name = s;
            this.accountNumber = accountNumber;
            this.assetHoldings = assetHoldings;
            this.cashAssets = cashAssets;
            this.sustainabilityInfo = sustainabilityInfo;
            this.tradingCurrency = tradingCurrency;
        }
        
        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TradingJar)) {
                return false;
            }
            final TradingJar tradingJar = (TradingJar)o;
            // Neither the base balance nor the base order is compared; both are the same for every
            // TradingJar.
            return Intrinsics.areEqual(this.id, tradingJar.id) && Intrinsics.areEqual(this.accountId, tradingJar.accountId) && Intrinsics.areEqual(this.name, tradingJar.name) && Intrinsics.areEqual(this.accountNumber, tradingJar.accountNumber) && Intrinsics.areEqual(this.assetHoldings, tradingJar.assetHoldings) && Intrinsics.areEqual(this.cashAssets, tradingJar.cashAssets) && Intrinsics.areEqual(this.sustainabilityInfo, tradingJar.sustainabilityInfo) && Intrinsics.areEqual(this.tradingCurrency, tradingJar.tradingCurrency);
        }
        
        @Override
        public final int hashCode() {
            final int n = this.id.value.hashCode() * 31;
            final int accountHash = HashCombiner.combine(this.accountId.value, n, 31);
            final int n2 = HashCombiner.combine(this.name, accountHash, 31);
            final String accountNumber = this.accountNumber;
            int hashCode;
            // accountNumber may be null and then adds 0.
            if (accountNumber == null) {
                hashCode = 0;
            }
            else {
                hashCode = accountNumber.hashCode();
            }
            // The two lists are folded in by ProviderUtils.hash after accountNumber, holdings
            // first, then cash assets.
            final int hash = ProviderUtils.hash(this.cashAssets, ProviderUtils.hash(this.assetHoldings, (n2 + hashCode) * 31, 31), 31);
            final SymbolRef sustainabilityInfo = this.sustainabilityInfo;
            int hashCode2;
            if (sustainabilityInfo == null) {
                hashCode2 = 0;
            }
            else {
                hashCode2 = sustainabilityInfo.hashCode();
            }
            final int n3 = (hash + hashCode2) * 31;
            // tradingCurrency is dereferenced without a null check, so hashing needs it non-null.
            return this.tradingCurrency.hashCode() + n3;
        }
        
        @Override
        public final String toString() {
            return "TradingJar(id=" + this.id + ", accountId=" + this.accountId + ", name=" + this.name + ", accountNumber=" + this.accountNumber + ", assetHoldings=" + this.assetHoldings + ", cashAssets=" + this.cashAssets + ", sustainabilityInfo=" + this.sustainabilityInfo + ", tradingCurrency=" + this.tradingCurrency + ')';
        }
    }
    
    /**
     * Jar that adds only a type string to the shared fields.
     */
    public static final class UnsupportedJar extends Jar
    {
        public final JarId id;
        public final AccountId accountId;
        public final String name;
        public final int order;
        public final CurrencyAmount balance;
        public final String type;
        @Override
        public final JarId getId() {
            return this.id;
        }
        
        @Override
        public final AccountId getAccountId() {
            return this.accountId;
        }
        
        @Override
        public final String getName() {
            return this.name;
        }
        
        @Override
        public final int getOrder() {
            return this.order;
        }
        
        @Override
        public final CurrencyAmount getBalance() {
            return this.balance;
        }
        
        /**
         * Parameter order is id, account, name, order, balance, type; super still receives balance
         * before order.
         */
        public UnsupportedJar(final JarId id, final AccountId accountId, final String s, final int i, final CurrencyAmount currencyAmount, final String type) {
            super(id, accountId, s, currencyAmount, i);
            Intrinsics.checkNotNullParameter(s, "name");
            // type joins name as a null-checked argument; hashCode calls type.hashCode() directly.
            Intrinsics.checkNotNullParameter(type, "type");
            this.id = id;
            this.accountId = accountId;
            this.name = s;
            this.order = i;
            this.balance = currencyAmount;
            this.type = type;
        }
        
        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UnsupportedJar)) {
                return false;
            }
            final UnsupportedJar unsupportedJar = (UnsupportedJar)o;
            // All six fields take part, matching the six terms of hashCode.
            return Intrinsics.areEqual(this.id, unsupportedJar.id) && Intrinsics.areEqual(this.accountId, unsupportedJar.accountId) && Intrinsics.areEqual(this.name, unsupportedJar.name) && this.order == unsupportedJar.order && Intrinsics.areEqual(this.balance, unsupportedJar.balance) && Intrinsics.areEqual(this.type, unsupportedJar.type);
        }
        
        @Override
        public final int hashCode() {
            final int n = this.id.value.hashCode() * 31;
            final int accountHash = HashCombiner.combine(this.accountId.value, n, 31);
            final int n2 = (HashCombiner.combine(this.name, accountHash, 31) + this.order) * 31;
            final int balanceHash = TransportRegistrarFactory.combineHash(this.balance, n2, 31);
            // type is the last term, added to the balance step without a further multiply.
            return this.type.hashCode() + balanceHash;
        }
        
        @Override
        public final String toString() {
            return StringBuilders.appendAndClose(new StringBuilder("UnsupportedJar(id=").append(this.id).append(", accountId=").append(this.accountId).append(", name=").append(this.name).append(", order=").append(this.order).append(", balance=").append(this.balance).append(", type="), this.type, ')');
        }
    }
}
