/*
 * Holds one act as Gson reads it from JSON by field name. Fields missing from the JSON keep 0 or
 * null, so startTime and finishTime read 0 when no times were sent.
 */
package london.secondscreen.model;

/**
 * One act of the lineup; times are epoch milliseconds.
 */
public class Lineup {
    private long id;
    private String name;
    private String image;
    private long startTime;
    private long finishTime;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getFinishTime() {
        return finishTime;
    }
}
