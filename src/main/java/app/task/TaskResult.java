package app.task;

public class TaskResult {
    public final boolean success;
    public final String message;
    public final Exception exception;

    public TaskResult(boolean success, String message, Exception exception) {
        this.success = success;
        this.message = message;
        this.exception = exception;
    }

    /**
     * This one instance is shared by every caller. That works because success, message and
     * exception are final.
     */
    public static final TaskResult SUCCESS = new TaskResult(true, null, null);

    public static TaskResult failure(String message) {
        return new TaskResult(false, message, null);
    }
    public static TaskResult failureWithCause(String message, Exception e) {
        return new TaskResult(false, message, e);
    }

    /**
     * Does nothing here; CallableTask overrides it to run its callable.
     */
    public void execute() {}
}
