/*
 * Response body of the update check, filled by Gson: the JSON key status maps to needUpdate and
 * url maps to the link. Equality, hashing and the text form all compare both fields by value.
 */
package app.update;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateState {

    @SerializedName(value = "status")
    public final boolean needUpdate;

    @SerializedName(value = "url")
    public final String url;

    /**
     * Gson calls this no-argument constructor and then sets the final fields reflectively, so
     * false and null remain when the JSON lacks a key.
     */
    public UpdateState() {
        needUpdate = false;
        url = null;
    }

    public final boolean equals(
            Object other){
        if (this != other) {
            if (!(other instanceof UpdateState)) {
                return false;
            } else {
                UpdateState state = (UpdateState) other;
                if (this.needUpdate != state.needUpdate) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.url, state.url);
                }
            }
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // The hash is 31 times the flag (0 or 1) plus the url's hash, with a null url counting as
        // 0. For example, needUpdate true with a null url gives 31.
        int result = (this.needUpdate ? 1 : 0) * 31;
        int urlHash;
        String currentUrl;
        if (this.url == null) {
            urlHash = 0;
        } else {
            currentUrl = this.url;
            urlHash = currentUrl.hashCode();
        }

        return result + urlHash;
    }

    public final String toString() {
        // Produces text such as UpdateStateDAO(needUpdate=true, url=null).
        StringBuilder builder = new StringBuilder("UpdateStateDAO(needUpdate=");
        builder.append(this.needUpdate);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(')');
        return builder.toString();
    }
}
