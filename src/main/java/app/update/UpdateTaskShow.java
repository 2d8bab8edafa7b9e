package app.update;

import async.Completion;
import async.jvm.DebugInfo;
import async.jvm.SuspendBlock;

import functions.Func2;

import values.VoidValue;

@DebugInfo(c = "dev.thodian.hypornicated.presentation.update.UpdateTask$show$1", f = "UpdateTask.kt", l = {}, m = "invokeSuspend")
public final class UpdateTaskShow extends SuspendBlock implements Func2 {

    public final UpdateTask owner;
    public final String url;

    @Override
    public final Completion<VoidValue> create(Object value, Completion<?> completion) {
        return (Completion<VoidValue>) (Completion) (new UpdateTaskShow(this.owner, this.url, (Completion) completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call runs a fresh instance with the given completion, so this instance is never run
        // itself.
        UpdateTaskShow task = new UpdateTaskShow(this.owner, this.url, (Completion) completion);
        VoidValue unit = VoidValue.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ((UpdateViewModel) this.owner.viewModel.getValue()).repository.setValue(this.url);
        return VoidValue.INSTANCE;
    }

    public UpdateTaskShow(UpdateTask owner, String url, Completion<? super UpdateTaskShow> completion) {
        super(completion);
        this.owner = owner;
        this.url = url;
    }
}
