package london.secondscreen.ui.posts;

import london.secondscreen.ui.DetailActivity;

/**
 * A post, opened by its id.
 */
public class PostDetailActivity extends DetailActivity {
    public PostDetailActivity() {
        super("postId");
    }
}
