package provider;

// Plain stand-in for an injection provider (a factory's get) under the name the code uses.
public interface ValueProvider {

    Object provide();
}
