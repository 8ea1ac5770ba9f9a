/*
 * Plain data holder for one tracked device's reading: its id, status, registration, position,
 * speed, heading and battery level. It is the element type of the list that the tracker endpoint
 * emits, and each value is read and written through a getter and a setter.
 */
package london.secondscreen.nottinghill.tracker.viewmodel;

public class TrackedItem {
    /**
     * This is the only primitive field, so it reads 0 rather than null when no value was ever set.
     */
    private int TrackServerID;
    /**
     * The boxed wrappers here and below can stay null when no value is set, so a caller that
     * unboxes them must check for null first.
     */
    private Integer DeviceStatus;
    private String Registration;
    private Double Lat;
    private Double Lon;
    private Integer SpeedKPH;
    private Integer Heading;
    /**
     * Held as text rather than a number, and nothing here parses it.
     */
    private String BatteryLevel;

    public int getTrackServerID() {
        return TrackServerID;
    }

    public void setTrackServerID(int trackServerID) {
        this.TrackServerID = trackServerID;
    }

    public Integer getDeviceStatus() {
        return DeviceStatus;
    }

    public void setDeviceStatus(Integer deviceStatus) {
        DeviceStatus = deviceStatus;
    }

    public String getRegistration() {
        return Registration;
    }

    public void setRegistration(String registration) {
        Registration = registration;
    }

    public Double getLat() {
        return Lat;
    }

    public void setLat(Double lat) {
        Lat = lat;
    }

    public Double getLon() {
        return Lon;
    }

    public void setLon(Double lon) {
        Lon = lon;
    }

    public Integer getSpeedKPH() {
        return SpeedKPH;
    }

    public void setSpeedKPH(Integer speedKPH) {
        SpeedKPH = speedKPH;
    }

    public Integer getHeading() {
        return Heading;
    }

    public void setHeading(Integer heading) {
        Heading = heading;
    }

    public String getBatteryLevel() {
        return BatteryLevel;
    }

    public void setBatteryLevel(String batteryLevel) {
        BatteryLevel = batteryLevel;
    }
}
