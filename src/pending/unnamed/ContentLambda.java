/*
 * Stores a payload, a long size and an id, and f draws that payload with the composer given as its
 * first argument. The id picks the case and how type is cast. Cases 0, 1 and 3 test composer.R
 * with bits of the Integer argument and call composer.U when it is false; cases 2 and 4 forward
 * type and size with c80.X(1). Every case returns w24.a.
 */
package unnamed;

public final class ContentLambda implements x81 {

  // type by id: 0 = pa2, 1 = String, 2 = PointerSource,
  //             3 = Box, 4 = ContentBlock

  public final Object type;
  /**
   * Compared with a fixed constant in case 0, passed to mv3.b in case 1, and forwarded to the
   * renderers in cases 2 to 4.
   */
  public final long size;
  /**
   * Any value outside 0 to 3 takes the default case, so callers of the general constructor must
   * pair id with a matching type or the cast in f throws ClassCastException.
   */
  public final byte id;

  public ContentLambda(byte id, long size, Object type) {
    super();
    this.id = id;
    this.type = type;
    this.size = size;
  }

  /**
   * Fixes id to 2; the trailing int is never read and only sets this signature apart from the
   * others.
   */
  public ContentLambda(PointerSource type, long size, int unused) {
    super();
    byte id = 2;
    this.id = id;
    this.type = type;
    this.size = size;
  }

  public ContentLambda(long size, ContentBlock type, int unused) {
    super();
    byte id = 4;
    this.id = id;
    this.size = size;
    this.type = type;
  }

  public ContentLambda(long size, pa2 type) {
    super();
    byte id = 0;
    this.id = id;
    this.size = size;
    this.type = type;
  }

  @Override
  public final Object f(Object p1, Object p2) {

    byte id = this.id;
    ma2 companion = ma2.b;
    boolean shouldSkip = false;
    long size = this.size;
    w24 unit = w24.a;
    Object type = this.type;

    switch (id) {
      case 0: {
        pa2 modifier = (pa2) type;
        s91 composer = (s91) p1;
        int number = (Integer) p2;
        // For example, number 3 gives R(1, true) and number 2 gives R(0, false).
        if (composer.R(number & 1, (number & 3) != 2)) {
          // Only this exact constant takes the short path, calling ContentBox.b on the modifier as
          // given; any other size first builds a sized modifier from DpUtils.b(size) and
          // DpUtils.a(size).
          if (size == 9205357640488583168L) {
            composer.a0(-1243644858);
            ContentBox.b(modifier, composer, 0, 0);
            composer.p(false);
          } else {
            composer.a0(-1244013944);
            pa2 modifier2 = SizeUtils.j(modifier, DpUtils.b(size), DpUtils.a(size), 0.0F, 0.0F, 12);
            LayoutPolicy policy = ContentKeys.c(Keys.p, false);
            int hashCode = Long.hashCode(composer.T);
            CompositionLocals currentLocals = composer.l();
            pa2 modifier4 = Sizing.F(composer, modifier2);
            Utils.c.getClass();
            composer.d0();
            if (composer.S) {
              composer.k(Emitter.e0);
            } else {
              composer.m0();
            }
            // Policy, current locals, the hash of composer.T and the sized modifier go to
            // NodeHolder.r under keys N, M, O and L, with NodeHolder.p between O and L;
            // ContentBox.b then runs with a null modifier.
            NodeHolder.r(Keys.N, composer, policy);
            NodeHolder.r(Keys.M, composer, currentLocals);
            Integer integer = hashCode;
            NodeHolder.r(Keys.O, composer, integer);
            NodeHolder.p(composer);
            NodeHolder.r(Keys.L, composer, modifier4);
            ContentBox.b(null, composer, 0, 1);
            composer.p(true);
            composer.p(false);
          }
        } else {
          composer.U();
        }
        return unit;
      }

      case 1: {
        String label = (String) type;
        s91 composer = (s91) p1;
        int number = (Integer) p2;
        // shouldSkip is always false here, so this is the same (number & 3) != 2 test as in case
        // 0.
        if (composer.R(number & 1, (number & 3) != 2 ? true : shouldSkip)) {
          pa2 modifier = ModifierFactory.V(companion, 12.0F);
          ComposableObject textHolder = (ComposableObject) composer.j(TextKeys.a);
          mv3.b(label, modifier, size, 0L,
                  null, null,
                  null, 0L, null,
                  0L, 0, false, 0, 0,
                  textHolder.k, composer, 48, 0, 131064);
        } else {
          composer.U();
        }
        return unit;
      }

      case 2: {
        PointerSource source = (PointerSource) type;
        s91 composer = (s91) p1;
        ((Integer) p2).getClass();
        PostParser.a(source, size, composer, c80.X(1));
        return unit;
      }

      case 3: {
        Box part = (Box) type;
        s91 composer = (s91) p1;
        int number = (Integer) p2;
        if (composer.R(number & 1, (number & 3) != 2 ? true : shouldSkip)) {
          pa2 modifier = ModifierFactory.V(companion, 11.0F);
          BoxRenderer.a(part, null, modifier, size, composer, 432, 0);
        } else {
          composer.U();
        }
        return unit;
      }

      default: {
        ContentBlock component = (ContentBlock) type;
        s91 composer = (s91) p1;
        ((Integer) p2).getClass();
        ContentRenderer.c(size, component, composer, c80.X(1));
        return unit;
      }
    }
  }
}
