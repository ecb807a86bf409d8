/*
 * Holds a status text, an integer status code and a ResponseData body whose three lists carry
 * District, State and PoliceStation records plus a message. Every member is a plain get/set pair
 * over one field with no checks, so no call order is needed and each field stays null (statusCode
 * stays 0) until set. All three record types share creation_dt, district, district_cd,
 * idsync_histroy_mapp_tbl, state_cd, tbl_name and updation_status; State adds state, and
 * PoliceStation adds ps and ps_code. The outer class and every nested class are marked Keep, and
 * the nested ones are non-static inner classes.
 */
package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Keep tells the build's code shrinker to leave this class and its members in place under their
 * written names.
 */
@Keep
public class SyncableDataGSON {


    private ResponseData responseData;
    private String status;
    /**
     * Primitive int, so an unset code reads as 0 rather than null, and a 0 that was set cannot be
     * told apart from one that never was.
     */
    private int statusCode;

    /**
     * Returns the stored object itself, not a copy, so changes made through it show up in this
     * response.
     */
    public ResponseData getResponseData() {
        return responseData;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Stores the given reference as is; passing null clears the body.
     */
    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing SyncableDataGSON and
     * outside code must create it as outer.new ResponseData().
     */
    @Keep
    public class ResponseData{
        private String message;

        /**
         * The three lists are public as well as wrapped by accessors, so code may read or replace
         * them without the setters; each is null, not empty, until assigned.
         */
        public List<PoliceStation> police_station;
        public List<State> state;
        public List<District> district;
        /**
         * Returns the live list, so adding or removing entries through it changes this body.
         */
        public List<District> getDistrict() {
            return district;
        }

        public String getMessage() {
            return message;
        }

        public List<PoliceStation> getPolice_station() {
            return police_station;
        }

        public List<State> getState() {
            return state;
        }

        public void setDistrict(List<District> district) {
            this.district = district;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPolice_station(List<PoliceStation> police_station) {
            this.police_station = police_station;
        }

        public void setState(List<State> state) {
            this.state = state;
        }
    }

    /**
     * One district record, another inner class of the outer response; every column, including
     * codes and the creation date, is kept as a raw String with no parsing or validation.
     */
    @Keep
    public class District{
        private String creation_dt;
        private String district;
        private String district_cd;
        private String idsync_histroy_mapp_tbl;
        private String state_cd;
        private String tbl_name;
        private String updation_status;

        public String getCreation_dt() {
            return creation_dt;
        }

        public String getDistrict() {
            return district;
        }

        public String getDistrict_cd() {
            return district_cd;
        }

        public String getIdsync_histroy_mapp_tbl() {
            return idsync_histroy_mapp_tbl;
        }

        public String getState_cd() {
            return state_cd;
        }

        public String getTbl_name() {
            return tbl_name;
        }

        public String getUpdation_status() {
            return updation_status;
        }

        public void setCreation_dt(String creation_dt) {
            this.creation_dt = creation_dt;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setDistrict_cd(String district_cd) {
            this.district_cd = district_cd;
        }

        public void setIdsync_histroy_mapp_tbl(String idsync_histroy_mapp_tbl) {
            this.idsync_histroy_mapp_tbl = idsync_histroy_mapp_tbl;
        }

        public void setState_cd(String state_cd) {
            this.state_cd = state_cd;
        }

        public void setTbl_name(String tbl_name) {
            this.tbl_name = tbl_name;
        }

        public void setUpdation_status(String updation_status) {
            this.updation_status = updation_status;
        }
    }
    /**
     * Carries the same columns as District plus state, so a State record also holds district and
     * district_cd values.
     */
    @Keep
    public class State{
        private String creation_dt;
        private String district;
        private String district_cd;
        private String idsync_histroy_mapp_tbl;
        private String state;
        private String state_cd;
        private String tbl_name;
        private String updation_status;

        public String getCreation_dt() {
            return creation_dt;
        }

        public String getDistrict() {
            return district;
        }

        public String getDistrict_cd() {
            return district_cd;
        }

        public String getIdsync_histroy_mapp_tbl() {
            return idsync_histroy_mapp_tbl;
        }

        public String getState() {
            return state;
        }

        public String getState_cd() {
            return state_cd;
        }

        public String getTbl_name() {
            return tbl_name;
        }

        public String getUpdation_status() {
            return updation_status;
        }

        public void setCreation_dt(String creation_dt) {
            this.creation_dt = creation_dt;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setDistrict_cd(String district_cd) {
            this.district_cd = district_cd;
        }

        public void setIdsync_histroy_mapp_tbl(String idsync_histroy_mapp_tbl) {
            this.idsync_histroy_mapp_tbl = idsync_histroy_mapp_tbl;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setState_cd(String state_cd) {
            this.state_cd = state_cd;
        }

        public void setTbl_name(String tbl_name) {
            this.tbl_name = tbl_name;
        }

        public void setUpdation_status(String updation_status) {
            this.updation_status = updation_status;
        }
    }
    /**
     * Carries the same columns as District plus ps and ps_code; because ps_code is a String, any
     * leading zeros in it are kept.
     */
    @Keep
    public class PoliceStation{
        private String creation_dt;
        private String district;
        private String district_cd;
        private String idsync_histroy_mapp_tbl;
        private String ps;
        private String ps_code;
        private String state_cd;
        private String tbl_name;
        private String updation_status;

        public String getCreation_dt() {
            return creation_dt;
        }

        public String getDistrict() {
            return district;
        }

        public String getDistrict_cd() {
            return district_cd;
        }

        public String getIdsync_histroy_mapp_tbl() {
            return idsync_histroy_mapp_tbl;
        }

        public String getPs() {
            return ps;
        }

        public String getPs_code() {
            return ps_code;
        }

        public String getState_cd() {
            return state_cd;
        }

        public String getTbl_name() {
            return tbl_name;
        }

        public String getUpdation_status() {
            return updation_status;
        }

        public void setCreation_dt(String creation_dt) {
            this.creation_dt = creation_dt;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setDistrict_cd(String district_cd) {
            this.district_cd = district_cd;
        }

        public void setIdsync_histroy_mapp_tbl(String idsync_histroy_mapp_tbl) {
            this.idsync_histroy_mapp_tbl = idsync_histroy_mapp_tbl;
        }

        public void setPs(String ps) {
            this.ps = ps;
        }

        public void setPs_code(String ps_code) {
            this.ps_code = ps_code;
        }

        public void setState_cd(String state_cd) {
            this.state_cd = state_cd;
        }

        public void setTbl_name(String tbl_name) {
            this.tbl_name = tbl_name;
        }

        public void setUpdation_status(String updation_status) {
            this.updation_status = updation_status;
        }
    }

}
