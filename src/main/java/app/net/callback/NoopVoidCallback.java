/*
 * Retrofit callback for Void calls that ignores both the response and any failure.
 */
package app.net.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * For uploads whose answer nobody needs.
 */
public final class NoopVoidCallback implements Callback<Void> {

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
    }
}
