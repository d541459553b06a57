package unnamed;

import java.util.AbstractList;

public abstract class BaseList extends AbstractList {
}
