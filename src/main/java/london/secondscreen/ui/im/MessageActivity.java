package london.secondscreen.ui.im;

import london.secondscreen.ui.DetailActivity;

/**
 * The chat with a user, opened by the user name.
 */
public class MessageActivity extends DetailActivity {
    public MessageActivity() {
        super("userName");
    }
}
