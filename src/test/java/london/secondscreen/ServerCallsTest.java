/*
 * Checks, against a local MockWebServer, the requests that the users API interface and the tracker
 * code send, and what they make of the answers. Each test queues a canned response, makes a call,
 * then reads back the recorded request. serve bundles those steps and folds method, path and body
 * into mSeen, so one string comparison covers a call. The server is static and is restarted on
 * port 8080 before each test. toLocalServer's interceptor reads it at request time, so clients
 * built earlier follow the current instance. await polls a condition while draining the main
 * looper, for results that LiveData or other main-thread work deliver later.
 */
package london.secondscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelStore;

import london.secondscreen.api.IUsersApi;
import london.secondscreen.api.interceptors.DomainInterceptor;
import london.secondscreen.nottinghill.NottingHillApplication;
import london.secondscreen.nottinghill.R;
import london.secondscreen.nottinghill.tracker.TrackerActivity;
import london.secondscreen.nottinghill.tracker.viewmodel.TrackerViewModel;
import london.secondscreen.services.push.PushMessagingService;

import net.crowdconnected.androidcolocator.CoLocator;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import retrofit2.HttpException;
import retrofit2.Retrofit;

/**
 * The users server plays on the address of R.string.api_base_url; the tracker's host is sent to
 * the same local server by the client that the tests hand over.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {
    /**
     * Static so that the interceptor lambda in toLocalServer and the TrackerOnLocalServer
     * application can both reach whichever instance setUp last started, without capturing it.
     */
    private static MockWebServer sServer;
    /**
     * Three trackers: the first has both coordinates, the second a null latitude, the third no
     * coordinates at all. The view model test expects all three back, while the tracker screen
     * test expects only the first in its list.
     */
    private static final String ITEMS = "[{\"Registration\":\"FLOAT-1\",\"Lat\":51.51,\"Lon\":-0.2},"
            + "{\"Registration\":\"FLOAT-2\",\"Lat\":null,\"Lon\":-0.21},{\"Registration\":\"FLOAT-3\"}]";

    private final MyApplication mApp = (MyApplication) RuntimeEnvironment.getApplication();
    /**
     * Used as the app builds it, with no redirect, unlike the tracker Retrofit instances that pass
     * through toLocalServer.
     */
    private final IUsersApi mApi = mApp.getUsersApi();
    /**
     * Set by each serve call to the last recorded request, for header checks after the body
     * comparison.
     */
    private RecordedRequest mRequest;
    /**
     * Method, path and body joined by single spaces, e.g. "GET /api/users/checkEmail?email=x "
     * ends with a space because a GET body is empty.
     */
    private String mSeen;

    /** The app with the tracker's host sent to the local server, as the tracker screen uses it. */
    public static class TrackerOnLocalServer extends NottingHillApplication {
        /**
         * Every caller of getRetrofit on this application, the tracker screen included, gets a
         * copy whose client is rerouted to sServer.
         */
        @Override
        public Retrofit getRetrofit() {
            return toLocalServer(super.getRetrofit());
        }
    }

    static Retrofit toLocalServer(Retrofit retrofit) {
        // The new interceptor is appended after the client's existing ones, so it sees the request
        // with their headers already added. It swaps only the scheme, host and port, keeping path
        // and query. E.g. a tracker request keeps /api/ThirdParty/RequestLocation?... but goes to
        // http on the local server's host and port. The cast throws ClassCastException if the call
        // factory is not an OkHttpClient.
        OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().url(chain.request().url().newBuilder().scheme("http")
                        .host(sServer.getHostName()).port(sServer.getPort()).build()).build())).build();
        // The Retrofit passed in is left as it was; only the returned copy uses the rerouted
        // client.
        return retrofit.newBuilder().client(client).build();
    }

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so queued responses and recorded requests never carry over;
        // the fixed port matters because mApi is not redirected.
        sServer = new MockWebServer();
        sServer.start(8080);
    }

    @After
    public void tearDown() throws Exception {
        // Frees port 8080 for the next test's start.
        sServer.shutdown();
    }

    /**
     * Checks the condition before each pause and gives up silently after 250 rounds of 20 ms,
     * about 5 seconds, so a timeout shows only through the assertions that follow. Idling the main
     * looper each round lets posted LiveData values and main-thread callbacks run, which sleeping
     * alone would not do.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Serves body to the call; returns its answer and keeps what the server saw in mSeen. */
    private <T> T serve(String body, Callable<T> call) throws Exception {
        // Queued first because the call blocks until it gets an answer, so the response has to be
        // waiting already.
        sServer.enqueue(new MockResponse().setBody(body));
        T answer = call.call();
        assertNotNull(answer);
        // Returns null if nothing arrived within 5 seconds, and the next line then throws
        // NullPointerException.
        mRequest = sServer.takeRequest(5, TimeUnit.SECONDS);
        // Reading the recorded body consumes its buffer, so mSeen is where later checks find it.
        mSeen = mRequest.getMethod() + " " + mRequest.getPath() + " " + mRequest.getBody().readUtf8();
        return answer;
    }

    private static RequestBody json(String json) {
        // The media type carries no charset, so OkHttp encodes the string as UTF-8 and adds
        // charset=utf-8 to the content type.
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    @Test
    public void everyRequestCarriesDomainHeaders() throws Exception {
        // logout takes no arguments, so only the headers the app's client adds are of interest
        // here.
        serve("{}", () -> mApi.logout().blockingFirst());
        assertEquals("nottinghill", mRequest.getHeader("domain_id"));
        assertEquals("nottinghill", mRequest.getHeader("domain"));
        assertEquals("Android 3.98.4031", mRequest.getHeader("app-version"));
        // Only the presence of the language header is checked, not its value.
        assertNotNull(mRequest.getHeader("app-lang"));
        assertEquals("okhttp london.secondscreen.nottinghill", mRequest.getHeader("User-Agent"));
        // With the app's interceptor as built, no debugMode header is sent at all.
        assertNull(mRequest.getHeader("debugMode"));

        // A separate client with only a DomainInterceptor in debug mode shows the header appearing
        // as "true". takeRequest without a timeout is fine here because execute has already
        // returned.
        DomainInterceptor interceptor = new DomainInterceptor("nottinghill");
        interceptor.setDebugMode(true);
        sServer.enqueue(new MockResponse());
        new OkHttpClient.Builder().addInterceptor(interceptor).build()
                .newCall(new okhttp3.Request.Builder().url(sServer.url("/")).build()).execute().close();
        assertEquals("true", sServer.takeRequest().getHeader("debugMode"));
    }

    @Test
    public void accountCalls() throws Exception {
        serve("{}", () -> mApi.login("ana", "pw", "d1").blockingFirst());
        // Form fields come out in the order of the method's parameters, joined with &.
        assertEquals("POST /api/users/login username=ana&password=pw&deviceId=d1", mSeen);
        serve("{}", () -> mApi.signUpFacebook(json("{\"fb\":1}")).blockingFirst());
        // A JSON body is sent exactly as given.
        assertEquals("POST /api/users/singUpFacebook {\"fb\":1}", mSeen);
        serve("{}", () -> mApi.signUpGoogle(json("{\"g\":1}")).blockingFirst());
        assertEquals("POST /api/users/singUpGoogle {\"g\":1}", mSeen);
        serve("{}", () -> mApi.singUp(json("{\"u\":1}")).blockingFirst());
        assertEquals("POST /api/users/singUpRegister {\"u\":1}", mSeen);
        serve("{}", () -> mApi.loginFacebook("ana", "d1", "fbt").blockingFirst());
        assertEquals("POST /api/users/loginFacebook username=ana&deviceId=d1&fb_token=fbt", mSeen);
        serve("{}", () -> mApi.loginGoogle("ana", "d1", "gt").blockingFirst());
        assertEquals("POST /api/users/loginGoogle username=ana&deviceId=d1&google_token=gt", mSeen);
        serve("{}", () -> mApi.forgotPassword("ana").blockingFirst());
        assertEquals("POST /api/users/forgotPassword email=ana", mSeen);
        serve("{}", () -> mApi.changePassword("old", "new").blockingFirst());
        assertEquals("POST /api/users/changePassword old_password=old&new_password=new", mSeen);
    }

    @Test
    public void checkCallsAndHttpError() throws Exception {
        serve("{}", () -> mApi.checkEmail("ana").blockingFirst());
        assertEquals("GET /api/users/checkEmail?email=ana ", mSeen);
        serve("{}", () -> mApi.existEmail("ana").blockingFirst());
        assertEquals("GET /api/users/existEmail?email=ana ", mSeen);
        serve("{}", () -> mApi.checkUsername("ana").blockingFirst());
        assertEquals("GET /api/users/checkUsername?username=ana ", mSeen);
        // Both query parameters keep the order of the arguments.
        serve("{}", () -> mApi.suggestUserName("Ana", "Lee").blockingFirst());
        assertEquals("GET /api/users/suggest/username?firstName=Ana&lastName=Lee ", mSeen);

        // Queued directly rather than through serve, since no answer comes back to check. Retrofit
        // turns the 409 into an HttpException, which blockingFirst rethrows as it is, so reaching
        // fail means no error surfaced.
        sServer.enqueue(new MockResponse().setResponseCode(409));
        try {
            mApi.checkUsername("taken").blockingFirst();
            fail();
        } catch (HttpException e) {
            assertEquals(409, e.code());
        }
    }

    @Test
    public void profileCalls() throws Exception {
        serve("{}", () -> mApi.saveProfile(json("{\"bio\":\"hi\"}")).blockingFirst());
        assertEquals("POST /api/users/saveProfile {\"bio\":\"hi\"}", mSeen);
        serve("{}", () -> mApi.uploadCoverPhoto(RequestBody.create(MediaType.parse("image/jpeg"), "jpg".getBytes())).blockingFirst());
        assertEquals("POST /api/users/uploadCoverPhoto jpg", mSeen);
        // The Content-Type comes from the media type of the body passed in.
        assertEquals("image/jpeg", mRequest.getHeader("Content-Type"));
        serve("{}", () -> mApi.profile("ana", true).blockingFirst());
        assertEquals("POST /api/users/profileByUsername username=ana&properties=true", mSeen);
        // The answer is parsed into a map; Map.of compares equal by entries with whatever map type
        // the converter builds.
        assertEquals(Map.of("team", "red"), serve("{\"team\":\"red\"}", () -> mApi.loadProperties("ana").blockingFirst()));
        assertEquals("POST /api/users/properties username=ana", mSeen);
        assertEquals(Map.of("team", "blue"), serve("{\"team\":\"blue\"}", () -> mApi.loadMyProperties(true).blockingFirst()));
        assertEquals("POST /api/users/properties/me private=true", mSeen);
        // saveProperties returns a plain Call, run synchronously with execute. Its map becomes the
        // JSON body and the flag goes into the query string as private.
        assertEquals(Map.of("team", "red"), serve("{\"team\":\"red\"}", () -> mApi.saveProperties(Map.of("team", "red"), true).execute().body()));
        assertEquals("POST /api/users/v2/saveProperties?private=true {\"team\":\"red\"}", mSeen);
        // The Rx variant of the same endpoint; false is written into the query as private=false.
        assertEquals(Map.of("team", "red"), serve("{\"team\":\"red\"}", () -> mApi.savePropertiesRx(Map.of("team", "red"), false).blockingFirst()));
        assertEquals("POST /api/users/v2/saveProperties?private=false {\"team\":\"red\"}", mSeen);
    }

    @Test
    public void peopleCalls() throws Exception {
        serve("{}", () -> mApi.searchUsers(1, 20, true, false, "an").blockingFirst());
        assertEquals("POST /api/users/search page=1&size=20&properties=true&chat=false&search=an", mSeen);
        // This variant sends no properties or chat fields, only page, size and search.
        serve("{}", () -> mApi.searchUsersWithCall(2, 10, "an").execute().body());
        assertEquals("POST /api/users/search page=2&size=10&search=an", mSeen);
        // Long ids are written as decimal form values, e.g. 5L becomes user_id=5.
        serve("{}", () -> mApi.followUser(5L).blockingFirst());
        assertEquals("POST /api/users/followUser user_id=5", mSeen);
        serve("{}", () -> mApi.unFollowUser(5L).blockingFirst());
        assertEquals("POST /api/users/unFollowUser user_id=5", mSeen);
        serve("{}", () -> mApi.blockUser(6L).blockingFirst());
        assertEquals("POST /api/users/block user_id=6", mSeen);
        serve("{}", () -> mApi.unblockUser(6L).blockingFirst());
        assertEquals("POST /api/users/unblock user_id=6", mSeen);
        serve("{}", () -> mApi.reportUser(7L, "spam").blockingFirst());
        assertEquals("POST /api/users/report user_id=7&reason=spam", mSeen);
        serve("{}", () -> mApi.getFollowers(8L, false, 1, 20).blockingFirst());
        assertEquals("POST /api/users/followers user_id=8&properties=false&page=1&size=20", mSeen);
        serve("{}", () -> mApi.getFollowing(8L, true, 2, 20).blockingFirst());
        assertEquals("POST /api/users/following user_id=8&properties=true&page=2&size=20", mSeen);
        serve("{}", () -> mApi.leaderboardUsers(1, 50).blockingFirst());
        assertEquals("POST /api/users/leaderboard page=1&size=50", mSeen);
    }

    @Test
    public void settingsAndScanCalls() throws Exception {
        // The null last argument is left out of the form body, since Retrofit skips null field
        // values, so only three fields appear. endpointArn is read from the parsed answer.
        assertEquals("arn:1", serve("{\"endpointArn\":\"arn:1\"}", () -> mApi.savePushToken("t1", "d1", "android", null).execute().body()).endpointArn);
        assertEquals("POST /api/users/save_push_token token=t1&deviceId=d1&os=android", mSeen);
        serve("{}", () -> mApi.saveNewsletter("auth-1", true, false).blockingFirst());
        assertEquals("POST /api/users/saveNewsletter receiveClientEmails=true&receiveSecondScreenEmails=false", mSeen);
        // The first argument of saveNewsletter travels as the X-AUTH-TOKEN header, not as a form
        // field.
        assertEquals("auth-1", mRequest.getHeader("X-AUTH-TOKEN"));

        // A nested answer: properties parses to a string map and meta to a map of maps, e.g.
        // meta.band.colour is red.
        IUsersApi.ScanUser scanned = serve("{\"user\":{},\"properties\":{\"band\":\"B7\"},\"meta\":{\"band\":{\"colour\":\"red\"}}}",
                () -> mApi.scan("ana").blockingFirst());
        assertEquals("POST /api/nh/user username=ana", mSeen);
        assertNotNull(scanned.user);
        assertEquals("B7", scanned.properties.get("band"));
        assertEquals("red", scanned.meta.get("band").get("colour"));
    }

    @Test
    public void trackerViewModelLoadsItemsAndErrors() throws Exception {
        // Only the Retrofit goes through toLocalServer, as the tracker calls a different host from
        // the users API; the OkHttp client is passed unchanged.
        TrackerViewModel model = new TrackerViewModel(mApp.getOkHttpClient(), toLocalServer(mApp.getRetrofit()), mApp, mApp.getUserPreferences());
        List<Boolean> loading = new ArrayList<>();
        // Records every value posted to mLoading; observeForever needs no lifecycle owner, so the
        // observer stays for the whole test.
        model.mLoading.observeForever(loading::add);
        sServer.enqueue(new MockResponse().setBody(ITEMS));
        model.load(true);
        // Waits for the data and for both loading values, which must come as true and then false.
        await(() -> model.mData.getValue() != null && loading.size() == 2);
        assertEquals("/api/ThirdParty/RequestLocation?AccountName=YOUR_ACCOUNT_NAME&GetAll=true&AccountPassword", sServer.takeRequest().getPath());
        assertEquals(true, model.mData.getValue().first);
        // All three trackers are kept, including the ones missing a coordinate.
        assertEquals(3, model.mData.getValue().second.size());
        assertEquals("FLOAT-1", model.mData.getValue().second.get(0).getRegistration());
        assertEquals(List.of(true, false), loading);

        // A fresh model, so the first model's data cannot satisfy the checks. The 500 answer ends
        // up in mError as an HttpException, and mData stays null.
        TrackerViewModel failing = new TrackerViewModel(mApp.getOkHttpClient(), toLocalServer(mApp.getRetrofit()), mApp, mApp.getUserPreferences());
        sServer.enqueue(new MockResponse().setResponseCode(500));
        failing.load(false);
        await(() -> failing.mError.getValue() != null);
        assertEquals(500, ((HttpException) failing.mError.getValue()).code());
        assertNull(failing.mData.getValue());

        // Cleared before the answer arrives: its subscription is dropped and nothing is posted.
        TrackerViewModel dropped = new TrackerViewModel(mApp.getOkHttpClient(), toLocalServer(mApp.getRetrofit()), mApp, mApp.getUserPreferences());
        ViewModelStore store = new ViewModelStore();
        // Holding the model in a ViewModelStore lets store.clear() run its onCleared, as when its
        // screen is finished.
        store.put("tracker", dropped);
        // The 200 ms body delay keeps the answer from arriving before clear runs.
        sServer.enqueue(new MockResponse().setBody(ITEMS).setBodyDelay(200, TimeUnit.MILLISECONDS));
        dropped.load(true);
        // Waiting until the request is recorded makes sure the subscription exists before it is
        // cleared.
        sServer.takeRequest(5, TimeUnit.SECONDS);
        store.clear();
        // When the subscription is dropped, this await never succeeds and runs its full 5 seconds;
        // the null check after it is the one that passes.
        await(() -> dropped.mData.getValue() != null);
        assertNull(dropped.mData.getValue());
    }

    @Test
    @Config(application = TrackerOnLocalServer.class)
    public void trackerScreenListsItemsWithPosition() throws Exception {
        // The application for this test is TrackerOnLocalServer, so the activity's own Retrofit
        // reaches sServer.
        sServer.enqueue(new MockResponse().setBody(ITEMS));
        TrackerActivity activity = Robolectric.buildActivity(TrackerActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        await(() -> list.getCount() > 0);
        // Only the first tracker has both coordinates, and the list shows just that one, as its
        // registration followed by latitude and longitude in brackets.
        assertEquals(1, list.getCount());
        assertEquals("FLOAT-1 (51.51, -0.2)", list.getItemAtPosition(0));

        // With the server down, the next activity's request cannot connect, so the error view gets
        // text and the list stays empty.
        sServer.shutdown();
        TrackerActivity offline = Robolectric.buildActivity(TrackerActivity.class).setup().get();
        TextView error = offline.findViewById(R.id.error);
        await(() -> error.length() > 0);
        assertEquals(0, offline.<ListView>findViewById(R.id.list).getCount());
        assertTrue(error.length() > 0);
    }

    @Test
    public void pushTokenReachesCoLocatorAsSnsEndpoint() throws Exception {
        sServer.enqueue(new MockResponse().setBody("{\"endpointArn\":\"arn:endpoint/1\"}"));
        // Building the service through Robolectric runs its onCreate before onNewToken is called
        // by hand.
        Robolectric.buildService(PushMessagingService.class).create().get().onNewToken("token-1");
        RecordedRequest request = sServer.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/users/save_push_token", request.getPath());
        assertEquals("nottinghill", request.getHeader("domain_id"));
        // The alias is set only after the save call's answer comes back, so the test polls for it
        // before comparing it with the endpointArn served above.
        await(() -> CoLocator.instance().aliases.get("snsEndpoint") != null);
        assertEquals("arn:endpoint/1", CoLocator.instance().aliases.get("snsEndpoint"));
    }
}
