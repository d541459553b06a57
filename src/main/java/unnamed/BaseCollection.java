package unnamed;

import java.util.AbstractCollection;

/** Read-only collection base whose toString lists the elements, naming itself "(this Collection)". */
public abstract class BaseCollection<E> extends AbstractCollection<E> {
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        TaggedCallback render = new TaggedCallback(0, this);
        for (E element : this) {
            sb.append(sb.length() > 1 ? ", " : "").append(render.invoke(element));
        }
        return sb.append(']').toString();
    }
}
