/*
 * Holds two byte arrays together as a pair of final references; the arrays themselves are not
 * copied.
 */
package app.codec.grid;

public final class BytePair {

    public final byte[] p1;
    public final byte[] p2;

    public BytePair(byte[] p1, byte[] p2) {
        this.p1 = p1;
        this.p2 = p2;
    }

}
