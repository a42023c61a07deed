package tasks;

// Plain stand-in for Play services' TaskCompletionSource, reached only by a merged dispatch branch:
// setResult records the result.
public class TaskResultSource {

    public Object result;
    public boolean complete;

    public TaskResultSource() {
    }

    public void setResult(Object result) {
        this.result = result;
        this.complete = true;
    }
}
