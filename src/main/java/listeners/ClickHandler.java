/*
 * Opens the stored update link in whatever app handles viewing it.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.update.UpdateTask;
import app.update.UpdateViewModel;

/**
 * Kind 1: opens the update link that the update dialog stored.
 */
public final class ClickHandler implements View.OnClickListener {

    public final UpdateTask task;
    public final int kind;

    public ClickHandler(final UpdateTask task, final int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onClick(final View view) {
        // The link is read from the task's view model at click time, so it is the latest stored
        // value; if no app handles the intent, startActivity throws ActivityNotFoundException.
        final String link = ((UpdateViewModel) task.viewModel.getValue()).repository.getValue();
        task.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
