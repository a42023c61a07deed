package app.callbacks;

import com.shop.pelmetix.utils.ResultCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Kind 14: the Retrofit callback of a cart request made through a repository (owner). The response
 * reaches the ResultCallback as an OperationResult, converted as every enqueued call's is (see
 * ProductActionCallback kind 7).
 */
public final class ForwardingCallback implements Callback {

    public final int kind;
    public final Object owner;
    public final ResultCallback delegate;

    public ForwardingCallback(int kind, Object owner, ResultCallback delegate) {
        this.kind = kind;
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onResponse(Call call, Response response) {
        new ProductActionCallback(owner, delegate, 7, false).onResponse(call, response);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        new ProductActionCallback(owner, delegate, 7, false).onFailure(call, t);
    }
}
