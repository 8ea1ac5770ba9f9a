package london.secondscreen.model;

/**
 * One entry of the app's menu, as listed in res/raw/menu.json: its title and the content it opens.
 */
public class AppMenu {
    public String title;
    public String content;
}
