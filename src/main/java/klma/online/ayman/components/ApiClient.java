package klma.online.ayman.components;

import android.os.Handler;
import android.os.Looper;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit instance, built on the first getClient, serves every call.
 */
public class ApiClient {
    private static Retrofit client;

    public static Retrofit getClient() {
        // A new OkHttp builder and interceptor are made on each call, but they are used only while
        // client is still null.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        httpClientBuilder.addInterceptor(logging);


        if (client == null) {
            Retrofit.Builder builder = new Retrofit.Builder();

            // The system property "klma.api.url" overrides the default base URL.
            builder.baseUrl(
                    System.getProperty("klma.api.url", "https://quiz-api.example:1234/")
            );
            builder.addConverterFactory(GsonConverterFactory.create());
            // answers reach the callbacks on the main thread, as Retrofit does on Android by itself
            // (its platform check does not see Android on a plain JVM such as Robolectric's)
            builder.callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command));
            builder.client(httpClientBuilder.build());
            client = builder.build();

        }
        return client;
    }
}
