/*
 * Holds STATUS and STATUS_CODE texts, a list of StateLists entries each pairing STATE_CD with
 * STATE, and a seed text. The list has a getter and setter over the public field, while seed has
 * none and is read or written directly.
 */
package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WSPStateConnect {
    public String STATUS;
    public String STATUS_CODE;
    public List<StateLists> states;
    public String seed;

    public String getSTATUS() {
        return STATUS;
    }

    public String getSTATUS_CODE() {
        return STATUS_CODE;
    }

    public List<StateLists> getStates() {
        return states;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setSTATUS_CODE(String STATUS_CODE) {
        this.STATUS_CODE = STATUS_CODE;
    }

    public void setStates(List<StateLists> states) {
        this.states = states;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing WSPStateConnect.
     */
    @Keep
    public class StateLists{
        public String STATE_CD;
        public String STATE;
    }
}
