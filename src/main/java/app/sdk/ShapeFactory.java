package app.sdk;

/** Creates shapes from the current primary shape state. */
public final class ShapeFactory implements CornerShapeProvider {
  public ShapeState shape;
  public ShapeState primaryShape;

  /**
   * Wraps topLeft and primaryShape in a new StateBackedShape. The shape field is not read here.
   */
  @Override
  public final OutlineShape createShape(float topLeft) {
    ShapeState primaryShape = this.primaryShape;
    // Reads the companion so its class is initialised.
    ShapeDefaults.Companion companion = ShapeDefaults.Companion;
    return new StateBackedShape(topLeft, primaryShape);
  }
}
