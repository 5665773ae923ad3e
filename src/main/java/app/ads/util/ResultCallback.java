/*
 * Callback reporting success, a retry limit, an error message, a failure flag and optional data.
 */
package app.ads.util;

import androidx.annotation.Nullable;

public interface ResultCallback<T> {
    void onResult(boolean isSuccess, int maxRetries, String errorMessage, boolean isRequestFailed, @Nullable T data);
}
