/*
 * Contract for turning a loaded item and its request options into a cache key string.
 */
package app.cachekey;

import coil.request.Options;

public interface KeyGenerator<T> {
    String generateKey(T data, Options options);
}
