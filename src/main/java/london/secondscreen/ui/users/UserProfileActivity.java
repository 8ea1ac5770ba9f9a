package london.secondscreen.ui.users;

import london.secondscreen.ui.DetailActivity;

/**
 * A user's profile, opened by the user name.
 */
public class UserProfileActivity extends DetailActivity {
    public UserProfileActivity() {
        super("userName");
    }
}
