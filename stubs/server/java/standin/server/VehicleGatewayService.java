package standin.server;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the vehicle-search gateway (SecuredAppServices/searchVehicle, a form POST with
 * vehicleNo and the client_id in the query): the registration record from stubs/data/vehicles.csv
 * as HTML, matched without spaces or case; an unlisted number gets the not-found answer, a call
 * without a client_id is refused (401). Kept: the request's params (the form).
 */
class VehicleGatewayService implements Service {

    private final List<Map<String, String>> vehicles = Data.csv("vehicles.csv");

    VehicleGatewayService() throws IOException {
    }

    @Override
    public Collection<String> paths() {
        return Collections.singletonList("/app/live/SecuredAppServices/searchVehicle");
    }

    @Override
    public Reply answer(Request request) throws Exception {
        Map<String, String> params = Forms.parse(request.body);
        request.params = params;
        if (Forms.parse(request.query).getOrDefault("client_id", "").isEmpty()) {
            return Reply.text(401, "client_id required");
        }
        String number = String.valueOf(params.get("vehicleNo")).replace(" ", "").toUpperCase();
        for (Map<String, String> vehicle : vehicles) {
            if (vehicle.get("REG_NO").equals(number)) {
                StringBuilder html = new StringBuilder();
                for (Map.Entry<String, String> field : vehicle.entrySet()) {
                    html.append("<b>").append(field.getKey().replace('_', ' ')).append(":</b> ")
                            .append(field.getValue()).append("<br/>");
                }
                return Reply.text(200, html.toString());
            }
        }
        return Reply.text(200, "<b>No record found</b> for vehicle number " + number);
    }
}
