/*
 * Holds a set of public String fields covering identity numbers, name parts, age and birth values,
 * phones, email, a three-line address with country, state, district and PS codes, a login id and
 * two security question codes with answers, alongside STATUS, STATUS_CODE and MESSAGE. Only STATUS
 * and STATUS_CODE have accessors; every other field is read and written directly.
 */
package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

@Keep
public class WSPLoginConnect {
    public String STATUS;
    public String STATUS_CODE;
    public String NATIONAL_ID_TYPE;
    public String NATIONAL_ID_NUM;
    /**
     * FIRST_NAME, DOB, MOBILE_1, MOBILE_2, YOB and USER_LOGIN_ID start as empty strings, so they
     * stay non-null unless set to null; every other field starts null.
     */
    public String FIRST_NAME = "";
    public String MIDDLE_NAME;
    public String LAST_NAME;
    /**
     * Age appears in several forms here (AGE_FROM_YRS, AGE_TO_YRS, AGE_MONTHS, AGE, DOB, YOB), and
     * nothing in this class keeps them consistent with each other.
     */
    public String AGE_FROM_YRS;
    public String AGE_TO_YRS;
    public String DOB = "";
    public String AGE_MONTHS;
    public String GENDER;
    public String MOBILE_1 = "";
    public String MOBILE_2 = "";
    public String TELEPHONE;
    public String EMAIL;
    public String ADDRESS_LINE_1;
    public String ADDRESS_LINE_2;
    public String ADDRESS_LINE_3;
    public String COUNTRY_CD;
    public String PS_CD;
    public String STATE_CD;
    public String DISTRICT_CD;
    public String TEHSIL;
    public String VILLAGE;
    public String PINCODE;
    public String AGE;
    public String IS_PERM_ADDR_SAME;
    public String USER_APPLICANT_NUM;
    public String YOB = "";
    public String seed;
    public String USER_LOGIN_ID = "";
    public String SECURITY_ANSWER1;
    public String SECURITY_ANSWER2;
    public String SECURITY_QUES_CD1;
    public String SECURITY_QUES_CD2;
    public String MESSAGE;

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
