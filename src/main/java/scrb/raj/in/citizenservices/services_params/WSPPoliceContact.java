/*
 * Holds STATUS and STATUS_CODE texts and a list of ListPSContact entries, each giving district,
 * state and PS codes and names with a contact's name, telephone, two mobile numbers and email. The
 * list is public and also wrapped by a getter and setter over the same field, so it stays null
 * until assigned.
 */
package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WSPPoliceContact {
    public String STATUS;
    public String STATUS_CODE;

    public List<ListPSContact> listPSContact;

    public List<ListPSContact> getListPSContact() {
        return listPSContact;
    }

    public void setListPSContact(List<ListPSContact> listPSContact) {
        this.listPSContact = listPSContact;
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
     * Non-static inner class needing an enclosing WSPPoliceContact; phone numbers are Strings, so
     * any formatting or leading zeros in them pass through unchanged.
     */
    @Keep
    public class ListPSContact{
        public String DISTRICT_CD;
        public String DISTRICT;
        public String PS;
        public String PS_ID;
        public String STATE_CD;
        public String FIRST_NAME;
        public String LAST_NAME;
        public String TELEPHONE;
        public String MOBILE_1;
        public String MOBILE_2;
        public String EMAIL;
    }
}
