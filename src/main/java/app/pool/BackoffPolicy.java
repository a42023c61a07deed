package app.pool;

/**
 * Backoff policy shared by every BaseScreen; kind picks the policy.
 */
public final class BackoffPolicy {

    public final int kind;

    public BackoffPolicy(int kind) {
        this.kind = kind;
    }
}
