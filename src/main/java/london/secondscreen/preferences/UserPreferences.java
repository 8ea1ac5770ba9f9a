package london.secondscreen.preferences;

/**
 * The user's settings, handed to the screens' view models; none is read in this part of the app.
 */
public class UserPreferences {
}
