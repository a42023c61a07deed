package N0;

import java.util.concurrent.atomic.AtomicBoolean;

// Plain stand-in for a merged runnable of WorkManager (a flag and an int type): both types set the
// flag, marking the work cancelled.
public final class m_2 implements Runnable {

    public final AtomicBoolean flag;
    public final int type;

    public m_2(AtomicBoolean flag, int type) {
        this.flag = flag;
        this.type = type;
    }

    @Override
    public void run() {
        flag.set(true);
    }
}
