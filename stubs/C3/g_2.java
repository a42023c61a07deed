package C3;

import java.util.ArrayList;

// Plain stand-in for a merged lambda class of the shrunk build (an int type): 13 is the HTTP
// logger's default, which ApiClient creates and drops; 9 is the transport store's critical
// section that lists the contexts with events waiting, of which a stand-in store has none.
public final class g_2 implements L1.b_2 {

    public final int type;

    public g_2(int type) {
        this.type = type;
    }

    @Override
    public Object execute() {
        return new ArrayList();
    }
}
