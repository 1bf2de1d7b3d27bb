package klma.online.ayman.components;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit client;

    public static Retrofit getClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        httpClientBuilder.addInterceptor(logging);


        if (client == null) {
            Retrofit.Builder builder = new Retrofit.Builder();

            builder.baseUrl(
                    System.getProperty("klma.api.url", "http://quiz-api.example:1234/")
            );
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.client(httpClientBuilder.build());
            client = builder.build();

        }
        return client;
    }
}
