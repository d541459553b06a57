package unnamed;

public interface Defaults3 {

    EditorHost primaryKey =
            new EditorHost("");

    EditorHost secondaryKey =
            new EditorHost("");
}
