/*
 * Adds only a constructor forwarding its context to AlgorithmKeyFactory.
 */
package unnamed;

public final class ElementEditorPanel extends AlgorithmKeyFactory {


    public ElementEditorPanel(ObjectIdentifier context)
    {
        super(context);
    }
}
