/*
 * Runs loadData in the background through AsyncLoader. When loadData throws, the loader logs the
 * exception, stores it and returns the fallback data given to the constructor. clearException lets
 * the caller read and reset the stored exception in one step.
 */
package de.solnerix.preise.ui;

import android.content.Context;

import de.solnerix.preise.util.AsyncLoader;
import de.solnerix.preise.util.Ln;

public abstract class ThrowableLoader<D> extends AsyncLoader<D> {
    private final D data;
    private Exception exception;

    public ThrowableLoader(Context context, D data) {
        super(context);
        this.data = data;
    }

    @Override
    public D loadInBackground() {
        // Cleared at the start of each load, so a successful load does not report an earlier
        // failure.
        exception = null;

        try {
            return loadData();
        } catch (Exception e) {
            Ln.d(e, "Exception loading data");
            exception = e;
            return data;
        }
    }

    public abstract D loadData() throws Exception;

    public Exception getException() {
        return exception;
    }

    public Exception clearException() {
        Exception temp = exception;
        exception = null;
        return temp;
    }
}
