package unnamed;

public final class ElementEditorPanel extends AlgorithmKeyFactory {


    public ElementEditorPanel(EditorHost context)
    {
        super(context);
    }
}
