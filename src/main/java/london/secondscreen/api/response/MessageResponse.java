package london.secondscreen.api.response;

/**
 * Answer of the users server; none of its fields is read in this part of the app.
 */
public class MessageResponse {
}
