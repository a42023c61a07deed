package components;

import events.EventPublisher;

// Plain stand-in for Firebase's restricted event publisher under the name the code uses: a
// component that did not declare its events gets this one, which publishes nothing.
public final class BlockedPublisher implements EventPublisher {
}
