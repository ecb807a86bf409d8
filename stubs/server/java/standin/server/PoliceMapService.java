package standin.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the police-station map page (/policeefir/Default.aspx): the form's incident point
 * (INCIDENT_Y latitude, INCIDENT_X longitude) and an HTML page listing the three nearest police
 * stations with their distance. Data: stubs/data/police_station_points.csv.
 */
class PoliceMapService implements Service {

    private final List<Map<String, String>> stations = Data.csv("police_station_points.csv");

    PoliceMapService() throws IOException {
    }

    @Override
    public Collection<String> paths() {
        return Arrays.asList("/policeefir/Default.aspx");
    }

    @Override
    public Reply answer(Request request) throws Exception {
        request.params = Forms.parse(request.body);
        final double lat;
        final double lng;
        try {
            lat = Double.parseDouble(request.params.get("INCIDENT_Y"));
            lng = Double.parseDouble(request.params.get("INCIDENT_X"));
        } catch (RuntimeException e) {
            return Reply.html("<html><body><p>No location was given.</p></body></html>");
        }
        List<Map<String, String>> nearest = new ArrayList<>(stations);
        nearest.sort(Comparator.comparingDouble(station -> distanceKm(lat, lng, station)));
        StringBuilder html = new StringBuilder("<html><body><h3>Police stations near you</h3><ol>");
        for (Map<String, String> station : nearest.subList(0, Math.min(3, nearest.size()))) {
            html.append(String.format("<li>%s (%.1f km)</li>", station.get("PS"), distanceKm(lat, lng, station)));
        }
        return Reply.html(html.append("</ol></body></html>").toString());
    }

    /**
     * Great-circle distance (haversine).
     */
    private static double distanceKm(double lat, double lng, Map<String, String> station) {
        double dLat = Math.toRadians(Double.parseDouble(station.get("LAT")) - lat);
        double dLng = Math.toRadians(Double.parseDouble(station.get("LNG")) - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(Double.parseDouble(station.get("LAT")))) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
