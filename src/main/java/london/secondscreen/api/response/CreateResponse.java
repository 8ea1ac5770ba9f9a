package london.secondscreen.api.response;

/**
 * Answer to savePushToken: the push endpoint the server created for the token.
 */
public class CreateResponse {
    public String endpointArn;
}
