package synchronization;

// Plain stand-in for the critical section of Firebase transport's synchronization guard (a
// library's internals reached only by a merged dispatch branch); execute runs it.
public interface Task {

    Object execute();
}
