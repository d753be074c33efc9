/*
 * Converts an API jar response into a Jar domain object. It resolves the account id, balance and
 * goals first, then picks a Jar subtype from the type string. The caller's currency is used for
 * every amount except a non-primitive balance. Goals are mapped in order, with rejected ones kept
 * as nulls, and only the first entry becomes the jar's goal. Unknown types become UnsupportedJar
 * instead of failing, while portfolio jars throw when their required sections are absent.
 */
package app.sdk;

import com.minolia.api.common.json.CurrencyAmountBody;
import com.minolia.api.jars.json.JarGoalResponse;
import com.minolia.api.jars.json.JarResponse;
import com.minolia.api.jars.json.PortfolioJarBalanceResponse;
import com.minolia.api.jars.json.PortfolioJarPortfolioResponse;

import java.time.LocalDateTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class JarMapper {
    public static Jar fromResponse(JarResponse response, Currency currency) {
        BigDecimal goalAmountValue;
        PortfolioJarPortfolioResponse portfolioJarPortfolioResponse;
        PortfolioJarBalanceResponse portfolioJarBalanceResponse;
        JarGoal jarGoal;
        // A null argument throws NullPointerException before any field is read.
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(currency, "currency");
        JarId jarId = new JarId(response.getId());
        String accountIdValue = response.getAccountId();
        // A missing account id falls back to the jar's own id.
        if (accountIdValue == null) {
            accountIdValue = response.getId();
        }
        AccountId accountId = new AccountId(accountIdValue);
        String name = response.getName();
        int order = response.getOrder();
        CurrencyAmountBody balanceBody = response.getBalance();
        CurrencyAmount balance = null;
        // With no balance body, the jar gets a zero balance in the caller's currency.
        if (balanceBody == null) {
            BigDecimal bigDecimal = BigDecimal.ZERO;
            Intrinsics.checkNotNullExpressionValue(bigDecimal, "ZERO");
            balance = new CurrencyAmount(currency, bigDecimal);
        } else {
            // Primitive balances use the caller's currency, others name their own
            Currency balanceCurrency = Intrinsics.areEqual(balanceBody.getAssetType(), "primitive") ? currency : Currency.fromCode(balanceBody.getAssetCode());
            balance = new CurrencyAmount(balanceCurrency, balanceBody.getValue());
        }
        List<JarGoalResponse> goals = response.getGoals();
        // A null goal list is treated as empty, which leaves goalList empty and goal null.
        Iterable iterable = (Iterable) (goals == null ? EmptyList.INSTANCE : goals);
        // Presizes the list to the source size, or to 10 when the size isn't known.
        ArrayList goalList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            JarGoalResponse goalResponse = (JarGoalResponse) it.next();
            String goalId = goalResponse.getId();
            String heading = goalResponse.getHeading();
            int goalOrder = goalResponse.getOrder();
            Number percentage = goalResponse.getPercentage();
            // Percent is scaled to a 0..1 fraction and clamped, e.g. 45 gives 0.45, 150 gives 1.0
            // and -5 gives 0.0; a missing percentage stays null.
            Float progress = percentage != null ? Float.valueOf(RangesKt.coerceIn(percentage.floatValue() / 100.0f, 0.0f, 1.0f)) : null;
            String goalDate = goalResponse.getDate();
            LocalDateTime goalDateTime = goalDate != null ? DateFormatUtils.parseIso8601Local(goalDate) : null;
            String goalAmountText = goalResponse.getAmount();
            // An amount string that doesn't parse as a decimal counts as absent, not as an error.
            CurrencyAmount goalAmount = (goalAmountText == null || (goalAmountValue = StringsKt.toBigDecimalOrNull(goalAmountText)) == null) ? null : new CurrencyAmount(currency, goalAmountValue);
            // A goal needs a positive amount or, without an amount, a date
            if ((goalAmount == null || goalAmount.isPositive()) && (goalAmount != null || goalDateTime != null)) {
                jarGoal = new JarGoal(goalId, heading, goalAmount, goalDateTime, goalOrder, progress);
            } else {
                jarGoal = null;
            }
            // Rejected goals are still added as null, so the list keeps one entry per response
            // goal.
            goalList.add(jarGoal);
        }
        // If the first response goal was rejected, goal is null even when later goals are valid.
        JarGoal goal = (JarGoal) CollectionsKt.firstOrNull(goalList);
        String type = response.getType();
        // Switching on hashCode and then calling equals matches each literal exactly; a type that
        // matches no case breaks out to the UnsupportedJar return.
        switch (type.hashCode()) {
            case -1992068707:
                if (type.equals("crypto_jar")) {
                    // Crypto jars pass null for five constructor fields and take the common
                    // balance.
                    return new Jar.CryptoJar(jarId, accountId, name, order, balance, null, null, null, null, null, goal);
                }
                break;
            case -688526684:
                if (type.equals("portfolio_jar")) {
                    // Portfolio jars need both portfolio balances and portfolio; if either is
                    // missing, IllegalStateException is thrown and no jar is returned.
                    PortfolioJarBalanceResponse balancesResponse = response.getPortfolioBalances();
                    if (balancesResponse != null) {
                        portfolioJarBalanceResponse = balancesResponse;
                    } else {
                        throw new IllegalStateException("Required value was null.".toString());
                    }
                    PortfolioJarPortfolioResponse portfolioResponse = response.getPortfolio();
                    if (portfolioResponse != null) {
                        portfolioJarPortfolioResponse = portfolioResponse;
                    } else {
                        throw new IllegalStateException("Required value was null.".toString());
                    }
                    // All three portfolio amounts use the caller's currency, and the common
                    // balance computed above is not used for this type.
                    CurrencyAmount currentBalance = new CurrencyAmount(currency, portfolioJarBalanceResponse.getCurrentBalance().getValue());
                    CurrencyAmount totalInvested = new CurrencyAmount(currency, portfolioJarBalanceResponse.getTotalInvested().getValue());
                    CurrencyAmount unrealizedProfit = new CurrencyAmount(currency, portfolioJarBalanceResponse.getUnrealizedProfit().getValue());
                    String routingNumber = response.getRoutingNumber();
                    String accountNumber = response.getAccountNumber();
                    // Bank details exist only when both the routing and the account number are
                    // present; either one alone gives null.
                    AccountNumberDetails bankDetails = (routingNumber == null || accountNumber == null) ? null : new AccountNumberDetails(routingNumber, accountNumber);
                    String portfolioId = portfolioJarPortfolioResponse.getId();
                    // The icon type is resolved from the image prefix with ImageOption.ANY, while
                    // rainy-day jars use ImageOption.RAINY_DAY.
                    return new Jar.PortfolioJar(jarId, accountId, name, currentBalance, order, portfolioId, bankDetails, totalInvested, unrealizedProfit, IconTypeSettings.typeFromName(ImageOption.ANY, response.getImagePrefix()), goal);
                }
                break;
            case -674979902:
                if (type.equals("rainy_day")) {
                    return new Jar.RainyDayJar(jarId, accountId, name, balance, order, IconTypeSettings.typeFromName(ImageOption.RAINY_DAY, response.getImagePrefix()), goal);
                }
                break;
            case 104987:
                if (type.equals("jar")) {
                    return new Jar.StashJar(jarId, accountId, name, balance, order, IconTypeSettings.typeFromName(ImageOption.ANY, response.getImagePrefix()), goal);
                }
                break;
            case 1836818600:
                if (type.equals("bills_jar")) {
                    String routingNumber = response.getRoutingNumber();
                    String accountNumber = response.getAccountNumber();
                    // Bills jars get no goal or icon type, and their bank details follow the same
                    // both-or-nothing rule.
                    return new Jar.BillsJar(jarId, accountId, name, balance, order, (routingNumber == null || accountNumber == null) ? null : new AccountNumberDetails(routingNumber, accountNumber));
                }
                break;
        }
        // The raw type string is kept on the result for kinds that no case matches.
        return new Jar.UnsupportedJar(jarId, accountId, name, order, balance, response.getType());
    }
}
