/*
 * Expression node that accepts a visitor with a data argument and can unwrap, copy and name
 * itself.
 */
package app.sdk;

public interface ExpressionNode extends Annotatable {

    <R, D> R accept(
            NodeVisitor<R, D> visitor,
            D data);

    ExpressionNode unwrap();

    ExpressionNode copy();

    NodeName getName();

}
