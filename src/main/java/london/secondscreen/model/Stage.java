package london.secondscreen.model;

/**
 * The stage a lineup plays on; photoFile is an image address, empty when it has no photo.
 */
public class Stage {
    private String title;
    private String photoFile;

    public String getTitle() {
        return title;
    }

    public String getPhotoFile() {
        return photoFile;
    }
}
