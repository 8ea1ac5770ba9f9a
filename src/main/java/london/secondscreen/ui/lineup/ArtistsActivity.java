package london.secondscreen.ui.lineup;

import london.secondscreen.ui.DetailActivity;

/**
 * A lineup's artists, opened by the lineup's id.
 */
public class ArtistsActivity extends DetailActivity {
    public ArtistsActivity() {
        super("lineupId");
    }
}
