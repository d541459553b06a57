package unnamed;

/** An arrangement of children along one axis: the spacing it puts between them. */
public interface ArrangementProvider {
    float getSpacing();
}
