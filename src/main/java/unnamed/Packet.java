/*
 * Holds an integer type, a fin flag and a payload byte array, each set once at construction.
 */
package unnamed;

public final class Packet {
    public final boolean fin;
    public final byte[] payload;
    public final int type;

    public Packet(int type, boolean fin, byte[] payload) {
        this.type = type;
        this.payload = payload;
        this.fin = fin;
    }
}
