/*
 * Keeps the goal row of a linear constraint solver: a list of variables, each with nine strength
 * values where index 8 is the most significant, plus a constant. addVariable and removeVariable
 * keep items sorted by ascending id. getPivotCandidate picks the variable with the most negative
 * strength vector, and updateFromRow substitutes a defining row into the goal. The single goalRow
 * node is reused as a cursor, and each method points it at a variable before reading or writing
 * through it.
 */
package app.sdk;

import java.util.Arrays;

public final class SimplexTableau extends LinearSystemRow {
    /**
     * Only the first size entries are live, and they stay in ascending id order.
     */
    public SolverSymbol[] items;
    /**
     * Scratch space for re-sorting items. Its contents mean nothing between calls.
     */
    public SolverSymbol[] sortedItems;
    public int size;
    /**
     * Shared cursor node. Set its variable before use, since it keeps whatever the last method
     * left there.
     */
    public GoalNode goalRow;

    public SimplexTableau(SolverCache cache) {
        super(cache);
    }

    @Override // app.sdk.LinearSystemRow
    public final SolverSymbol getPivotCandidate(boolean[] avoid) {
        int candidate = -1;
        outer:
        for (int i = 0; i < this.size; i++) {
            SolverSymbol[] goals = this.items;
            SolverSymbol variable = goals[i];
            // Variables flagged in avoid by their id are skipped entirely.
            if (!avoid[variable.id]) {
                GoalNode goalNode = this.goalRow;
                goalNode.variable = variable;
                // Comparison starts at the most significant of the nine strengths and walks
                // downward.
                int index = 8;
                if (candidate == -1) {
                    // Only a variable whose most significant non-zero strength is negative qualifies
                    while (true) {
                        if (index < 0) {
                            continue outer;
                        }
                        float strength = goalNode.variable.strengths[index];
                        if (strength > 0.0f) {
                            continue outer;
                        }
                        if (strength < 0.0f) {
                            break;
                        }
                        index--;
                    }
                } else {
                    // Against an existing candidate, the vectors are compared from index 8 down,
                    // and the first unequal strength decides, with the smaller one taking over.
                    // For example, with index 8 zero in both, an index 7 value of -5 beats -2.
                    // Equal vectors keep the earlier variable.
                    SolverSymbol current = goals[candidate];
                    while (true) {
                        if (index >= 0) {
                            float currentStrength = current.strengths[index];
                            float strength = goalNode.variable.strengths[index];
                            if (strength == currentStrength) {
                                index--;
                                continue;
                            }
                            if (strength < currentStrength) {
                                break;
                            }
                        }
                        continue outer;
                    }
                }
                // Reached only when this variable qualifies as the first candidate or beats the
                // current one.
                candidate = i;
            }
        }
        if (candidate == -1) {
            // null when no variable outside avoid has a negative leading strength.
            return null;
        }
        return this.items[candidate];
    }

    @Override // app.sdk.LinearSystemRow
    public final boolean isEmpty() {
        if (this.size == 0) {
            return true;
        }
        return false;
    }

