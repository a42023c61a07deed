package provider;

// Plain stand-in for a library factory interface that only TaggedCallback's merged branches
// implement.
public interface InstanceProvider {

    Object createResourcePair();
}
