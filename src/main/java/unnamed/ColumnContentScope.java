package unnamed;

/** The receiver of a column's content lambda. */
public interface ColumnContentScope {
}
