package errors;

// Stands in for Firebase's DependencyException under the name the code uses.
public final class MissingDependencyException extends RuntimeException {

    public MissingDependencyException(String message) {
        super(message);
    }
}
