package l1;

// Plain stand-in for Glide's byte array resource under the shrunk build's name.
public final class D_2 implements e1.x_2 {

    public final byte[] bytes;

    public D_2(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }

    @Override
    public void e() {
    }
}
