package app.update;

import flow.buffer.ReadOnlyState;
import flow.buffer.StateHolder;
import flow.buffer.StateSource;

import http.HttpClient;
import http.WebUrl;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import json.JsonMapper;

import rest.BuiltInConverters;
import rest.CallAdapters;
import rest.ExecutorCallAdapterFactory;
import rest.FutureCallAdapterFactory;
import rest.OptionalConverterFactory;
import rest.RestClient;
import rest.RuntimePlatform;
import rest.ServiceProxyHandler;
import rest.converters.JsonConverterFactory;

import support.Helpers;

/**
 * Builds the update service proxy during construction and holds the UI state, which starts at
 * Idle.
 */
public final class ApiClient {

    public final String checkEndpoint;
    public final UpdateService service;
    public final StateHolder<UiState> primaryHandle;
    public final ReadOnlyState wrapper;

    public ApiClient() {
        String apiUrl = Helpers.decodeString("sSWAXFRaHR0cHM6Ly9tb3JlLWFwcHMucnUvsd", 7);
        checkEndpoint = Helpers.decodeString("aSWAEY2hlY2sucGhwsx", 5);
        RuntimePlatform provider = RuntimePlatform.current;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        WebUrl.Builder urlBuilder = new WebUrl.Builder();
        urlBuilder.parse(null, apiUrl);
        WebUrl baseUrl = urlBuilder.build();
        List<String> pathSegments = baseUrl.pathSegments;
        // The base URL must end in a slash, which leaves an empty last path segment, so relative
        // endpoint paths are appended rather than replacing that segment.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        JsonMapper mapper = new JsonMapper();
        converterFactories.add(new JsonConverterFactory(mapper));
        HttpClient client = new HttpClient();
        Executor executor = provider.defaultCallbackExecutor();
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        ExecutorCallAdapterFactory executorFactory = new ExecutorCallAdapterFactory(executor);
        // Adapter order is the caller's factories first, then the future adapter when Java 8 types
        // exist, and the executor adapter, which is always present, last.
        adapterFactories.addAll(provider.hasJava8Types
                ? Arrays.asList(new CallAdapters.Factory[]{FutureCallAdapterFactory.INSTANCE, executorFactory})
                : Collections.singletonList(executorFactory));
        // The capacity covers the built-ins, the JSON factory and, when Java 8 types exist, the
        // Optional factory. Built-in converters are placed ahead of JSON.
        ArrayList converters = new ArrayList<>(converterFactories.size() + 1 + (provider.hasJava8Types ? 1 : 0));
        converters.add(new BuiltInConverters());
        converters.addAll(converterFactories);
        converters.addAll(provider.hasJava8Types
                ? Collections.singletonList(OptionalConverterFactory.INSTANCE)
                : Collections.emptyList());
        RestClient retrofit = new RestClient(client, baseUrl, Collections.unmodifiableList(converters),
                Collections.unmodifiableList(adapterFactories), executor);
        if (!UpdateService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // The service interface and its super-interfaces must not be generic.
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(UpdateService.class);
        // Breadth-first walk over UpdateService and each of its super-interfaces; any type
        // parameter found throws.
        while (!deque.isEmpty()) {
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
        // With eager validation, every abstract instance method is loaded during construction;
        // default and static methods are skipped.
        if (retrofit.validateEagerly) {
            RuntimePlatform platform = RuntimePlatform.current;
            for (Method method : UpdateService.class.getDeclaredMethods()) {
                if (!platform.isDefaultMethod(method) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.loadServiceMethod(method);
                }
            }
        }
        Object createdService = Proxy.newProxyInstance(UpdateService.class.getClassLoader(),
                new Class[]{UpdateService.class}, new ServiceProxyHandler(retrofit));
        service = (UpdateService) createdService;
        // primaryHandle and wrapper share one state source; writes go through primaryHandle, and
        // wrapper exposes the same state read-only.
        StateSource stateHandle = Helpers.stateOf(UiState.Idle.INSTANCE);
        primaryHandle = (StateHolder<UiState>) stateHandle;
        wrapper = new ReadOnlyState<>(stateHandle);
    }
}
