package unnamed;

import java.util.ArrayList;

/** The backing collection of an sj2 list, in insertion order. */
public final class j74 extends ArrayList<Object> {
}
