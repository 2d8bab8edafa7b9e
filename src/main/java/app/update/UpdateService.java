package app.update;

import async.Completion;

import rest.HttpResponse;
import rest.annotations.Get;
import rest.annotations.PathParam;
import rest.annotations.QueryParam;

public interface UpdateService {

    /**
     * The endpoint fills {path} relative to the base URL, and the package name is sent as the
     * bundle query parameter.
     */
    @Get(value = "{path}")
    public abstract Object fetchUpdate(@PathParam(value = "path") String endpoint, @QueryParam(value = "bundle") String packageName, Completion<? super HttpResponse<UpdateState>> continuation);
}
