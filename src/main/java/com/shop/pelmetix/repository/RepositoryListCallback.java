package com.shop.pelmetix.repository;

import app.listeners.DeferredWorkRunnable;

import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards list results to the delegate. A successful list is first handed to a
 * task on the repository's executor when {@code limit} is not -1; errors are
 * forwarded only when {@code forwardErrors} is false.
 */
public final class RepositoryListCallback implements ResultCallback {
    public final DatabaseRepository repository;
    public final int limit;
    public final ResultCallback delegate;
    public final boolean forwardErrors;

    public RepositoryListCallback(
            DatabaseRepository repository, int limit, ResultCallback delegate, boolean forwardErrors) {
        this.repository = repository;
        this.limit = limit;
        this.delegate = delegate;
        this.forwardErrors = forwardErrors;
    }

    @Override
    public final void onResult(OperationResult result) {
        // A null list becomes an empty one, so a successful result never carries null data.
        if (result.isSuccess()) {
            List list = (List) result.data;
            if (list == null) {
                list = new ArrayList<>();
            }
            // The deferred task gets the same list instance and runs on the repository's
            // single-thread executor. The delegate is called at once, without waiting for it.
            if (limit != -1) {
                repository.executor.execute(new DeferredWorkRunnable(repository, limit, 5, list));
            }
            delegate.onResult(OperationResult.success(list));
        } else if (!forwardErrors) {
            delegate.onResult(result);
        }
    }
}
