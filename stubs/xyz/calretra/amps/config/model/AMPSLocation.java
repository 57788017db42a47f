// Stand-in for the AMPS mediation SDK: a location the host may hand to the networks.
package xyz.calretra.amps.config.model;

public class AMPSLocation {

    private final double latitude;
    private final double longitude;

    public AMPSLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
