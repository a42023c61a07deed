package markers;

// Plain stand-in for Play services location's marker of a request that has not started yet.
public final class InitialState {

    public static final InitialState INSTANCE = new InitialState();

    private InitialState() {
    }
}
