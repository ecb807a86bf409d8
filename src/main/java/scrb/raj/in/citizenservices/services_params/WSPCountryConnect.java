/*
 * Holds a list of Country entries, each a COUNTRY_CD and COUNTRY pair, alongside STATUS and
 * STATUS_CODE texts. setCountry and getCountry read and write the same public listCountry field,
 * so both routes see one list, and it stays null until assigned.
 */
package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WSPCountryConnect {
    public List<Country> listCountry;
    public String STATUS;
    public String STATUS_CODE;

    public void setCountry(List<Country> listCountry) {
        this.listCountry = listCountry;
    }

    public List<Country> getCountry() {
        return listCountry;
    }

    /**
     * Non-static inner class: creating one needs an enclosing WSPCountryConnect instance.
     */
    @Keep
    public class Country{
        public String COUNTRY_CD;
        public String COUNTRY;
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
}
