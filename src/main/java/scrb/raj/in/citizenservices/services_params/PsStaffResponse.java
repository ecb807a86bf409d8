/*
 * Holds a list of staff contact records under the key Table. Each record gives a person's name,
 * designation, official email and several phone numbers, all as strings.
 */
package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class PsStaffResponse
{
    /**
     * The capital T matches the reply key exactly, since no name annotation is used. The setter
     * takes the same name.
     */
    private List<PsStaffBean> Table;

    public List<PsStaffBean> getTable() {
        return Table;
    }

    public void setTable(List<PsStaffBean> Table) {
        this.Table = Table;
    }

    /**
     * Every field name matches its reply key one to one, including case. Renaming a field, even to
     * fix its spelling, stops it being filled.
     */
    @Keep
    public static class PsStaffBean {
        /**
         * Phone numbers are strings, so leading zeros and any separators come through unchanged.
         */
        private String CUG_No;
        private String Designation;
        private String Emaiid_official;
        private String Office_No;
        private String PersonName;
        private String PersonalMobile_No;

        public String getCUG_No() {
            return CUG_No;
        }

        public String getDesignation() {
            return Designation;
        }

        public String getEmaiid_official() {
            return Emaiid_official;
        }

        public String getOffice_No() {
            return Office_No;
        }

        public String getPersonName() {
            return PersonName;
        }

        public String getPersonalMobile_No() {
            return PersonalMobile_No;
        }

        public void setCUG_No(String CUG_No) {
            this.CUG_No = CUG_No;
        }

        public void setDesignation(String Designation) {
            this.Designation = Designation;
        }

        public void setEmaiid_official(String Emaiid_official) {
            this.Emaiid_official = Emaiid_official;
        }

        public void setOffice_No(String Office_No) {
            this.Office_No = Office_No;
        }

        public void setPersonName(String PersonName) {
            this.PersonName = PersonName;
        }

        public void setPersonalMobile_No(String PersonalMobile_No) {
            this.PersonalMobile_No = PersonalMobile_No;
        }
    }
}
