package async.jvm;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * A block that a coroutine scope runs; resuming it runs its body and hands the outcome on to the
 * continuation it was made for.
 */
public abstract class SuspendBlock implements Continuation<Object> {

    public final Continuation<Object> completion;

    public SuspendBlock(final Continuation completion) {
        this.completion = completion;
    }

    public abstract Continuation<?> create(Object value, Continuation<?> completion);

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(final Object result) {
        final Object outcome = invokeSuspend(result);
        if (completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
