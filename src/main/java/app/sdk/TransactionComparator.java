/*
 * Orders ExpressionNode values by a kind priority, highest first, then by name identifier.
 * priorityOf ranks top-priority nodes at 8, then constructors, properties, functions, classes and
 * AccountsState in descending order, with everything else at 0.
 */
package app.sdk;

import java.util.Comparator;

public final class TransactionComparator implements Comparator {
    public static final TransactionComparator INSTANCE = new TransactionComparator();

    @Override
    public final int compare(Object first, Object second) {
        Integer num;
        ExpressionNode ledgerAccount = (ExpressionNode) first;
        ExpressionNode ledgerAccount2 = (ExpressionNode) second;
        // Subtracting first from second puts higher priorities first: a constructor (7) against a
        // class (2) gives 2 - 7 = -5, so the constructor comes first.
        int priority = priorityOf(ledgerAccount2) - priorityOf(ledgerAccount);
        if (priority != 0) {
            num = Integer.valueOf(priority);
        } else if (NodeChecks.hasTopPriority(ledgerAccount) && NodeChecks.hasTopPriority(ledgerAccount2)) {
            num = 0;
        } else {
            int compareTo = ledgerAccount.getName().identifier.compareTo(ledgerAccount2.getName().identifier);
            if (compareTo != 0) {
                num = Integer.valueOf(compareTo);
            } else {
                num = null;
            }
        }
        return num != null ? num.intValue() : 0;
    }

    public static int priorityOf(ExpressionNode ledgerAccount) {
        int i = 0;
        if (NodeChecks.hasTopPriority(ledgerAccount)) {
            i = 8;
        } else if (ledgerAccount instanceof ConstructorNode) {
            i = 7;
        } else if (ledgerAccount instanceof PropertyNode) {
            // Within properties and within functions, a node without a receiver parameter ranks
            // one above a node with one.
            if (((PropertyNode) ledgerAccount).getReceiverParameter() == null) {
                i = 6;
            } else {
                i = 5;
            }
        } else if (!(ledgerAccount instanceof FunctionNode)) {
            if (ledgerAccount instanceof ClassNode) {
                i = 2;
            } else if (ledgerAccount instanceof AccountsState) {
                i = 1;
            }
        } else if (((FunctionNode) ledgerAccount).getReceiverParameter() == null) {
            i = 4;
        } else {
            i = 3;
        }
        return i;
    }
}
