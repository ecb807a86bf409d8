/*
 * Holds STATUS and STATUS_CODE texts and a list of DistrictOffices, each an OFFICE_CD and
 * OFFICE_NAME pair. The fields are public and also wrapped by get/set methods that touch the same
 * field with no checks, so the list stays null until assigned.
 */
package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WSPDistrictOfficeConnect {
    public String STATUS;
    public String STATUS_CODE;

    public List<DistrictOffices> districtOffices;

    public List<DistrictOffices> getDistrictOffices() {
        return districtOffices;
    }

    public void setDistrictOffices(List<DistrictOffices> districtOffices) {
        this.districtOffices = districtOffices;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public String getSTATUS_CODE() {
        return STATUS_CODE;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setSTATUS_CODE(String STATUS_CODE) {
        this.STATUS_CODE = STATUS_CODE;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing WSPDistrictOfficeConnect.
     */
    @Keep
    public class DistrictOffices{
        public String OFFICE_CD;
        public String OFFICE_NAME;
    }
}
