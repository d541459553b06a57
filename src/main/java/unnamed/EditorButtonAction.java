package unnamed;

/**
 * CustomKeyEditorView's buttons: 0 to 4 edit its model as EditorActionListener does, 5 cancel, 6 save
 * (commits the model's layout); both close the editor and its model's slot grid, 7 show a category's keys, 8 put a key at the model's cursor.
 */
public final class EditorButtonAction implements ValueSupplier2 {
    public final CustomKeyEditorView editor;
    public final int kind;
    public final Object payload;

    public EditorButtonAction(CustomKeyEditorView editor, int kind) {
        this(editor, kind, null);
    }

    public EditorButtonAction(CustomKeyEditorView editor, int kind, Object payload) {
        this.editor = editor;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object getValue() {
        switch (kind) {
            case 5:
                EditorActionListener.close(editor);
                // The model is a separate view and must be removed on its own.
                EditorActionListener.close(editor.model);
                break;
            case 6:
                // The commit comes before either view is closed.
                editor.model.commit();
                EditorActionListener.close(editor);
                EditorActionListener.close(editor.model);
                break;
            case 7:
                editor.selectedCategoryType = ((CategoryItems) payload).category;
                editor.refreshCategories();
                editor.populateKeyGrid();
                break;
            default:
                EditorActionListener.apply(editor.model, kind, payload);
                break;
        }
        return Unit.INSTANCE;
    }
}
