package app.task;

// Plain stand-in for a library internal that the shrunk build named so and that only a merged
// dispatch branch (TaggedCallback's createResourcePair) reaches; nothing is called on it.
public class TaskHandler {

    public TaskHandler() {
    }
}
