/*
 * Builds, once in onCreate, one OkHttp client with the domain interceptor, one Retrofit on that
 * client with Gson and RxJava 2 adapters, and the users API from that Retrofit. The getters hand
 * these to screens and view models. sendPushToken uses the users API, so it can only run after
 * onCreate. The push service calls it with each new token.
 */
package london.secondscreen;

import android.app.Application;
import android.provider.Settings;

import london.secondscreen.api.IUsersApi;
import london.secondscreen.api.interceptors.DomainInterceptor;
import london.secondscreen.api.response.CreateResponse;
import london.secondscreen.preferences.UserPreferences;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app: builds the one HTTP client, Retrofit and users API that the screens use, and sends the
 * push token to the users server.
 */
public class MyApplication extends Application {
    private OkHttpClient mOkHttpClient;
    private Retrofit mRetrofit;
    private IUsersApi mUsersApi;
    private UserPreferences mUserPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        // The interceptor receives the domain_id string resource, and every request sent through
        // this client passes through it, including Retrofit's.
        mOkHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new DomainInterceptor(getString(R.string.domain_id)))
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.api_base_url))
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // The users API must exist before sendPushToken is first called, which is why it is built
        // here rather than lazily.
        mUsersApi = mRetrofit.create(IUsersApi.class);
        mUserPreferences = new UserPreferences();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    public IUsersApi getUsersApi() {
        return mUsersApi;
    }

    public UserPreferences getUserPreferences() {
        return mUserPreferences;
    }

    /**
     * Sends a new push token to the users server; its answer goes to onPushTokenResponse.
     */
    public void sendPushToken(String token) {
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The call runs asynchronously. The token goes with the device's ANDROID_ID and the
        // platform name "android".
        mUsersApi.savePushToken(token, deviceId, "android", null).enqueue(new Callback<CreateResponse>() {
            @Override
            public void onResponse(Call<CreateResponse> call, Response<CreateResponse> response) {
                // An error status or an empty body is dropped without a callback, so
                // onPushTokenResponse only ever receives a parsed answer.
                if (response.isSuccessful() && response.body() != null) {
                    onPushTokenResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<CreateResponse> call, Throwable t) {
            }
        });
    }

    public void onPushTokenResponse(CreateResponse pushToken) {
    }
}
