package M4;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

// Plain stand-in for OkHttp's internal pooled connection under the shrunk build's name: p holds
// the calls using it, j marks it closed to new exchanges, d_3 is its socket.
public final class l_2 {

    public final List<Reference<?>> p = new ArrayList<>();
    public boolean j;
    public Socket d_3;
}
