/*
 * Declares a Retrofit GET endpoint whose response is converted into a list of tracked items and
 * emitted as an RxJava Observable.
 */
package london.secondscreen.nottinghill.tracker.viewmodel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface ITrackerApi {

    String URL = "https://api.trackserver.co.uk/api/ThirdParty/RequestLocation?AccountName=YOUR_ACCOUNT_NAME&GetAll=true&AccountPassword";

    @GET(URL)
    Observable<List<TrackedItem>> items();
}
