package work;

// Stands in for androidx.work.WorkRequest under the name the code writes; holds the real request.
public final class WorkRequest {

    public final androidx.work.WorkRequest request;

    public WorkRequest(androidx.work.WorkRequest request) {
        this.request = request;
    }
}
