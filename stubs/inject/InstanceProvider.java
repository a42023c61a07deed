package inject;

// Plain stand-in for an injection provider of the transport library under the name the code uses.
public interface InstanceProvider {

    Object get();
}
