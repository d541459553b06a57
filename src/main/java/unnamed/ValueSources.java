package unnamed;

import java.util.ArrayList;

/** Remembered sources of a component's interactions (presses, hovers, focus). */
public final class ValueSources {
    private ValueSources() {}

    /** An interaction source that collects the interactions emitted to it, in order. */
    public static final class Source implements InsertTable {
        public final ArrayList interactions = new ArrayList();

        public void emit(Object interaction) {
            this.interactions.add(interaction);
        }
    }

    /** The interaction source remembered at this point of the composition, made on first use. */
    public static InsertTable rememberSource(Composer composer, int changed, int defaults) {
        Object remembered = composer.rememberedValue();
        if (remembered == EmptyMarker.EMPTY) {
            remembered = new Source();
            composer.updateRememberedValue(remembered);
        }
        return (InsertTable) remembered;
    }
}
