/*
 * Turns a list of jars into display items, one JarListItem.Item per jar with formatted balance,
 * image and goal percentage. Portfolio jars also get a colored profit text and a movement icon.
 * When a slot count is given and there is at least one jar, the items are sorted with
 * JarListItem.Sorter and, if slots remain, followed by a footer stating how many. The context
 * supplies colors and plural strings, and the flag store picks the footer wording.
 */
package app.sdk;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import android.content.ContextWrapper;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.minolia.douughapp.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JarItemsMapper {
    /**
     * num is the total slot count; null skips both sorting and the footer. An empty jar list also
     * skips them and returns an empty list.
     */
    public static ArrayList buildJarItems(ContextWrapper contextWrapper, FlagStore flagStore, List list, Integer num) {
        Intrinsics.checkNotNullParameter(flagStore, "featureFlagManager");
        Intrinsics.checkNotNullParameter(list, "jars");
        ArrayList arrayList = new ArrayList(Preconditions.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Jar jar = (Jar) it.next();
            JarId id = jar.getId();
            String name = jar.getName();
            CharSequence balanceText = MoneyFormatAndFieldMath.formatWithSymbol(jar.getBalance(), false);
            ImageOption imageOption = JarEditLookup.imageOptionFor(jar);
            // Every jar must have an image option; otherwise the whole mapping fails.
            if (imageOption == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            int imageResource = ImageHelper.imageResource(imageOption);
            JarGoal goal = JarEditLookup.goalFor(jar);
            // A jar without a goal gets a null percentage.
            Float percentage = goal != null ? goal.percentage : null;
            boolean isPortfolio = jar instanceof Jar.PortfolioJar;
            SpannableStringBuilder profitText;
            if (!isPortfolio) {
                profitText = null;
            } else {
                CurrencyAmount unrealizedProfit = ((Jar.PortfolioJar) jar).unrealizedProfit;
                // The amount is shown without its sign; the color and the icon carry the
                // direction.
                CharSequence profitAmount = MoneyFormatAndFieldMath.formatWithSymbol(unrealizedProfit.abs(), false);
                int color;
                if (unrealizedProfit.isPositive()) {
                    color = ContextCompat.getColor(contextWrapper, R.color.primary_green);
                } else if (unrealizedProfit.isNegative()) {
                    color = ContextCompat.getColor(contextWrapper, R.color.primary_red);
                } else {
                    if (!unrealizedProfit.isZero(false)) {
                        // A profit that is neither positive, negative nor zero fails the whole
                        // mapping.
                        throw new IllegalStateException(("Unknown unrealized profile: " + unrealizedProfit).toString());
                    }
                    color = ContextCompat.getColor(contextWrapper, R.color.textColor2);
                }
                Intrinsics.checkNotNullParameter(profitAmount, "text");
                profitText = new SpannableStringBuilder().append(profitAmount, new ForegroundColorSpan(color), 33);
                Intrinsics.checkNotNullExpressionValue(profitText, "SpannableStringBuilder()…USIVE_EXCLUSIVE\n        )");
            }
            Integer movementIcon;
            if (isPortfolio) {
                CurrencyAmount unrealizedProfit = ((Jar.PortfolioJar) jar).unrealizedProfit;
                // Same three-way split as the text color: profit, loss or even.
                if (unrealizedProfit.isPositive()) {
                    movementIcon = R.drawable.portfolio_movement_profit;
                } else if (unrealizedProfit.isNegative()) {
                    movementIcon = R.drawable.portfolio_movement_loss;
                } else if (unrealizedProfit.isZero(false)) {
                    movementIcon = R.drawable.portfolio_movement_even;
                } else {
                    movementIcon = null;
                }
            } else {
                movementIcon = null;
            }
            arrayList.add(new JarListItem.Item(id, name, balanceText, imageResource, percentage, profitText, movementIcon));
        }
        if (num != null && !arrayList.isEmpty()) {
            // Example: num 5 with 3 jars gives 2 empty slots and a footer with count "2". num 3
            // with 3 or more jars gives no footer.
            int emptySlots = num.intValue() - list.size();
            ArrayList result;
            if (emptySlots <= 0) {
                result = new ArrayList(CollectionsKt.sortedWith(arrayList, JarListItem.Sorter.INSTANCE));
            } else {
                CharSequence quantityText = contextWrapper.getResources()
                        .getQuantityText(flagStore.isFlagEnabled(FeatureFlag.IS_PORTFOLIO_JARS_ENABLED)
                        ? R.plurals.jars_empty_item_title_stash : R.plurals.jars_empty_item_title_savings, emptySlots);
                Intrinsics.checkNotNullExpressionValue(quantityText, "context.resources.getQua…ars\n                    )");
                String count = String.valueOf(emptySlots);
                result = new ArrayList(CollectionsKt.sortedWith(arrayList, JarListItem.Sorter.INSTANCE));
                // The footer is added after sorting, so it always stays last.
                result.add(new JarListItem.Footer(quantityText, count));
            }
            return result;
        }
        // Without num, or with no jars, the items keep the input order.
        return arrayList;
    }
}
