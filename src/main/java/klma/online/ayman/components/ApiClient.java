package klma.online.ayman.components;

import unnamed.fp1;
import unnamed.im1;
import unnamed.ls1;
import unnamed.qs1;

public class ApiClient {
    private static ls1 client;

    public static ls1 getClient() {
        im1.b httpClientBuilder = new im1.b();
        fp1 logging = new fp1();
        logging.e(fp1.a.NONE);

        httpClientBuilder.a(logging);


        if (client == null) {
            ls1.b builder = new ls1.b();

            builder.b(
                    "http://quiz-api.example:1234/"
            );
            builder.a(qs1.f());
            builder.f(httpClientBuilder.b());
            client = builder.d();

        }
        return client;
    }
}
