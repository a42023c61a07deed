package events;

// Plain stand-in for Firebase's event publisher under the name the code uses.
public interface EventPublisher {
}
