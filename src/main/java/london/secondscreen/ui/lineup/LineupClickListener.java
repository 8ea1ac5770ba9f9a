package london.secondscreen.ui.lineup;

import london.secondscreen.model.Lineup;

/**
 * Taps on a lineup row: the row itself and its favourite button.
 */
public interface LineupClickListener {
    void onLineupClick(Lineup lineup);

    void onFavorClick(Lineup lineup);
}
