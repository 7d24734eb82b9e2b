package com.dranotix.voltron;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fullstory.FS;
import com.dranotix.voltron.internal.DataMapper;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A class to help convert from a network request to a relevant response
 * @param <R> - Type of response we get from the network
 * @param <D> - Type of data we want to covert the response to
 */
class GoogleAnalyticsRetrofitExecutor<R, D> extends NetworkExecutor<Response<R>, D> {

    /**
     * A null mapper means the body is never converted; instances come only from the two factory
     * methods.
     */
    private GoogleAnalyticsRetrofitExecutor(@Nullable DataMapper<Response<R>, D> mapper,
                                            @NonNull NetworkRequester<Response<R>> networkRequester) {
        super(mapper, networkRequester);
    }

    private boolean hasMapper() {
        return mapper != null;
    }

    public static <R, D> GoogleAnalyticsRetrofitExecutor withMapper(@NonNull DataMapper<Response<R>, D> mapper,
                                                             @NonNull Call<R> call) {
        return new GoogleAnalyticsRetrofitExecutor<>(mapper, new Retrofit2Requester<>(call));
    }

    public static <R> GoogleAnalyticsRetrofitExecutor withOutMapper(Call<R> call) {
        return new GoogleAnalyticsRetrofitExecutor<>(null, new Retrofit2Requester<>(call));
    }

    /**
     * Build a {@link NetworkFailure} from a {@link Response}
     * @param response - The response given from the api
     * @return - {@link NetworkFailure} built from response
     */
    @CallSuper
    public NetworkFailure buildNetworkFailure(Response<R> response) throws RuntimeException{
        // Uses both the Retrofit message and the raw OkHttp message and code, so the failure keeps
        // the request URL for reporting.
        NetworkFailure networkFailure = new NetworkFailure(response.message());
        String urlToString = response.raw().request().url().toString();
        networkFailure.setUrl(urlToString);
        networkFailure.setHttpCode(response.raw().code());
        networkFailure.setServerMessage(response.raw().message());
        return networkFailure;
    }

    @Override
    public ResponseHolder<D> onExecute() {
        try {
            final Response<R> response = networkRequester.makeRequest();
            // Any 2xx counts as success, and the body is dropped even if a mapper was given.
            if (response.isSuccessful()){
                // The response body is not needed; a placeholder object signals success
                return new ResponseHolder<>(new Object());
            }

            final NetworkFailure failure = buildNetworkFailure(response);
            // The error body must be closed after the failure is built to release the connection;
            // the failure holds only strings and the code.
            response.errorBody().close();

            return new ResponseHolder<>(failure);

        } catch (RuntimeException e) {
            final String userFriendlyMsg = e.getMessage();
            FS.log_e("TAG", userFriendlyMsg);
            // build a NetworkFailure with what we have; report the app can't talk to the network
            return new ResponseHolder<>(new NetworkFailure(e));
        }
    }

    /**
     * An implementation of the {@link NetworkRequester} to help convert a network api call
     * into a form that we can easily work with networkFailures
     * @param <R> - Type of response we get from the network
     */
    public static class Retrofit2Requester<R> implements NetworkRequester<Response<R>> {

        private final Call<R> call;

        public Retrofit2Requester(Call<R> call) {
            this.call = call;
        }

        @Nullable
        @Override
        public Response<R> makeRequest() {
            try {
                // Runs synchronously on the calling thread, so this must not be called on the main
                // thread.
                return call.execute();
            } catch (IOException e) {
                // Wraps the checked exception so makeRequest keeps its signature, and onExecute
                // catches it as a RuntimeException.
                throw new RuntimeException(e);
            }
        }

        @Override
        public void cancel() {
            call.cancel();
        }
    }

}
