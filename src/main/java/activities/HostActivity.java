/*
 * Starts the app: onCreate parses the addon catalog from the assets into the shared Favorites live
 * data and keeps stored favorite flags applied to it while the activity lives. It adds the catalog
 * screen and starts one update check. checkUpdate sends the package name to the update service
 * with a plain continuation, and showUpdateResult turns the answer into a UI state and, when an
 * update is needed, opens the update dialog.
 */
package activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import app.addon.CallbackObserver;
import app.typetoken.TypeToken;
import app.update.ApiClient;
import app.update.UiState;
import app.update.UpdateState;
import app.update.UpdateTask;

import com.google.gson.Gson;
import com.tublox.brookhaven.R;

import dev.thodian.hypornicated.presentation.main.catalog.CatalogFragment;

import favorites.Favorites;
import favorites.FavoritesObserver;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import model.Addon;

import presentation.PresenterHost;

import retrofit2.Response;

/**
 * The launcher: loads the catalog, shows the catalog screen and asks the update server whether a
 * newer build exists.
 */
public final class HostActivity extends AppCompatActivity implements PresenterHost {

    /**
     * Holds the client of the latest checkUpdate call; each call replaces it with a new one.
     */
    public ApiClient apiClient;

    public FragmentManager fragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        // A new live data each time the activity is created, so screens see a freshly parsed
        // catalog; the observer registered next is what applies the stored favorite flags, not the
        // parse.
        Favorites.liveData = new MutableLiveData<>(loadCatalog());
        // Observed with the activity as lifecycle owner, so the observer is dropped when the
        // activity is destroyed; LiveData also hands it the value just set once the activity is
        // started.
        Favorites.liveData.observe(this, new CallbackObserver(new FavoritesObserver(this)));
        // On recreation the fragment manager restores the catalog screen itself, so the screen is
        // added and the update asked for only on a first start; adding it again would stack a
        // second catalog in the container.
        if (savedInstanceState == null) {
            fragmentManager().beginTransaction().add(R.id.container, new CatalogFragment()).commit();
            checkUpdate();
        }
    }

    /**
     * Parses assets/addons.json as UTF-8 into a list of Addon with Gson; try-with-resources closes
     * the reader even when parsing throws, and a read failure becomes an IllegalStateException, so
     * onCreate can't go on without a catalog.
     */
    public List<Addon> loadCatalog() {
        try (Reader reader = new InputStreamReader(getAssets().open("addons.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<Addon>>() {}.runtimeType);
        } catch (IOException e) {
            throw new IllegalStateException("The catalog can't be read", e);
        }
    }

    /**
     * The state goes Loading, then Success (and the update dialog), Empty or Failure; the answer
     * comes on a network thread and is handled on the main one.
     */
    public void checkUpdate() {
        // A new client per check, captured by the continuation, so the answer updates the state of
        // the client that asked.
        final ApiClient client = new ApiClient();
        apiClient = client;
        // Loading is set before the request goes out, so state observers see it until the answer
        // arrives.
        client.mutableUiState.setValue(UiState.Loading.INSTANCE);
        // The continuation receives in resumeWith either the Retrofit response or a
        // Result.Failure, which are the two cases showUpdateResult handles.
        client.service.fetchUpdate(client.checkEndpoint, getPackageName(), new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                // No dispatcher or other context elements, so resumption runs on whatever thread
                // completes the call.
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(final Object result) {
                // A Handler on the main looper queues showUpdateResult behind pending main-thread
                // work.
                new Handler(Looper.getMainLooper()).post(() -> showUpdateResult(client, result));
            }
        });
    }

    /**
     * Maps the answer to one state: a failure gives Failure with the exception's message, a
     * response outside 200 to 299 gives Failure such as "HTTP 404" for code 404, a body with
     * needUpdate set gives Success and the dialog, and anything else, a null body included, gives
     * Empty.
     */
    public void showUpdateResult(final ApiClient client, final Object result) {
        if (result instanceof Result.Failure) {
            // The message is null when the exception carries none.
            client.mutableUiState.setValue(new UiState.Failure(((Result.Failure) result).exception.getMessage()));
            return;
        }
        // Unchecked cast: anything that is not a Result.Failure is taken as the response.
        final Response<UpdateState> response = (Response<UpdateState>) result;
        if (!response.isSuccessful()) {
            client.mutableUiState.setValue(new UiState.Failure("HTTP " + response.code()));
            return;
        }
        final UpdateState state = response.body();
        if (state != null && state.needUpdate) {
            client.mutableUiState.setValue(UiState.Success.INSTANCE);
            // The activity is both the host and what the host getter lambda returns; state.url
            // goes as the parameter and no callback is given.
            new UpdateTask().showUpdate(this, () -> this, state.url, null);
        } else {
            client.mutableUiState.setValue(UiState.Empty.INSTANCE);
        }
    }
}
