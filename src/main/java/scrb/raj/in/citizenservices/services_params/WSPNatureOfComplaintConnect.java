/*
 * Holds STATUS and STATUS_CODE texts and a list of NationalOfComplaint entries, each a NOC_ID and
 * NOC_NAME pair. The list is public and also exposed through a getter and setter over the same
 * field, which returns the live list and starts null.
 */
package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WSPNatureOfComplaintConnect {
    public String STATUS;
    public String STATUS_CODE;

    public List<NationalOfComplaint> nationalOfComplaint;

    public List<NationalOfComplaint> getNationalOfComplaint() {
        return nationalOfComplaint;
    }

    public void setNationalOfComplaint(List<NationalOfComplaint> nationalOfComplaint) {
        this.nationalOfComplaint = nationalOfComplaint;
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
     * Non-static inner class, so instances need an enclosing WSPNatureOfComplaintConnect; both
     * columns are public Strings with no accessors.
     */
    @Keep
    public class NationalOfComplaint {
        public String NOC_ID;
        public String NOC_NAME;
    }
}
