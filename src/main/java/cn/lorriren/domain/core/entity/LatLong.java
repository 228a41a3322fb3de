package cn.lorriren.domain.core.entity;

/**
 * A GPS position, sent as JSON to the reverse-geocoding endpoint.
 */
public class LatLong {
    public double latitude;
    public double longitude;

    public LatLong(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
