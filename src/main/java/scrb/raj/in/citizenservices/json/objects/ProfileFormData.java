/*
 * Holds one profile form as plain Java objects: an API token, a PersonalDetails block, a current
 * and a permanent Address, and a flag saying whether the two addresses match. The outer class and
 * both nested classes implement Serializable, so a filled form can pass through Java serialization
 * as one object graph, which also needs every referenced field type to be serializable. Callers
 * create the nested objects, fill them through setters and attach them with setPersonalDetails,
 * setCurrentAddress and setPermanentAddress; nothing here validates or derives any value.
 */
package scrb.raj.in.citizenservices.json.objects;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import scrb.raj.in.citizenservices.services_params.SsoLoginResponse;

@Keep
public class ProfileFormData implements Serializable {
    /**
     * Token carried with the form; null until setApiToken is called.
     */
    private String apiToken;
    private PersonalDetails personalDetails;
    /**
     * Both address references stay null until set, and each getter returns the stored object
     * itself, so edits made through a returned Address change this form.
     */
    private Address currentAddress;
    private Address permanentAddress;
    /**
     * Defaults to false. Setting it does not copy or link the addresses: currentAddress and
     * permanentAddress stay two separate objects that the caller must fill to agree with this
     * flag.
     */
    private boolean sameAddress;

    public String getApiToken() {
        return apiToken;
    }

    public Address getCurrentAddress() {
        return currentAddress;
    }

    public Address getPermanentAddress() {
        return permanentAddress;
    }

    public PersonalDetails getPersonalDetails() {
        return personalDetails;
    }

