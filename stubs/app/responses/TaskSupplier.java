package app.responses;

// Plain stand-in for the work a Play services task runs (a Callable) under the name the code
// uses; fetch computes the result.
public interface TaskSupplier {

    Object fetch() throws Exception;
}
