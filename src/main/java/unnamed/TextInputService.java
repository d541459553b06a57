package unnamed;

/** Text input bound to the view that receives the input connection. */
public class TextInputService {
    public final android.view.View view;

    public TextInputService(android.view.View view) {
        this.view = view;
    }
}
