package unnamed;

/**
 * Base of the Java suspend bodies: create copies the body for one run with its receiver, and
 * invokeSuspend runs it with the value it resumes with.
 */
public abstract class SuspendLambda implements Continuation2 {
    public final int arity;
    public final Continuation2 completion;

    public SuspendLambda(int arity, Continuation2 completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract Continuation2 create(Continuation2 completion, Object receiver);

    public abstract Object invokeSuspend(Object result);
}
