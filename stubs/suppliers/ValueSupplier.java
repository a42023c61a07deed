package suppliers;

// Plain stand-in for an injection provider under the name the code uses; get gives the value.
public interface ValueSupplier {

    Object get();
}
