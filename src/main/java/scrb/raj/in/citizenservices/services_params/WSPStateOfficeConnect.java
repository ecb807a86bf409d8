/*
 * Holds STATUS and STATUS_CODE texts and a list of StateOffices, each an OFFICE_CD and OFFICE_NAME
 * pair. Getters and setters read and write the same public fields with no checks, so the list is
 * shared, not copied, and stays null until set.
 */
package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WSPStateOfficeConnect {
    public String STATUS;
    public String STATUS_CODE;

    public List<StateOffices> stateOffices;

    public String getSTATUS() {
        return STATUS;
    }

    public String getSTATUS_CODE() {
        return STATUS_CODE;
    }

    public List<StateOffices> getStateOffices() {
        return stateOffices;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setSTATUS_CODE(String STATUS_CODE) {
        this.STATUS_CODE = STATUS_CODE;
    }

    public void setStateOffices(List<StateOffices> stateOffices) {
        this.stateOffices = stateOffices;
    }

    /**
     * Non-static inner class needing an enclosing WSPStateOfficeConnect instance.
     */
    @Keep
    public class StateOffices{
        public String OFFICE_CD;
        public String OFFICE_NAME;
    }
}
