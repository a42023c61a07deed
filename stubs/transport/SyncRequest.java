package transport;

// Plain stand-in for Firebase transport's transport context (a library's internals reached only
// by a merged dispatch branch); the code only passes it along.
public final class SyncRequest {
}
