/*
 * Retrofit declaration of the update check: a suspend GET whose path is the endpoint name, with
 * the package name sent as the bundle query parameter.
 */
package app.update;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UpdateService {

    /**
     * For example, endpoint "status" and package "x.y" request the base URL plus
     * "status?bundle=x.y".
     */
    @GET(value = "{path}")
    public abstract Object fetchUpdate(@Path(value = "path") String endpoint, @Query(value = "bundle") String packageName, Continuation<? super Response<UpdateState>> continuation);
}
