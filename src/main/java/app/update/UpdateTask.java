/*
 * A non-cancelable dialog fragment that shows the update prompt. Its view model comes lazily from
 * the host activity's store, factory and extras, so the fragment and the activity share one
 * instance. showUpdate casts its argument to a link, stores it in the view model through a launch
 * that runs once the fragment is started, and shows the dialog on the host's fragment manager.
 * Canceling the dialog finishes the activity.
 */
package app.update;

import activities.HostActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tublox.brookhaven.R;

import functions.Callback;

import listeners.ClickHandler;

import presentation.Presenter;
import presentation.PresenterHost;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class UpdateTask extends DialogFragment implements Presenter<String, Unit> {

    /**
     * The view model is resolved on the first getValue. That call needs the fragment to be
     * attached, because each producer calls requireActivity.
     */
    public final ViewModelLazy viewModel;

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public UpdateTask() {
        KClass viewModelClass = JvmClassMappingKt.getKotlinClass(UpdateViewModel.class);
        ViewModelStoreGetter viewModelStoreProvider = new ViewModelStoreGetter(this);
        ViewModelExtrasGetter extrasProvider = new ViewModelExtrasGetter(this);
        DefaultFactoryGetter factoryProvider = new DefaultFactoryGetter(this);
        // ViewModelLazy takes the class, then the store, factory and extras producers. The factory
        // and extras producers are both Function0, so swapping them would still compile.
        ViewModelLazy lazy = new ViewModelLazy<>(viewModelClass, viewModelStoreProvider, factoryProvider, extrasProvider);
        this.viewModel = lazy;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout must contain both btn and title; missingId tracks which lookup failed, so the
        // error names the missing view.
        View view = getLayoutInflater().inflate(R.layout.task_check, null, false);
        int missingId = R.id.btn;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.btn);
        if (cardView != null) {
            missingId = R.id.title;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
            if (titleView != null) {
                // The inflated root itself is cast, so the layout's root view must be a
                // FrameLayout.
                FrameLayout layout = (FrameLayout) view;
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                // Disabling cancel on the builder and touch-outside cancel on the dialog together
                // keep back presses and outside taps from dismissing it.
                builder.setCancelable(false);
                builder.setView(layout);
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    // A transparent window background keeps the default dialog frame from showing
                    // behind the layout.
                    window.setBackgroundDrawableResource(R.color.transparent);
                }
                cardView.setOnClickListener(new ClickHandler(this, 1));
                return dialog;
            }
        }
        // Reached when either lookup returned null. The message uses the full resource name of the
        // id that was missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void showUpdate(PresenterHost host, Function0 hostGetter, Object param, Callback callback) {
        // param must be a String, and hostGetter must return a HostActivity, or the cast
        // throws.
        String link = (String) param;
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        UpdateTaskShow storeLink = new UpdateTaskShow(this, link, null);
        // The link is stored through a launch in the lifecycle scope once this is started; show
        // then receives the host's fragment manager and the tag Update_Task.
        scope.launchWhenStarted(storeLink);
        // The tag lets the fragment manager find this dialog again under "Update_Task".
        show(((HostActivity) hostGetter.invoke()).fragmentManager(), "Update_Task");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancel finishes the whole activity, not just the dialog. Since back presses and outside
        // taps cannot cancel, this runs only when cancel is called on the dialog.
        requireActivity().finish();
    }
}
