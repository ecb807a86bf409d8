/*
 * Describes one identity document by numeric code, name, number and serial string; PassportID adds
 * issue country and date. Equality and hashing rest on code, name and number only.
 */
package scrb.raj.in.citizenservices.json.objects;

import java.io.Serializable;
import java.util.Objects;

public class UserID implements Serializable {
    private String idName;
    private String idNumber;
    private int idCode;
    private String idTypeSrno = "0";

    public UserID(int idCode, String idName, String idNumber, String idTypeSrno) {
        this.idCode = idCode;
        this.idName = idName;
        this.idNumber = idNumber;
        this.idTypeSrno = idTypeSrno;
    }

    public int getIdCode() {
        return idCode;
    }

    public String getIdName() {
        return idName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdTypeSrno() {
        return idTypeSrno;
    }

    /**
     * idCode feeds hashCode, so changing it while the object sits in a HashSet or serves as a
     * HashMap key leaves it filed under the old hash.
     */
    public void setIdCode(int idCode) {
        this.idCode = idCode;
    }

    public void setIdTypeSrno(String idTypeSrno) {
        this.idTypeSrno = idTypeSrno;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a PassportID never equals a plain UserID, even when all
        // three compared values match.
        if (o == null || getClass() != o.getClass()) return false;
        UserID userID = (UserID) o;
        // idTypeSrno is not compared, so two IDs differing only in it are equal; Objects.equals
        // treats two null names or numbers as equal.
        return idCode == userID.idCode &&
                Objects.equals(idName, userID.idName) &&
                Objects.equals(idNumber, userID.idNumber);
    }

    @Override
    public int hashCode() {
        return Objects.hash(idCode, idName, idNumber);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * equals and hashCode ignore the issue fields, so passports differing only in issue data are
     * equal.
     */
    public static class PassportID extends UserID {

        private String issueCountry;
        private String issueDate;

        public PassportID(int idCode, String idName, String idNumber, String idTypeSrno) {
            super(idCode, idName, idNumber, idTypeSrno);
        }

        public String getIssueCountry() {
            return issueCountry;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public void setIssueCountry(String issueCountry) {
            this.issueCountry = issueCountry;
        }

        public void setIssueDate(String issueDate) {
            this.issueDate = issueDate;
        }
    }
}
