package work;

import model.WorkSpec;

// Stands in for androidx.work.WorkRequest.Builder under the name the code writes and hands on to
// the real builder; build() gives it the constraints set on workSpec.
public abstract class RequestBuilder {

    public final androidx.work.WorkRequest.Builder<?, ?> builder;
    public final WorkSpec workSpec = new WorkSpec();

    protected RequestBuilder(androidx.work.WorkRequest.Builder<?, ?> builder) {
        this.builder = builder;
    }

    public final WorkRequest build() {
        if (workSpec.constraints != null) {
            builder.setConstraints(workSpec.constraints.constraints);
        }
        return new WorkRequest(builder.build());
    }
}
