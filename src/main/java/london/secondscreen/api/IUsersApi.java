/*
 * Declares the user-account HTTP endpoints as a Retrofit service interface. Retrofit builds the
 * implementation: each annotated method maps its arguments to form fields, query parameters, a
 * header or a raw body, and the converter decodes the reply into the declared type. Methods
 * returning Observable send their request when subscribed. Methods returning Call send it only on
 * execute or enqueue, so callers pick reactive or direct use per endpoint. The path constants
 * begin with a slash, so they resolve against the host of the base URL rather than any base path.
 */
package london.secondscreen.api;

import io.reactivex.Observable;

import java.util.Map;

import london.secondscreen.api.response.CreateResponse;
import london.secondscreen.api.response.ExistResponse;
import london.secondscreen.api.response.LoginResponse;
import london.secondscreen.api.response.MessageResponse;
import london.secondscreen.api.response.PageResponse;
import london.secondscreen.api.response.UserNameResponse;
import london.secondscreen.model.User;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IUsersApi {

    /**
     * Response type of scan, filled by the converter from the response body; it has no constructor
     * or logic, so any key the body lacks leaves its field null.
     */
    class ScanUser {
        public User user;
        public Map<String, String> properties;
        public Map<String, Map<String, String>> meta;
    }

    /**
     * Paths are compile-time constants so they can be used inside the annotations below; urlSearch
     * and urlSaveProperties each back two methods.
     */
    String urlLogin = "/api/users/login";
    String urlSingUpFacebook = "/api/users/singUpFacebook";
    String urlSingUpGoogle = "/api/users/singUpGoogle";
    String urlSingUpRegister = "/api/users/singUpRegister";
    String urlForgotPassword = "/api/users/forgotPassword";
    String urlCheckEmail = "/api/users/checkEmail";
    String urlCheckUsername = "/api/users/checkUsername";
    String urlLogout = "/api/users/logout";
    String urlChangePassword = "/api/users/changePassword";
    String urlUploadCoverPhoto = "/api/users/uploadCoverPhoto";
    String urlSaveProfile = "/api/users/saveProfile";
    String urlLoginFacebook = "/api/users/loginFacebook";
    String urlLoginGoogle = "/api/users/loginGoogle";
    String urlSavePushToken = "/api/users/save_push_token";
    String urlSaveNewsletter = "/api/users/saveNewsletter";
    String urlSearch = "/api/users/search";
    String urlFollowUser = "/api/users/followUser";
    String urlUnFollowUser = "/api/users/unFollowUser";
    String urlBlock = "/api/users/block";
    String urlUnblock = "/api/users/unblock";
    String urlLeaderboard = "/api/users/leaderboard";
    String urlReport = "/api/users/report";
    String urlFollowers = "/api/users/followers";
    String urlFollowing = "/api/users/following";
    String urlExistEmail = "/api/users/existEmail";
    String urlProfileByUsername = "/api/users/profileByUsername";
    String urlLoadProperties = "/api/users/properties";
    String urlLoadMyProperties = "/api/users/properties/me";
    String urlSuggestUserName = "/api/users/suggest/username";
    String urlSaveProperties = "/api/users/v2/saveProperties";

    /**
     * The caller supplies the whole request body, so its content type and encoding are fixed where
     * the RequestBody is built, not here.
     */
    @POST(urlUploadCoverPhoto)
    Observable<User> uploadCoverPhoto(@Body RequestBody body);

    /**
     * Form-encoded POST; a null page, size or filter is left out of the form, while the two
     * boolean flags are always sent as true or false.
     */
    @FormUrlEncoded
    @POST(urlSearch)
    Observable<PageResponse<User>> searchUsers(@Field("page") Integer page, @Field("size") Integer size,
                                               @Field("properties") boolean params, @Field("chat") boolean chat,
                                               @Field("search") String filter);

    /**
     * Same endpoint as searchUsers but returns a Call and sends no properties or chat fields, so
     * the server sees only paging and the search text.
     */
    @FormUrlEncoded
    @POST(urlSearch)
    Call<PageResponse<User>> searchUsersWithCall(@Field("page") Integer page, @Field("size") Integer size,
                                                 @Field("search") String filter);

    /**
     * Request at Login
     */
    @FormUrlEncoded
    @POST(urlLogin)
    Observable<LoginResponse> login(@Field("username") String username,
                                    @Field("password") String password,
                                    @Field("deviceId") String deviceId);

    /**
     * Request at Sing Up With Facebook
     */
    @POST(urlSingUpFacebook)
    Observable<LoginResponse> signUpFacebook(@Body RequestBody username);

    /**
     * Request at Sing Up With Google
     */
    @POST(urlSingUpGoogle)
    Observable<LoginResponse> signUpGoogle(@Body RequestBody googleToken);

    /**
     * Request at Sing Up with simple registration
     */
    @POST(urlSingUpRegister)
    Observable<LoginResponse> singUp(@Body RequestBody user);

    /**
     * Request at forgotPassword
     *
     * @param email
     */
    @FormUrlEncoded
    @POST(urlForgotPassword)
    Observable<MessageResponse> forgotPassword(@Field("email") String email);


    /**
     * checkEmail and existEmail both send the address as a query parameter but decode different
     * response types, so the caller chooses by the answer it needs.
     */
    @GET(urlCheckEmail)
    Observable<MessageResponse> checkEmail(@Query("email") String value);

    @GET(urlExistEmail)
    Observable<ExistResponse> existEmail(@Query("email") String value);

    @GET(urlCheckUsername)
    Observable<MessageResponse> checkUsername(@Query("username") String value);

    /**
     * Request at Logout
     */
    @POST(urlLogout)
    Observable<MessageResponse> logout();

    /**
     * Request at changePassword
     *
     * @param old
     * @param new_password
     */
    @FormUrlEncoded
    @POST(urlChangePassword)
    Observable<MessageResponse> changePassword(@Field("old_password") String old,
                                               @Field("new_password") String new_password);


    /**
     * Returns a Call, so nothing is sent until the caller executes or enqueues it; a null sandbox
     * is omitted from the form rather than sent.
     */
    @FormUrlEncoded
    @POST(urlSavePushToken)
    Call<CreateResponse> savePushToken(@Field("token") String token, @Field("deviceId") String deviceId, @Field("os") String os, @Field("sandbox") Boolean sandbox);

    /**
     * Request at saveProfile
     */
    @POST(urlSaveProfile)
    Observable<User> saveProfile(@Body RequestBody userJson);

    @FormUrlEncoded
    @POST(urlLoginFacebook)
    Observable<LoginResponse> loginFacebook(@Field("username") String userName,
                                            @Field("deviceId") String deviceId,
                                            @Field("fb_token") String fb_token);

    @FormUrlEncoded
    @POST(urlLoginGoogle)
    Observable<LoginResponse> loginGoogle(@Field("username") String userName,
                                          @Field("deviceId") String deviceId,
                                          @Field("google_token") String google_token);

    /**
     * The only method here that takes the X-AUTH-TOKEN header as an argument; a null token leaves
     * the header off the request.
     */
    @FormUrlEncoded
    @POST(urlSaveNewsletter)
    Observable<MessageResponse> saveNewsletter(@Header("X-AUTH-TOKEN") String authToken, @Field("receiveClientEmails") boolean receiveClientEmails, @Field("receiveSecondScreenEmails") boolean receiveSecondScreenEmails);

    /**
     * followUser, unFollowUser, blockUser and unblockUser all post the target's id as the user_id
     * field and share the MessageResponse reply.
     */
    @FormUrlEncoded
    @POST(urlFollowUser)
    Observable<MessageResponse> followUser(@Field("user_id") Long user_id);

    @FormUrlEncoded
    @POST(urlUnFollowUser)
    Observable<MessageResponse> unFollowUser(@Field("user_id") Long user_id);

    @FormUrlEncoded
    @POST(urlBlock)
    Observable<MessageResponse> blockUser(@Field("user_id") Long user_id);

    @FormUrlEncoded
    @POST(urlUnblock)
    Observable<MessageResponse> unblockUser(@Field("user_id") Long user_id);

    @FormUrlEncoded
    @POST(urlLeaderboard)
    Observable<PageResponse<User>> leaderboardUsers(@Field("page") Integer page, @Field("size") Integer size);

    @FormUrlEncoded
    @POST(urlReport)
    Observable<MessageResponse> reportUser(@Field("user_id") Long user_id, @Field("reason") String reason);

    /**
     * Followers and following take the same arguments in the same order; properties is sent on
     * every call, while a null page or size is dropped.
     */
    @FormUrlEncoded
    @POST(urlFollowers)
    Observable<PageResponse<User>> getFollowers(@Field("user_id") Long user_id, @Field("properties") boolean properties, @Field("page") Integer page, @Field("size") Integer size);

    @FormUrlEncoded
    @POST(urlFollowing)
    Observable<PageResponse<User>> getFollowing(@Field("user_id") Long user_id, @Field("properties") boolean properties, @Field("page") Integer page, @Field("size") Integer size);

    @FormUrlEncoded
    @POST(urlProfileByUsername)
    Observable<User> profile(@Field("username") String username, @Field("properties") boolean properties);

    @FormUrlEncoded
    @POST(urlLoadProperties)
    Observable<Map<String, String>> loadProperties(@Field("username") String username);

    /**
     * Unlike saveProperties, the private flag travels here as a form field rather than as a query
     * parameter.
     */
    @FormUrlEncoded
    @POST(urlLoadMyProperties)
    Observable<Map<String, String>> loadMyProperties(@Field("private") boolean _private);

    /**
     * The converter serializes the map as the request body, and private goes in the query string;
     * savePropertiesRx posts to the same path and differs only in returning an Observable.
     */
    @POST(urlSaveProperties)
    Call<Map<String, String>> saveProperties(@Body Map<String, String> properties, @Query("private") boolean _private);

    @POST(urlSaveProperties)
    Observable<Map<String, String>> savePropertiesRx(@Body Map<String, String> properties, @Query("private") boolean _private);

    /**
     * GET with both names as query parameters; a null name is not sent.
     */
    @GET(urlSuggestUserName)
    Observable<UserNameResponse> suggestUserName(@Query("firstName") String firstName, @Query("lastName") String lastName);

    /**
     * Uses a literal path rather than one of the constants above, and decodes the reply into
     * ScanUser.
     */
    @FormUrlEncoded
    @POST("/api/nh/user")
    Observable<ScanUser> scan(@Field("username") String userName);
}
