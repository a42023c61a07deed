package app.task;

/**
 * A task that runs a {@link TaskCallable} when executed, rethrowing any
 * exception it throws wrapped in a {@link RuntimeException}.
 */
public final class CallableTask extends TaskResult {
    public final TaskCallable callable;
    /**
     * The superclass is built as a failed result with no message or cause, so only execute()
     * carries meaning here.
     */
    public CallableTask(TaskCallable callable) { super(false, null, null); this.callable = callable; }
    @Override
    public final void execute() {
        try {
            callable.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
