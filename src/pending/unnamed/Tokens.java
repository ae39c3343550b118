/*
 * Holds four shared j50 constants, each built from a fixed number, false and a k50 value.
 */
package unnamed;

public abstract class Tokens {
    public static final j50 SMALL = new j50(-489887388, false, k50.p);
    public static final j50 MEDIUM = new j50(1629163587, false, k50.s);
    public static final j50 LARGE = new j50(-546752734, false, k50.q);
    public static final j50 XLARGE = new j50(1572298241, false, k50.r);
}
