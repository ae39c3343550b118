/*
 * A three-argument function object bound to EmitTarget.emit: invoke casts its first argument to
 * the receiver and its third to Continuation2, and forwards the second as the emitted value.
 */
package unnamed;

public final class EmitFunctionReference extends FunctionRef implements ThreeArgFunction {
    public static final EmitFunctionReference EMIT_FUNCTION = new EmitFunctionReference(3, EmitTarget.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        return ((EmitTarget) p0).emit(p1, (Continuation2) p2);
    }

    public EmitFunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
