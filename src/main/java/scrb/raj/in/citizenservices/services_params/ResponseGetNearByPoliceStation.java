/*
 * Holds a reply envelope: status text, a numeric status code, and a responseData block whose
 * stations list gives nearby police stations. Each station carries its name and code, its district
 * and state with their codes, and two distance values, all as strings. Callers go through
 * getResponseData() and then getData() to reach the list.
 */
package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ResponseGetNearByPoliceStation {

    /**
     * An inner, non-static class, so each Stations instance belongs to an enclosing response
     * object.
     */
    @Keep
    public class Stations {
        /**
         * Distance is a string, so parse it before comparing or sorting. As text, "2.5" sorts
         * after "10".
         */
        @Keep
        private String distance;

        @Keep
        private String district;

        @Keep
        private String district_cd;

        @Keep
        private String ps;

        @Keep
        private String ps_code;

        /**
         * A second distance value read from its own key. The code does not relate it to distance.
         */
        @Keep
        private String ps_distance;

        @Keep
        private String state;

        @Keep
        private String state_cd;

        public String getDistance() {
            return distance;
        }

        public String getDistrict() {
            return district;
        }

        public String getDistrict_cd() {
            return district_cd;
        }

        public String getPs() {
            return ps;
        }

        public String getPs_code() {
            return ps_code;
        }

        public String getPs_distance() {
            return ps_distance;
        }

        public String getState() {
            return state;
        }

        public String getState_cd() {
            return state_cd;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setDistrict_cd(String district_cd) {
            this.district_cd = district_cd;
        }

        public void setPs(String ps) {
            this.ps = ps;
        }

        public void setPs_code(String ps_code) {
            this.ps_code = ps_code;
        }

        public void setPs_distance(String ps_distance) {
            this.ps_distance = ps_distance;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setState_cd(String state_cd) {
            this.state_cd = state_cd;
        }
    }

    @Keep
    private String status;

    @Keep
    private int statusCode;

    @Keep
    private ResponseData responseData;

    @Keep
    public class ResponseData
    {
        /**
         * The list lives in the field stations, so the reply key must be stations even though the
         * accessors are named getData and setData.
         */
        @Keep
        public List<Stations> stations;

        @Keep
        private String message;

        /**
         * Returns the stations list. It is null when the reply has no stations key.
         */
        public List<Stations> getData() {
            return stations;
        }

        public String getMessage() {
            return message;
        }

        public void setData(List<Stations> data) {
            this.stations = data;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public ResponseData getResponseData() {
        return responseData;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
