/*
 * Builds a cache key for a local file from its path, optionally adding the last-modified time so
 * that an edited file gets a new key.
 */
package app.cachekey;

import coil.request.Options;

import java.io.File;

public final class FileKeyGenerator implements KeyGenerator<File> {
    public final boolean includeModified;

    public FileKeyGenerator(boolean includeModified) {
        this.includeModified = includeModified;
    }

    @Override
    public final String generateKey(File file, Options options) {
        String path;
        if (this.includeModified){
            // For a file at /a/b.png modified at time 1000 this gives "/a/b.png:1000".
            // File.lastModified returns 0 for a missing file, giving "/a/b.png:0".
            path = file.getPath() + ":" + file.lastModified();
        } else {
            path = file.getPath();
        }
        return path;
    }
}
