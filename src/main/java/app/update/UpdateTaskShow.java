package app.update;

import async.jvm.SuspendBlock;

import functions.Func2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import unit.VoidValue;

@DebugMetadata(c = "dev.thodian.hypornicated.presentation.update.UpdateTask$show$1", f = "UpdateTask.kt", l = {}, m = "invokeSuspend")
public final class UpdateTaskShow extends SuspendBlock implements Func2 {

    public final UpdateTask owner;
    public final String url;

    @Override
    public final Continuation<VoidValue> create(Object value, Continuation<?> completion) {
        return (Continuation<VoidValue>) (Continuation) (new UpdateTaskShow(this.owner, this.url, (Continuation) completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call runs a fresh instance with the given completion, so this instance is never run
        // itself.
        UpdateTaskShow task = new UpdateTaskShow(this.owner, this.url, (Continuation) completion);
        VoidValue unit = VoidValue.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ((UpdateViewModel) this.owner.viewModel.getValue()).repository.setValue(this.url);
        return VoidValue.INSTANCE;
    }

    public UpdateTaskShow(UpdateTask owner, String url, Continuation<? super UpdateTaskShow> completion) {
        super(completion);
        this.owner = owner;
        this.url = url;
    }
}
