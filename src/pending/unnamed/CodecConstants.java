/*
 * Holds one shared nq3 instance, built once when the class loads.
 */
package unnamed;

public abstract class CodecConstants {
    public static final nq3 codec = new nq3(new io2((byte) 28));
}