    @Override // app.sdk.LinearSystemRow
    public final void updateFromRow(ConstraintSystem system, LinearSystemRow definition, boolean removeFromDefinition) {
        SolverSymbol pivot = definition.variable;
        if (pivot == null) {
            // A definition without a basic variable has nothing to substitute.
            return;
        }
        LinearSystemRow.RowVariables variables = definition.variables;
        int count = variables.getCurrentSize();
        for (int i = 0; i < count; i++) {
            SolverSymbol variable = variables.getVariable(i);
            float value = variables.getVariableValue(i);
            GoalNode goalNode = this.goalRow;
            goalNode.variable = variable;
            float[] pivotStrengths = pivot.strengths;
            // A variable already in the goal gets the pivot's strengths times the coefficient
            // added to its own. For example, -1 plus 2 * 0.5 gives 0.
            if (variable.inGoal) {
                boolean empty = true;
                for (int j = 0; j < 9; j++) {
                    float[] strengths = goalNode.variable.strengths;
                    float current = strengths[j];
                    float updated = (pivotStrengths[j] * value) + current;
                    strengths[j] = updated;
                    // Results under 1e-4 in magnitude become exactly 0, so rounding noise does not
                    // keep a variable in the goal.
                    if (Math.abs(updated) < 1.0E-4f) {
                        goalNode.variable.strengths[j] = 0.0f;
                    } else {
                        empty = false;
                    }
                }
                // A variable whose nine strengths all ended at zero drops out of the goal.
                if (empty) {
                    removeVariable(goalNode.variable);
                }
            } else {
                // A new variable starts from the pivot's strengths scaled by the coefficient, with
                // tiny values zeroed, and then joins the sorted list.
                for (int j = 0; j < 9; j++) {
                    float strength = pivotStrengths[j];
                    if (strength != 0.0f) {
                        float scaled = strength * value;
                        if (Math.abs(scaled) < 1.0E-4f) {
                            scaled = 0.0f;
                        }
                        goalNode.variable.strengths[j] = scaled;
                    } else {
                        goalNode.variable.strengths[j] = 0.0f;
                    }
                }
                addVariable(variable);
            }
            float constant = this.constantValue;
            this.constantValue = (definition.constantValue * value) + constant;
        }
        // The pivot itself is removed last, after its strengths have been applied to every
        // variable of its definition. This does nothing if the pivot is not in the goal.
        removeVariable(pivot);
    }

    public final void addVariable(SolverSymbol variable) {
        int count;
        int newSize = this.size + 1;
        SolverSymbol[] goals = this.items;
        if (newSize > goals.length) {
            // Capacity doubles when full, and sortedItems is reallocated alongside so it can hold
            // every item during a sort.
            SolverSymbol[] grown = Arrays.copyOf(goals, goals.length * 2);
            this.items = grown;
            this.sortedItems = Arrays.copyOf(grown, grown.length * 2);
        }
        SolverSymbol[] currentGoals = this.items;
        int last = this.size;
        currentGoals[last] = variable;
        int updatedSize = last + 1;
        this.size = updatedSize;
        // A re-sort is needed only when the new id is below the previous last id. Ids [3, 7] plus
        // 5 give [3, 7, 5], which sorts to [3, 5, 7].
        if (updatedSize > 1 && currentGoals[last - 1].id > variable.id) {
            int i = 0;
            while (true) {
                count = this.size;
                if (i >= count) {
                    break;
                }
                this.sortedItems[i] = this.items[i];
                i++;
            }
            // The copy is sorted and written back, which keeps items ordered by id.
            Arrays.sort(this.sortedItems, 0, count, new VariableComparator());
            for (int j = 0; j < this.size; j++) {
                this.items[j] = this.sortedItems[j];
            }
        }
        // inGoal marks membership, so updateFromRow can tell existing goal variables from new
        // ones.
        variable.inGoal = true;
        variable.addToRow(this);
    }

    public final void removeVariable(SolverSymbol variable) {
        // The match is by reference, and later entries shift left one place, which keeps the id
        // order. An absent variable leaves the row and its inGoal flag unchanged.
        for (int i = 0; i < this.size; i++) {
            if (this.items[i] == variable) {
                int index = i;
                while (true) {
                    int count = this.size;
                    if (index < count - 1) {
                        SolverSymbol[] goals = this.items;
                        int next = index + 1;
                        goals[index] = goals[next];
                        index = next;
                    } else {
                        this.size = count - 1;
                        variable.inGoal = false;
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final String toString() {
        // Renders the constant, then each variable's strengths through the shared cursor node.
        String str = " goal -> (" + this.constantValue + ") : ";
        for (int i = 0; i < this.size; i++) {
            SolverSymbol variable = this.items[i];
            GoalNode goalNode = this.goalRow;
            goalNode.variable = variable;
            str = str + goalNode + " ";
        }
        return str;
    }

    public final class GoalNode {
        public SolverSymbol variable;

        @Override
        public final String toString() {
            SolverSymbol current = this.variable;
            String str = "[ ";
            // A null variable prints no strengths, only the brackets followed by null.
            if (current != null) {
                for (int i = 0; i < 9; i++) {
                    str = AccountTypeHelper.newBuilder(str).append(this.variable.strengths[i]).append(" ").toString();
                }
            }
            StringBuilder builder = BuilderConcat.of(str, "] ");
            builder.append(this.variable);
            return builder.toString();
        }
    }
}
