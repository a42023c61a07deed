package app.task;

/**
 * Work that a {@link CallableTask} runs; it may throw any exception.
 */
public interface TaskCallable {
    void call() throws Exception;
}
