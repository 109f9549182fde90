/*
 * Builds a new Retrofit per create call, with a client from okHttpFactory, Gson body conversion
 * and two call adapters. The LiveData adapter is asked first and declines any return type that
 * isn't LiveData, so those fall through to RxJava2. serverFor changes only the scheme, host and
 * port of the base address. For LiveData services the call is enqueued once, on first activation,
 * and its reply or failure is posted as an ApiResponse.
 */
package com.meizu.wear.common.retrofit;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.HttpUrl;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services for a base address. Services may return LiveData&lt;ApiResponse&lt;T&gt;&gt;
 * (the call runs when the LiveData becomes active) or RxJava types.
 * The system property "wear.server" (an address such as http://127.0.0.1:8080) sends every
 * request to that server instead, keeping the path: the code's base addresses stay as written.
 */
public class RetrofitFactory {

    public static final String SERVER_PROPERTY = "wear.server";

    private static final RetrofitFactory INSTANCE = new RetrofitFactory();

    private final OkHttpFactoryImpl okHttpFactory = new OkHttpFactoryImpl(false);

    public static RetrofitFactory getInstance() {
        return INSTANCE;
    }

    public <T> T create(String baseUrl, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(serverFor(baseUrl))
                .client(okHttpFactory.newClient(service))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    static HttpUrl serverFor(String baseUrl) {
        // HttpUrl.get throws IllegalArgumentException for an address it cannot parse, and Retrofit
        // also rejects a base path that does not end in '/'.
        HttpUrl url = HttpUrl.get(baseUrl);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.get(server);
        // Keeps the base address's path. Example: an https base on port 443 with path /v1/, and a
        // property naming an http server on port 8080, gives http, that server's host, port 8080
        // and path /v1/. A property with no port takes its scheme's default port.
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    /**
     * Adapts Call&lt;T&gt; to LiveData&lt;ApiResponse&lt;T&gt;&gt;.
     */
    static class LiveDataCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null makes Retrofit try the next factory, here the RxJava2 one.
            if (getRawType(returnType) != LiveData.class) {
                return null;
            }
            Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
            // Rejects LiveData of any other type when the service is created, not when it is
            // called.
            if (getRawType(observableType) != ApiResponse.class
                    || !(observableType instanceof ParameterizedType)) {
                throw new IllegalArgumentException("LiveData must hold ApiResponse<T>");
            }
            Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
            return new CallAdapter<Object, LiveData<ApiResponse<Object>>>() {
                @Override
                public Type responseType() {
                    // The Gson converter parses the body as T, not as ApiResponse<T>.
                    return bodyType;
                }

                @Override
                public LiveData<ApiResponse<Object>> adapt(Call<Object> call) {
                    return new LiveData<ApiResponse<Object>>() {
                        private final AtomicBoolean started = new AtomicBoolean(false);

                        @Override
                        protected void onActive() {
                            // A Retrofit Call can run only once, so the flag enqueues it on the
                            // first activation only; later activations just redeliver the last
                            // posted value.
                            if (started.compareAndSet(false, true)) {
                                call.enqueue(new Callback<Object>() {
                                    @Override
                                    public void onResponse(Call<Object> c, Response<Object> response) {
                                        // postValue may be called from any thread and hands the
                                        // value to observers on the main thread. A reply outside
                                        // 200–299 carries a null body and its error text.
                                        postValue(new ApiResponse<>(response));
                                    }

                                    @Override
                                    public void onFailure(Call<Object> c, Throwable t) {
                                        // Network and conversion failures become code 500 with the
                                        // exception's message.
                                        postValue(new ApiResponse<>(t));
                                    }
                                });
                            }
                        }
                    };
                }
            };
        }
    }
}
