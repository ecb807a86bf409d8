/*
 * Holds the parsed reply to an Aadhaar OTP verification: a status block that nests an inner auth
 * result.
 */
package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

@Keep
public class AadharVerifyOtpResponse
{
    /**
     * Top-level wrapper. It stays null when the reply has no matching key.
     */
    private AuthresponseBean authresponse;

    public AuthresponseBean getAuthresponse() {
        return authresponse;
    }

    public void setAuthresponse(AuthresponseBean authresponse) {
        this.authresponse = authresponse;
    }

    @Keep
    public static class AuthresponseBean {
        private String asaType;
        private AuthBean auth;
        private String message;
        /**
         * Numeric status of the whole reply, 0 if never set. It is separate from the string status
         * inside AuthBean.
         */
        private int status;

        public String getAsaType() {
            return asaType;
        }

        public AuthBean getAuth() {
            return auth;
        }

        public String getMessage() {
            return message;
        }

        public int getStatus() {
            return status;
        }

        public void setAsaType(String asaType) {
            this.asaType = asaType;
        }

        public void setAuth(AuthBean auth) {
            this.auth = auth;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Inner auth result with its own status text and the transaction identifier txn.
         */
        @Keep
        public static class AuthBean {
            private String status;
            private String txn;

            public String getStatus() {
                return status;
            }

            public String getTxn() {
                return txn;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTxn(String txn) {
                this.txn = txn;
            }
        }
    }
}
