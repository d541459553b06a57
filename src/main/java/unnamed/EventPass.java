package unnamed;

/** The passes a pointer event makes through the input tree: down the tree, up it, then down again. */
public enum EventPass {
    Initial,
    Main,
    Final
}
