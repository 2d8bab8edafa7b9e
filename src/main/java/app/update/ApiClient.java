/*
 * Sets up the update-check client. It decodes the base URL and the endpoint name, builds a
 * Retrofit instance on OkHttp with a Gson converter, checks that the service declaration is a
 * non-generic interface, then creates the service proxy. It also creates the UI state, starting at
 * Idle, shared between a writable holder and a read-only view.
 */
package app.update;

import flow.buffer.ReadOnlyState;
import flow.buffer.StateHolder;
import flow.buffer.StateSource;

import com.google.gson.Gson;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import support.Helpers;

public final class ApiClient {

    public final String checkEndpoint;
    public final UpdateService service;
    public final StateHolder<UiState> mutableUiState;
    public final ReadOnlyState uiState;

    public ApiClient() {
        // The decoded string must be a valid URL; otherwise HttpUrl.get throws
        // IllegalArgumentException.
        String apiUrl = Helpers.decodeString("sSWAXFRaHR0cHM6Ly9tb3JlLWFwcHMucnUvsd", 7);
        checkEndpoint = Helpers.decodeString("aSWAEY2hlY2sucGhwsx", 5);
        ArrayList converterFactories = new ArrayList<>();
        HttpUrl baseUrl = HttpUrl.get(apiUrl);
        List<String> pathSegments = baseUrl.pathSegments();
        // Relative endpoints resolve against the base URL, so its last path segment must be empty.
        // A path ending "/api" is rejected; "/api/" passes.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        Gson mapper = new Gson();
        converterFactories.add(GsonConverterFactory.create(mapper));
        OkHttpClient client = new OkHttpClient();
        // Retrofit's builder places its built-in converters ahead of JSON and adds its default call
        // adapters.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().client(client).baseUrl(baseUrl);
        // Factories are added in list order, and the Gson factory is the only one added here.
        for (Object factory : converterFactories) {
            retrofitBuilder.addConverterFactory((Converter.Factory) factory);
        }
        Retrofit retrofit = retrofitBuilder.build();
        if (!UpdateService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // The service interface and its super-interfaces must not be generic.
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(UpdateService.class);
        while (!deque.isEmpty()) {
            // Each interface taken from the front adds its own interfaces at the back, so
            // super-interfaces at every depth are visited. The error names the offending interface
            // and, if it is not UpdateService itself, how it relates to it.
            Class candidate = (Class) deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != UpdateService.class) {
                    builder.append(" which is an interface of ");
                    builder.append(UpdateService.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        // The proxy is created only after every check has passed.
        service = retrofit.create(UpdateService.class);
        // mutableUiState and uiState share one state source; writes go through mutableUiState, and
        // uiState exposes the same state read-only.
        StateSource state = Helpers.stateOf(UiState.Idle.INSTANCE);
        mutableUiState = (StateHolder<UiState>) state;
        uiState = new ReadOnlyState<>(state);
    }
}
