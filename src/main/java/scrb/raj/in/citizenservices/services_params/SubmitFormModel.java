/*
 * Holds a form-submission reply envelope: status text, a numeric status code, and a responseData
 * block carrying a message and an application id.
 */
package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

@Keep
public class SubmitFormModel {


    @Keep
    public class Data
    {
        /**
         * Application id, 0 when the reply omits it or it was never set.
         */
        @Keep
        private int application_id;
        @Keep
        public int getApplication_id() {
            return application_id;
        }
        @Keep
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
         * This field is public and also reachable through getData, so both return the same
         * reference.
         */
        @Keep
        public Data data;
        @Keep
        private String message;
        @Keep
        public Data getData() {
            return data;
        }
        @Keep
        public String getMessage() {
            return message;
        }
        @Keep
        public void setData(Data data) {
            this.data = data;
        }
        @Keep
        public void setMessage(String message) {
            this.message = message;
        }
    }
    @Keep
    public ResponseData getResponseData() {
        return responseData;
    }
    @Keep
    public String getStatus() {
        return status;
    }

    @Keep
    public int getStatusCode() {
        return statusCode;
    }
    @Keep
    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }
    @Keep
    public void setStatus(String status) {
        this.status = status;
    }
    @Keep
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
