/*
 * The coroutine body that UpdateTask.showUpdate launches. It writes the stored link into the view
 * model's repository state and completes without suspending. create and invoke each build a fresh
 * instance with the same owner and link, so every run gets its own copy.
 */
package app.update;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "dev.thodian.hypornicated.presentation.update.UpdateTask$show$1", f = "UpdateTask.kt", l = {}, m = "invokeSuspend")
public final class UpdateTaskShow extends SuspendLambda implements Function2<Object, Object, Object> {

    public final UpdateTask owner;
    public final String url;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new UpdateTaskShow(this.owner, this.url, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body directly on a new instance and always returns Unit, since the body never
        // suspends.
        UpdateTaskShow task = new UpdateTaskShow(this.owner, this.url, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ((UpdateViewModel) this.owner.viewModel.getValue()).repository.setValue(this.url);
        return Unit.INSTANCE;
    }

    public UpdateTaskShow(UpdateTask owner, String url, Continuation<Object> completion) {
        // Arity 2 matches Function2: the scope plus the continuation.
        super(2, completion);
        this.owner = owner;
        this.url = url;
    }
}