    public boolean isSameAddress() {
        return sameAddress;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public void setCurrentAddress(Address currentAddress) {
        this.currentAddress = currentAddress;
    }

    public void setPermanentAddress(Address permanentAddress) {
        this.permanentAddress = permanentAddress;
    }

    public void setPersonalDetails(PersonalDetails personalDetails) {
        this.personalDetails = personalDetails;
    }

    public void setSameAddress(boolean sameAddress) {
        this.sameAddress = sameAddress;
    }

    /**
     * Static nested class, so it serializes and can be created without an enclosing
     * ProfileFormData. Every value except gender and idTypeList is a string, and no format or
     * range is checked.
     */
    @Keep
    public static class PersonalDetails implements Serializable {
        /**
         * Birth data is held in several parallel forms (dob, yearOfBirth, age, ageYear with
         * ageMonth, and the ageRangeFrom/ageRangeTo pair); the class keeps no link between them,
         * so a caller that sets one must update any others it relies on.
         */
        private String dob;
        private String aadharNumber;
        private String applicationNum;
        private String password;
        private String age;
        private String ageMonth;
        private String ageRangeFrom;
        private String ageRangeTo;
        private String ageYear;
        private String emailId;
        private String firstName;
        /**
         * Primitive int, so an unset gender reads as 0 rather than null; the meaning of each code
         * is not defined in this class.
         */
        private int gender;
        private String nationalIdNumber;
        private String nationalIdType;
        private String lastName;

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from it changes
         * this object; returns null if the list was never set.
         */
        public List<SsoLoginResponse.SsoProfile.IdTypeBean> getIdTypeList() {
            return idTypeList;
        }

        public void setIdTypeList(List<SsoLoginResponse.SsoProfile.IdTypeBean> idTypeList) {
            this.idTypeList = idTypeList;
        }

        /**
         * Placing the field after its accessors makes no difference to Java; it is an ordinary
         * instance field that defaults to null.
         */
        private List<SsoLoginResponse.SsoProfile.IdTypeBean> idTypeList;
        /**
         * Phone parts are stored as separate strings and are never joined or checked against each
         * other here.
         */
        private String landlineNumber;
        private String landlineNumberCityCode;

        private String middleName;
        private String mobileNumber;
        private String stdCode;
        private String yearOfBirth;

        public String getAadharNumber() {
            return aadharNumber;
        }

        public String getAge() {
            return age;
        }

        public String getAgeMonth() {
            return ageMonth;
        }

        public String getAgeRangeFrom() {
            return ageRangeFrom;
        }

        public String getAgeRangeTo() {
            return ageRangeTo;
        }

        public String getAgeYear() {
            return ageYear;
        }

        public String getApplicationNum() {
            return applicationNum;
        }

        public String getDob() {
            return dob;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getFirstName() {
            return firstName;
        }

        public int getGender() {
            return gender;
        }

        public String getNationalIdNumber() {
            return nationalIdNumber;
        }

        public String getNationalIdType() {
            return nationalIdType;
        }

        public String getLandlineNumber() {
            return landlineNumber;
        }

        public String getLandlineNumberCityCode() {
            return landlineNumberCityCode;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMiddleName() {
            return middleName;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getPassword() {
            return password;
        }

        public String getStdCode() {
            return stdCode;
        }

        public String getYearOfBirth() {
            return yearOfBirth;
        }

        public void setAadharNumber(String aadharNumber) {
            this.aadharNumber = aadharNumber;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAgeMonth(String ageMonth) {
            this.ageMonth = ageMonth;
        }

        public void setAgeRangeFrom(String ageRangeFrom) {
            this.ageRangeFrom = ageRangeFrom;
        }

        public void setAgeRangeTo(String ageRangeTo) {
            this.ageRangeTo = ageRangeTo;
        }

        public void setAgeYear(String ageYear) {
            this.ageYear = ageYear;
        }

        public void setApplicationNum(String applicationNum) {
            this.applicationNum = applicationNum;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        /**
         * The parameter spelling differs from the field, but it writes nationalIdType;
         * setNationalIdNumber records the other half of the ID.
         */
        public void setNationalIdType(String nationalIDType) {
            this.nationalIdType = nationalIDType;
        }

        public void setNationalIdNumber(String nationalIDNumber) {
            this.nationalIdNumber = nationalIDNumber;
        }

        public void setLandlineNumber(String landlineNumber) {
            this.landlineNumber = landlineNumber;
        }

        public void setLandlineNumberCityCode(String landlineNumberCityCode) {
            this.landlineNumberCityCode = landlineNumberCityCode;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setMiddleName(String middleName) {
            this.middleName = middleName;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        /**
         * Stored as an ordinary String field like the rest, so it is included whenever this object
         * is serialized.
         */
        public void setPassword(String password) {
            this.password = password;
        }

        public void setStdCode(String stdCode) {
            this.stdCode = stdCode;
        }

        public void setYearOfBirth(String yearOfBirth) {
            this.yearOfBirth = yearOfBirth;
        }
    }

    /**
     * Static nested value holder used for both currentAddress and permanentAddress; every field is
     * a String that stays null until its setter is called.
     */
    @Keep
    public static class Address implements Serializable {
        private String colonyName;
        private String country;
        private String district;
        private String houseNo;
        /**
         * Kept as a String, so leading zeros survive and no numeric or length check is applied.
         */
        private String pinCode;
        private String policeStation;
        private String state;
        private String streetName;
        private String tehsilName;
        private String villageName;

        public String getColonyName() {
            return colonyName;
        }

        public String getCountry() {
            return country;
        }

        public String getDistrict() {
            return district;
        }

        public String getHouseNo() {
            return houseNo;
        }

        public String getPinCode() {
            return pinCode;
        }

        public String getPoliceStation() {
            return policeStation;
        }

        public String getState() {
            return state;
        }

        public String getStreetName() {
            return streetName;
        }

        public String getTehsilName() {
            return tehsilName;
        }

        public String getVillageName() {
            return villageName;
        }

        public void setColonyName(String colonyName) {
            this.colonyName = colonyName;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setHouseNo(String houseNo) {
            this.houseNo = houseNo;
        }

        public void setPinCode(String pinCode) {
            this.pinCode = pinCode;
        }

        public void setPoliceStation(String policeStation) {
            this.policeStation = policeStation;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStreetName(String streetName) {
            this.streetName = streetName;
        }

        public void setTehsilName(String tehsilName) {
            this.tehsilName = tehsilName;
        }

        public void setVillageName(String villageName) {
            this.villageName = villageName;
        }
    }
}
