package factories;

// Plain stand-in for the transport library's dependency factory under the name the code uses; get
// builds the instance.
public interface InstanceFactory {

    Object get();
}
