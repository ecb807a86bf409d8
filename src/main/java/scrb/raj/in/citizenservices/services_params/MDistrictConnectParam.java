/*
 * Holds a reply envelope: status text, a numeric status code, and a responseData block carrying a
 * message and an application id.
 */
package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

@Keep
public class MDistrictConnectParam {

    /**
     * Data and ResponseData are inner classes, not static ones, so each instance is tied to an
     * enclosing MDistrictConnectParam.
     */
    @Keep
    public class Data
    {
        /**
         * Application id, 0 when the reply carries none.
         */
        @Keep
        private int application_id;

        public int getApplication_id() {
            return application_id;
        }

        public void setApplication_id(int application_id) {
            this.application_id = application_id;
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
         * This field is public and also exposed through getData, so both paths read the same
         * reference.
         */
        @Keep
        public Data data;

        @Keep
        private String message;

        public Data getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }

        public void setData(Data data) {
            this.data = data;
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
