package standin.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the crime report upload (UploadCRData.aspx): the report's fields come in the query,
 * its photo or video as the multipart part "data". A report is kept when its station is one of its
 * district's (stubs/data/police_stations.csv), its point is a latitude and longitude in range, and
 * its checksum is the SHA-256 of the file; the answer is {"Result":true,"ReportNo":n}, else
 * {"Result":false,"Reason":...}. Kept: the request's params (the query, and "data": the saved file).
 */
class CrimeReportService implements Service {

    private final List<Map<String, String>> stations = Data.csv("police_stations.csv");
    private int reports;

    CrimeReportService() throws IOException {
    }

    @Override
    public Collection<String> paths() {
        return Collections.singletonList("/services/UploadCRData.aspx");
    }

    @Override
    public Reply answer(Request request) throws Exception {
        Map<String, String> params = Forms.parse(request.query);
        params.putAll(Forms.multipart(request));
        request.params = params;
        String reason = refusal(params);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Result", reason == null);
        if (reason == null) {
            answer.put("ReportNo", ++reports);
        } else {
            answer.put("Reason", reason);
        }
        return Reply.json(answer);
    }

    private String refusal(Map<String, String> params) throws Exception {
        if (Data.select(stations, "PS_CD", String.valueOf(params.get("thana")), "DISTRICT_CD").stream()
                .noneMatch(row -> row.get("DISTRICT_CD").equals(params.get("city")))) {
            return "no police station " + params.get("thana") + " in district " + params.get("city");
        }
        try {
            double latitude = Double.parseDouble(params.get("la"));
            double longitude = Double.parseDouble(params.get("lo"));
            if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
                return "point out of range";
            }
        } catch (NullPointerException | NumberFormatException e) {
            return "no point";
        }
        if (params.get("data") == null) {
            return "no file";
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(Paths.get(params.get("data"))));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        if (!hex.toString().equals(params.get("checkSum"))) {
            return "checksum does not match the file";
        }
        return null;
    }
}
