package binding;

import app.adapter.ProductActionListener;
import app.task.TaskHandler;

// Plain stand-in for a library internal that the shrunk build named so and that only a merged
// dispatch branch (TaggedCallback's createResourcePair) reaches: it pairs a handler with a listener.
public class ListenerBinding {

    public final TaskHandler handler;
    public final ProductActionListener listener;

    public ListenerBinding(TaskHandler handler, ProductActionListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
