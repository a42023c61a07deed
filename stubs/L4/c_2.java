package L4;

// Plain stand-in for OkHttp's internal task runner under the shrunk build's name: i is the shared
// runner; a cancels its queued tasks (a stand-in queues none).
public final class c_2 {

    public static final c_2 i = new c_2();

    public void a() {
    }
}
