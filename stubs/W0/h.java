package W0;

// Plain stand-in for WorkManager's generational work id under the shrunk build's name: a is the
// work spec id.
public final class h {

    public final String a;
    public final int generation;

    public h(String workSpecId, int generation) {
        this.a = workSpecId;
        this.generation = generation;
    }
}
