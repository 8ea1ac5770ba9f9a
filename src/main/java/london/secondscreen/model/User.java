package london.secondscreen.model;

/**
 * A user as the users server returns it; none of its fields is read in this part of the app.
 */
public class User {
}
