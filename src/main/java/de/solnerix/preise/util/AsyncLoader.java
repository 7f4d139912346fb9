/*
 * deliverResult keeps each result, onStartLoading hands it back at once, and onReset drops it.
 */
package de.solnerix.preise.util;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * A loader that keeps its last result and delivers it again when it is started anew, loading in the
 * background only when it has no result or its content changed.
 */
public abstract class AsyncLoader<D> extends AsyncTaskLoader<D> {
    private D data;

    public AsyncLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(D data) {
        // After a reset, nothing is kept or delivered.
        if (isReset()) {
            return;
        }
        this.data = data;
        super.deliverResult(data);
    }

    @Override
    protected void onStartLoading() {
        if (data != null) {
            deliverResult(data);
        }
        // A null result counts as none, so it is loaded again on every start.
        if (takeContentChanged() || data == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        // Cancels the load in progress before the kept result is cleared.
        super.onReset();
        onStopLoading();
        data = null;
    }
}
