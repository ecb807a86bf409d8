package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the GIS proxy (/proxy/proxy.ashx?&lt;service URL&gt;): the geometry server's buffer of
 * points (WGS84 in, a circle polygon in Web Mercator out, unionResults taken as one polygon per
 * point) and the POI map server's query of the points of interest inside a polygon, filtered by a
 * where clause of FIELD='value' terms joined by AND; and the police-boundary query of a point
 * (geometry=lon,lat), whose features are the police stations whose box holds it. Data:
 * stubs/data/hospitals.csv, police_boundaries.csv.
 */
class GisService implements Service {

    private static final double EARTH_RADIUS = 6378137.0;
    private static final int SIDES = 72;

    private final List<Map<String, String>> pois = Data.csv("hospitals.csv");
    private final List<Map<String, String>> boundaries = Data.csv("police_boundaries.csv");

    GisService() throws IOException {
    }

    @Override
    public Collection<String> paths() {
        return Arrays.asList("/proxy/proxy.ashx");
    }

    @Override
    public Reply answer(Request request) throws Exception {
        String target = URLDecoder.decode(request.query, "UTF-8");
        int question = request.query.indexOf('?');
        if (target.contains("/GeometryServer/buffer") && question > 0) {
            request.params = Forms.parse(request.query.substring(question + 1));
            return buffer(request.params);
        }
        if (target.contains("/PoliceBndy/MapServer/0/query") && question > 0) {
            request.params = Forms.parse(request.query.substring(question + 1));
            return policeBoundary(request.params.get("geometry").split(","));
        }
        if (target.endsWith("/MapServer/10/query")) {
            request.params = Forms.parse(request.body);
            return query(request.params);
        }
        return Reply.text(404, "no stand-in for " + target);
    }

    private Reply buffer(Map<String, String> params) {
        JsonObject points = new Gson().fromJson(params.get("geometries"), JsonObject.class);
        // The distances parameter is read as a single number and the unit parameter is never read,
        // so the number is used directly as a radius in Web Mercator metres. A real geometry
        // server's buffer accepts a comma-separated list of distances in a named unit, and here
        // such a list makes parseDouble throw.
        double distance = Double.parseDouble(params.get("distances"));
        List<Object> geometries = new ArrayList<>();
        for (JsonElement point : points.getAsJsonArray("geometries")) {
            double[] centre = mercator(point.getAsJsonObject().get("x").getAsDouble(),
                    point.getAsJsonObject().get("y").getAsDouble());
            List<double[]> ring = new ArrayList<>();
            for (int i = 0; i <= SIDES; i++) {
                double angle = 2 * Math.PI * (i % SIDES) / SIDES;
                ring.add(new double[]{centre[0] + distance * Math.cos(angle), centre[1] + distance * Math.sin(angle)});
            }
            Map<String, Object> polygon = new LinkedHashMap<>();
            polygon.put("rings", Arrays.asList(ring));
            geometries.add(polygon);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("geometries", geometries);
        return Reply.json(answer);
    }

    private Reply query(Map<String, String> params) {
        JsonArray ring = new Gson().fromJson(params.get("geometry"), JsonObject.class)
                .getAsJsonArray("rings").get(0).getAsJsonArray();
        String[] fields = params.get("outFields").split(",");
        List<Object> features = new ArrayList<>();
        for (Map<String, String> poi : pois) {
            double lng = Double.parseDouble(poi.get("LNG"));
            double lat = Double.parseDouble(poi.get("LAT"));
            if (matches(poi, params.get("where")) && inside(mercator(lng, lat), ring)) {
                Map<String, Object> attributes = new LinkedHashMap<>();
                for (String field : fields) {
                    attributes.put(field.trim(), poi.get(field.trim()));
                }
                Map<String, Object> geometry = new LinkedHashMap<>();
                // The feature geometry is always the stored longitude and latitude, whatever outSR
                // the request names. A real map server query returns geometries projected into the
                // requested output spatial reference.
                geometry.put("x", lng);
                geometry.put("y", lat);
                Map<String, Object> feature = new LinkedHashMap<>();
                feature.put("attributes", attributes);
                feature.put("geometry", geometry);
                features.add(feature);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("features", features);
        return Reply.json(answer);
    }

    private Reply policeBoundary(String[] point) {
        double lon = Double.parseDouble(point[0]);
        double lat = Double.parseDouble(point[1]);
        List<Object> features = new ArrayList<>();
        for (Map<String, String> row : boundaries) {
            if (lon >= Double.parseDouble(row.get("MIN_LON")) && lon <= Double.parseDouble(row.get("MAX_LON"))
                    && lat >= Double.parseDouble(row.get("MIN_LAT")) && lat <= Double.parseDouble(row.get("MAX_LAT"))) {
                Map<String, Object> attributes = new LinkedHashMap<>();
                for (String column : new String[]{"POLICE_CODE", "NAME", "POLICE_DISTRICT_CODE", "POLICE_DISTRICT_NAME"}) {
                    attributes.put(column, row.get(column));
                }
                Map<String, Object> feature = new LinkedHashMap<>();
                feature.put("attributes", attributes);
                features.add(feature);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("features", features);
        return Reply.json(answer);
    }

    private static boolean matches(Map<String, String> poi, String where) {
        for (String term : where.split("(?i) AND ")) {
            String[] sides = term.split("=", 2);
            String value = sides[1].trim().replaceAll("^'|'$", "");
            if (!value.equals(poi.get(sides[0].trim()))) {
                return false;
            }
        }
        return true;
    }

    private static double[] mercator(double lng, double lat) {
        return new double[]{Math.toRadians(lng) * EARTH_RADIUS,
                Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) * EARTH_RADIUS};
    }

    /**
     * Ray casting: whether the point lies inside the ring of [x, y] pairs.
     */
    private static boolean inside(double[] point, JsonArray ring) {
        boolean in = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            double xi = ring.get(i).getAsJsonArray().get(0).getAsDouble();
            double yi = ring.get(i).getAsJsonArray().get(1).getAsDouble();
            double xj = ring.get(j).getAsJsonArray().get(0).getAsDouble();
            double yj = ring.get(j).getAsJsonArray().get(1).getAsDouble();
            if ((yi > point[1]) != (yj > point[1])
                    && point[0] < (xj - xi) * (point[1] - yi) / (yj - yi) + xi) {
                in = !in;
            }
        }
        return in;
    }
}
