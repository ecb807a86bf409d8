/*
 * Holds the result of a single sign-on login as a plain data holder: a status string plus an
 * SsoProfile payload with fields for names, contact numbers, present and permanent addresses,
 * identity documents, and many complaint, accused, victim, vehicle and record-keeping values. None
 * of the types here does anything beyond storing and returning values, so all state lives in the
 * fields and calls can come in any order. Values go in through the setters, or through anything
 * that fills the fields directly, and come out through the getters. Some String getters replace
 * null, or null and empty, with a default so callers can show the result without a null check; the
 * Object-typed getters return whatever runtime value was stored. SsoProfile nests one
 * ComplaintComplainantBean for age and birth data and a list of IdTypeBean entries for identity
 * documents, and every type implements Serializable and carries @Keep.
 */
package scrb.raj.in.citizenservices.services_params;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import scrb.raj.in.citizenservices.utils.AppUtils;

@Keep
public class SsoLoginResponse implements Serializable {

    /**
     * The whole profile payload. It stays null until it is set, so callers must null-check
     * getResponseObject() before reading any profile field, or they get a NullPointerException
     * when a response has no payload.
     */
    private SsoProfile responseObject;
    /**
     * The login outcome as a plain string. No values are checked or defaulted here, so it is null
     * when never set, and any comparison against expected values belongs to the caller.
     */
    private String status;

    /**
     * Returns the stored reference as-is, with no copy, so changes made through the returned
     * profile are seen by everyone holding this response.
     */
    public SsoProfile getResponseObject() {
        return responseObject;
    }

    /**
     * Returns the raw status and may return null. Compare it with the constant first, as in
     * "x".equals(getStatus()), to avoid a NullPointerException.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Stores the reference without copying or validating it; passing null clears the payload.
     */
    public void setResponseObject(SsoProfile responseObject) {
        this.responseObject = responseObject;
    }

    /**
     * Stores the status as given, including null or an empty string; no trimming or case folding
     * is applied.
     */
    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * The login profile. It is a flat bag of fields whose getters either pass the stored value
     * through or, for some String fields, replace null or empty with "" (or "0" for applicantnum).
     * Because it is Serializable, every value stored in an Object-typed field must itself be
     * serializable when the profile is serialized, or writing it throws NotSerializableException.
     * Accessors are declared before the fields, which Java allows, and each getter reads only its
     * own field, so no getter depends on another.
     */
    @Keep
    public static class SsoProfile implements Serializable {
        /**
         * The accPermnAdd group is typed Object, so each getter returns whatever runtime type was
         * stored (a String, a number, or null) and callers must check the type or use
         * String.valueOf before treating it as text. Unlike the String address getters further
         * down, these apply no null default.
         */
        public Object getAccPermnAddAddressLine1() {
            return accPermnAddAddressLine1;
        }

        public Object getAccPermnAddAddressLine2() {
            return accPermnAddAddressLine2;
        }

        public Object getAccPermnAddAddressLine3() {
            return accPermnAddAddressLine3;
        }

        /**
         * This district code is an Object, while permnAddDistrictCd further down is a primitive
         * int. The two are separate fields, so a value set through one pair of accessors is never
         * visible through the other.
         */
        public Object getAccPermnAddDistrictCd() {
            return accPermnAddDistrictCd;
        }

        public Object getAccPermnAddDistrictEng() {
            return accPermnAddDistrictEng;
        }

        public Object getAccPermnAddNationalityCd() {
            return accPermnAddNationalityCd;
        }

        public Object getAccPermnAddNationalityEng() {
            return accPermnAddNationalityEng;
        }

        /**
         * The stored pincode can be any type here; permnAddPincode holds an int instead. Reading
         * this one as a number means casting or parsing whatever value was stored.
         */
        public Object getAccPermnAddPincode() {
            return accPermnAddPincode;
        }

        public Object getAccPermnAddPsEng() {
            return accPermnAddPsEng;
        }

        public Object getAccPermnAddPsId() {
            return accPermnAddPsId;
        }

        public Object getAccPermnAddStateCd() {
            return accPermnAddStateCd;
        }

        public Object getAccPermnAddStateEng() {
            return accPermnAddStateEng;
        }

        public Object getAccPermnAddTehsil() {
            return accPermnAddTehsil;
        }

        public Object getAccPermnAddVillage() {
            return accPermnAddVillage;
        }

        public Object getAccPermnAddressCd() {
            return accPermnAddressCd;
        }

        /**
         * Returns the stored value unchanged, or null if nothing was set.
         */
        public Object getAccPermnAddressType() {
            return accPermnAddressType;
        }

        /**
         * accPreAddressType is its own field, separate from accPermnAddressType and from the
         * present and permanent address type fields further down; setting one leaves the others
         * unchanged.
         */
        public Object getAccPreAddressType() {
            return accPreAddressType;
        }

        /**
         * The accPres group mirrors the accPermn group field for field, with its own storage and
         * the same rule: raw Object values, null when unset, no defaulting.
         */
        public Object getAccPresAddAddressLine1() {
            return accPresAddAddressLine1;
        }

        public Object getAccPresAddAddressLine2() {
            return accPresAddAddressLine2;
        }

        public Object getAccPresAddAddressLine3() {
            return accPresAddAddressLine3;
        }

        public Object getAccPresAddDistrictCd() {
            return accPresAddDistrictCd;
        }

        public Object getAccPresAddDistrictEng() {
            return accPresAddDistrictEng;
        }

        public Object getAccPresAddNationalityCd() {
            return accPresAddNationalityCd;
        }

        public Object getAccPresAddNationalityEng() {
            return accPresAddNationalityEng;
        }

        public Object getAccPresAddPincode() {
            return accPresAddPincode;
        }

        public Object getAccPresAddPsEng() {
            return accPresAddPsEng;
        }

        public Object getAccPresAddPsId() {
            return accPresAddPsId;
        }

        public Object getAccPresAddStateCd() {
            return accPresAddStateCd;
        }

        public Object getAccPresAddStateEng() {
            return accPresAddStateEng;
        }

        public Object getAccPresAddTehsil() {
            return accPresAddTehsil;
        }

        public Object getAccPresAddVillage() {
            return accPresAddVillage;
        }

        /**
         * Like its neighbours, this returns the raw stored Object with no null default.
         */
        public Object getAccPresAddressCd() {
            return accPresAddressCd;
        }

        /**
         * Returns the raw stored value, which is null when unset; the spelling of the accessor
         * matches the field name exactly.
         */
        public Object getAccesedPersonCode() {
            return accesedPersonCode;
        }

        /**
         * accusedAddSameAsPresent is an Object, while complAddSameAsPresent further down is a
         * String and addSameAsPresent is another Object; each is a separate field with its own
         * accessors.
         */
        public Object getAccusedAddSameAsPresent() {
            return accusedAddSameAsPresent;
        }

        /**
         * The accused name fields are Object-typed and carry no null default, unlike getFirstName,
         * getMiddleName and getLastName, which never return null.
         */
        public Object getAccusedFirstName() {
            return accusedFirstName;
        }

        public Object getAccusedLastName() {
            return accusedLastName;
        }

        public Object getAccusedMiddleName() {
            return accusedMiddleName;
        }

        /**
         * Returns the raw value. Because it is an Object, a number stored here keeps its numeric
         * type, so callers that need digits as text should convert it explicitly.
         */
        public Object getAccusedMobile1() {
            return accusedMobile1;
        }

        public Object getAccusedMobile2() {
            return accusedMobile2;
        }

        public Object getAccusedTelephone() {
            return accusedTelephone;
        }

        /**
         * Returns the raw value, or null if nothing was set.
         */
        public Object getAccusedTelephoneCode1() {
            return accusedTelephoneCode1;
        }

        public Object getAccusedTelephoneCode2() {
            return accusedTelephoneCode2;
        }

        /**
         * Returns the raw Object; uidNum further down is a separate String field with its own
         * accessors.
         */
        public Object getAccusedUidNum() {
            return accusedUidNum;
        }

        /**
         * A separate flag field from accusedAddSameAsPresent and complAddSameAsPresent; it is read
         * here as an untyped value.
         */
        public Object getAddSameAsPresent() {
            return addSameAsPresent;
        }

        /**
         * Returns the raw value; addrtype is a different field.
         */
        public Object getAddrTypeAccused() {
            return addrTypeAccused;
        }

        /**
         * Never returns null: a null field becomes "". An empty string comes back unchanged, so
         * with this check "" and null both give "". For example, stored null gives "", stored "A"
         * gives "A", and stored " " gives " " because the check looks only for null.
         */
        public String getAddressLine1() {
            return addressLine1 == null ? "" : addressLine1;
        }

        /**
         * Same rule as getAddressLine1: null becomes "" and any other value, blank ones included,
         * is returned unchanged.
         */
        public String getAddressLine2() {
            return addressLine2 == null ? "" : addressLine2;
        }

        /**
         * Same null-to-empty rule as the other two address lines, so the three can be joined
         * without a null check.
         */
        public String getAddressLine3() {
            return addressLine3 == null ? "" : addressLine3;
        }

        /**
         * Untyped value with no default; separate from addrTypeAccused.
         */
        public Object getAddrtype() {
            return addrtype;
        }

        /**
         * Returns the raw value, or null if nothing was set.
         */
        public Object getAnyLandmark() {
            return anyLandmark;
        }

        /**
         * Returns the stored token string as-is, with no default, so it is null when the payload
         * has none. Callers that build request headers from it should check for null first.
         */
        public String getApiToken() {
            return apiToken;
        }

        /**
         * Returns "0" when the field is null or empty, and the stored string otherwise.
         * TextUtils.isEmpty is true for null and for zero length only, so "" gives "0", null gives
         * "0", " " gives " ", and "1234" gives "1234". This is the only getter in the class whose
         * default is not "".
         */
        public String getApplicantnum() {
            return TextUtils.isEmpty(applicantnum) ? "0" : applicantnum;
        }

        /**
         * Returns the raw value, or null if nothing was set.
         */
        public Object getBeatName() {
            return beatName;
        }

        public Object getChassisNo() {
            return chassisNo;
        }

        public Object getCity() {
            return city;
        }

        public Object getClassification() {
            return classification;
        }

        /**
         * compalintNo, complaintNo and complaintNumber are three independent fields; a value set
         * through one is not seen through the others.
         */
        public Object getCompalintNo() {
            return compalintNo;
        }

        public Object getCompalintNoOther() {
            return compalintNoOther;
        }

        /**
         * Returns the stored String with no default, so it can be null even though it is a String
         * getter.
         */
        public String getComplAddSameAsPresent() {
            return complAddSameAsPresent;
        }

        public Object getComplDesc() {
            return complDesc;
        }

        public Object getComplRegDt() {
            return complRegDt;
        }

        /**
         * Typed as a plain Object rather than a List, so callers must check the runtime type
         * before iterating.
         */
        public Object getComplainantAddressList() {
            return complainantAddressList;
        }

        public Object getComplainantCd() {
            return complainantCd;
        }

        /**
         * Same as complainantAddressList: an untyped value that may or may not be a collection.
         */
        public Object getComplaintAccusedAddressList() {
            return complaintAccusedAddressList;
        }

        /**
         * Returns the stored list itself. The wildcard type lets elements be read only as Object,
         * and nothing except null can be added through this reference. It is null when unset.
         */
        public List<?> getComplaintAccusedDetailFormBeanList() {
            return complaintAccusedDetailFormBeanList;
        }

        /**
         * Returns the nested bean or null. Callers must null-check it before calling its age or
         * birth getters, because the wrapping applied inside those getters only helps once the
         * bean exists.
         */
        public ComplaintComplainantBean getComplaintComplainant() {
            return complaintComplainant;
        }

        public Object getComplaintContentFile() {
            return complaintContentFile;
        }

        /**
         * Untyped value; getGender is a separate int field.
         */
        public Object getComplaintGender() {
            return complaintGender;
        }

        public Object getComplaintMartialStatus() {
            return complaintMartialStatus;
        }

        /**
         * Separate from compalintNo and complaintNumber; returns the raw stored value.
         */
        public Object getComplaintNo() {
            return complaintNo;
        }

        public Object getComplaintNoDeLink() {
            return complaintNoDeLink;
        }

        /**
         * A third complaint number field, independent of the other two.
         */
        public Object getComplaintNumber() {
            return complaintNumber;
        }

        public Object getComplaintOccupation() {
            return complaintOccupation;
        }

        public Object getComplaintRemarks() {
            return complaintRemarks;
        }

        /**
         * Returns the raw value, or null.
         */
        public Object getComplaintformattedNo() {
            return complaintformattedNo;
        }

        /**
         * Returns the stored String as-is; unlike the name and address getters it has no ""
         * default.
         */
        public String getCountryValue() {
            return countryValue;
        }

        /**
         * The deceased fields return raw stored values, or null when unset.
         */
        public Object getDeceasedAnimalGpsLocation() {
            return deceasedAnimalGpsLocation;
        }

        public Object getDeceasedAnimalPlace() {
            return deceasedAnimalPlace;
        }

        public Object getDeceasedAnimalRangeBlock() {
            return deceasedAnimalRangeBlock;
        }

        public Object getDeceasedAreaOfCrime() {
            return deceasedAreaOfCrime;
        }

        public Object getDescription() {
            return description;
        }

        /**
         * Returns the raw value. No date parsing or arithmetic happens here despite the field
         * name.
         */
        public Object getDiffDate() {
            return diffDate;
        }

        public Object getDirectionFromPs() {
            return directionFromPs;
        }

        public Object getDirectionValue() {
            return directionValue;
        }

        public Object getDistanceFromPs() {
            return distanceFromPs;
        }

        /**
         * districtCd, districtCd1 and districtCd2 are separate slots, each with its own accessors
         * and no relation enforced between them.
         */
        public Object getDistrictCd() {
            return districtCd;
        }

        public Object getDistrictCd1() {
            return districtCd1;
        }

        public Object getDistrictCd2() {
            return districtCd2;
        }

        /**
         * districtEng and its numbered variants are independent of the districtCd slots; no lookup
         * connects a code to its text here.
         */
        public Object getDistrictEng() {
            return districtEng;
        }

        public Object getDistrictEng1() {
            return districtEng1;
        }

        public Object getDistrictEng2() {
            return districtEng2;
        }

        /**
         * Returns the raw value, or null.
         */
        public Object getDistrictValue() {
            return districtValue;
        }

        /**
         * Returns the stored date-of-birth string with no default and no format check, so it may
         * be null or in any format the source used.
         */
        public String getDob() {
            return dob;
        }

        public Object getEditValue() {
            return editValue;
        }

        /**
         * Never returns null; a null email becomes "", and any other stored value, empty included,
         * is returned as-is.
         */
        public String getEmail() {
            return email == null ? "" : email;
        }

        /**
         * Vehicle fields such as engine, chassis and mv* are plain untyped pass-throughs with null
         * when unset.
         */
        public Object getEngineCc() {
            return engineCc;
        }

        public Object getEngineNo() {
            return engineNo;
        }

        public Object getFileContentType() {
            return fileContentType;
        }

        /**
         * An untyped value; callers must check whether it is a collection before using it as one.
         */
        public Object getFileList() {
            return fileList;
        }

        public Object getFileSubTypeCd() {
            return fileSubTypeCd;
        }

        public Object getFileTypeCd() {
            return fileTypeCd;
        }

        public Object getFileUploadedList() {
            return fileUploadedList;
        }

        public Object getFiledescription() {
            return filedescription;
        }

        public Object getFilesizeMsg() {
            return filesizeMsg;
        }

        /**
         * Returns the raw value, or null.
         */
        public Object getFirRegNum() {
            return firRegNum;
        }

        /**
         * Never returns null: null becomes "", and every other value, blank ones included, comes
         * back unchanged.
         */
        public String getFirstName() {
            return firstName == null ? "" : firstName;
        }

        /**
         * The fromDate, fromDateComplaint, fromDateOccur and related fields each hold their own
         * untyped value; none is derived from another here.
         */
        public Object getFromDate() {
            return fromDate;
        }

        public Object getFromDateComplaint() {
            return fromDateComplaint;
        }

        public Object getFromDateComplaintDeLink() {
            return fromDateComplaintDeLink;
        }

        public Object getFromDateComplaintOther() {
            return fromDateComplaintOther;
        }

        public Object getFromDateOccur() {
            return fromDateOccur;
        }

        public Object getFromDateOccurDeLink() {
            return fromDateOccurDeLink;
        }

        public Object getFromDateOccurOther() {
            return fromDateOccurOther;
        }

        public Object getFromDay() {
            return fromDay;
        }

        public Object getFromDt() {
            return fromDt;
        }

        /**
         * gender is a primitive int, so it reads 0 when it was never set, and 0 cannot be told
         * apart from an explicit 0 through this getter.
         */
        public int getGender() {
            return gender;
        }

        public Object getHidSaveVal() {
            return hidSaveVal;
        }

        /**
         * Returns the stored list reference itself, not a copy, so adding or removing entries
         * through the result changes this profile's list. It returns null when no list was set, so
         * check it before iterating.
         */
        public List<IdTypeBean> getIdType() {
            return idType;
        }

        /**
         * Separate from getIdType: an untyped value that does not reflect the typed IdTypeBean
         * list.
         */
        public Object getIdTypelist() {
            return idTypelist;
        }

        public Object getInRegbyPolice() {
            return inRegbyPolice;
        }

        public Object getInRepbyComplainant() {
            return inRepbyComplainant;
        }

        /**
         * The incidentFromDt and incidentToDt fields, with their HH and MM parts, are stored
         * separately; nothing here combines them into one timestamp.
         */
        public Object getIncidentFromDt() {
            return incidentFromDt;
        }

        public Object getIncidentFromDtHH() {
            return incidentFromDtHH;
        }

        public Object getIncidentFromDtMM() {
            return incidentFromDtMM;
        }

        public Object getIncidentPlc() {
            return incidentPlc;
        }

        public Object getIncidentToDt() {
            return incidentToDt;
        }

        public Object getIncidentToDtHH() {
            return incidentToDtHH;
        }

        public Object getIncidentToDtMM() {
            return incidentToDtMM;
        }

        public Object getIncidentType() {
            return incidentType;
        }

        public Object getInsuranceComp() {
            return insuranceComp;
        }

        /**
         * The isXxxKnown flags are Object-typed, so a stored value may be a Boolean, a String or a
         * number; callers must check before testing it as a boolean.
         */
        public Object getIsChasisKnown() {
            return isChasisKnown;
        }

        public Object getIsDistrictKnown() {
            return isDistrictKnown;
        }

        public Object getIsEngineKnown() {
            return isEngineKnown;
        }

        public Object getIsFirstSyncDone() {
            return isFirstSyncDone;
        }

        public Object getIsOccDtKnown() {
            return isOccDtKnown;
        }

        public Object getIsOfficeKnown() {
            return isOfficeKnown;
        }

        public Object getIsPsKnown() {
            return isPsKnown;
        }

        public Object getIsRegNumKnown() {
            return isRegNumKnown;
        }

        public Object getIsSaveSubmit() {
            return isSaveSubmit;
        }

        /**
         * langCd is a primitive int that reads 0 when unset. langcd, accessed by getLangcd, is a
         * different Object-typed field, and the two are never kept in step.
         */
        public int getLangCd() {
            return langCd;
        }

        /**
         * Returns the Object-typed langcd field, not the int read by getLangCd.
         */
        public Object getLangcd() {
            return langcd;
        }

        /**
         * Never returns null; null becomes "" and any other value is returned unchanged.
         */
        public String getLastName() {
            return lastName == null ? "" : lastName;
        }

        /**
         * Latitude and longitude are untyped; to use them as coordinates, callers must convert
         * whatever numeric or string value was stored.
         */
        public Object getLatitude() {
            return latitude;
        }

        /**
         * linkComplaint1, 2 and 4 are independent fields with raw pass-through getters.
         */
        public Object getLinkComplaint1() {
            return linkComplaint1;
        }

        public Object getLinkComplaint2() {
            return linkComplaint2;
        }

        public Object getLinkComplaint4() {
            return linkComplaint4;
        }

        public Object getLocality() {
            return locality;
        }

        public Object getLongitude() {
            return longitude;
        }

        /**
         * The accessor name drops the leading lower-case "m" of the field mComplaintNature, so the
         * method is getMComplaintNature while the field keeps the prefix.
         */
        public Object getMComplaintNature() {
            return mComplaintNature;
        }

        public Object getMComplaintNatureEng() {
            return mComplaintNatureEng;
        }

        public Object getManufactureMonth() {
            return manufactureMonth;
        }

        public Object getManufactureMonthDesc() {
            return manufactureMonthDesc;
        }

        public Object getManufactureYear() {
            return manufactureYear;
        }

        public Object getManufactureYearDesc() {
            return manufactureYearDesc;
        }

        /**
         * Never returns null; null becomes "".
         */
        public String getMiddleName() {
            return middleName == null ? "" : middleName;
        }

        /**
         * Returns the stored String. The field starts as "" from its initializer, so a new profile
         * returns "" here, but an explicit setMobile1(null), or a serialized form that held null,
         * makes this return null.
         */
        public String getMobile1() {
            return mobile1;
        }

        /**
         * mobile2 is a primitive int, unlike mobile1, so it reads 0 when unset. Numbers with
         * leading zeros cannot keep them, and values above Integer.MAX_VALUE cannot be held.
         */
        public int getMobile2() {
            return mobile2;
        }

        /**
         * Returns the raw value, or null.
         */
        public Object getModelYear() {
            return modelYear;
        }

        public Object getMvColorCd() {
            return mvColorCd;
        }

        public Object getMvColorTypeCd() {
            return mvColorTypeCd;
        }

        public Object getMvColorTypeDesc() {
            return mvColorTypeDesc;
        }

        public Object getMvFuelDesc() {
            return mvFuelDesc;
        }

        public Object getMvLicenseClassCd() {
            return mvLicenseClassCd;
        }

        public Object getMvLicenseClassDesc() {
            return mvLicenseClassDesc;
        }

        public Object getMvMakeCd() {
            return mvMakeCd;
        }

        public Object getMvMakeDesc() {
            return mvMakeDesc;
        }

        public Object getMvModelCd() {
            return mvModelCd;
        }

        public Object getMvModelDesc() {
            return mvModelDesc;
        }

        public Object getMvTypeCd() {
            return mvTypeCd;
        }

        public Object getMvTypeDesc() {
            return mvTypeDesc;
        }

        /**
         * A primitive int, 0 when unset; nationalIdNum holds the number text separately.
         */
        public int getNationalId() {
            return nationalId;
        }

        /**
         * Never returns null; null becomes "" and any other value is returned unchanged.
         */
        public String getNationalIdNum() {
            return nationalIdNum == null ? "" : nationalIdNum;
        }

        /**
         * A primitive int, 0 when unset; the matching text is in nationalIdTypeEng, which is
         * untyped.
         */
        public int getNationalIdTypeCd() {
            return nationalIdTypeCd;
        }

        public Object getNationalIdTypeEng() {
            return nationalIdTypeEng;
        }

        public Object getNewModifyCompl() {
            return newModifyCompl;
        }

        /**
         * Returns the raw value, or null.
         */
        public Object getOccBeatCd() {
            return occBeatCd;
        }

        public Object getOccSRNo() {
            return occSRNo;
        }

        public Object getOccTimeKnown() {
            return occTimeKnown;
        }

        public Object getOccTimePeriod() {
            return occTimePeriod;
        }

        public Object getOccurancePlace() {
            return occurancePlace;
        }

        /**
         * officeCd, officeCd1 and officeCd2 are independent slots, as are the officeEng variants.
         */
        public Object getOfficeCd() {
            return officeCd;
        }

        public Object getOfficeCd1() {
            return officeCd1;
        }

        public Object getOfficeCd2() {
            return officeCd2;
        }

        public Object getOfficeDistrictCd() {
            return officeDistrictCd;
        }

        public Object getOfficeEng() {
            return officeEng;
        }

        public Object getOfficeEng1() {
            return officeEng1;
        }

        public Object getOfficeEng2() {
            return officeEng2;
        }

        public Object getOfficeName() {
            return officeName;
        }

        public Object getOfficeNamePs() {
            return officeNamePs;
        }

        public Object getOfficeTypeCd() {
            return officeTypeCd;
        }

        public Object getOrganizedCrime() {
            return organizedCrime;
        }

        /**
         * orginalRecord and originalRecord are two separate int fields, each 0 by default. This
         * getter reads only orginalRecord.
         */
        public int getOrginalRecord() {
            return orginalRecord;
        }

        /**
         * Reads only originalRecord; a value written with setOrginalRecord is not seen here.
         */
        public int getOriginalRecord() {
            return originalRecord;
        }

        public Object getOtherCaseNum() {
            return otherCaseNum;
        }

        public Object getOtherCaseTypeCd() {
            return otherCaseTypeCd;
        }

        public Object getOutsideDistrictCd() {
            return outsideDistrictCd;
        }

        /**
         * Returns the stored String with no default. This pincode is text, whereas permnAddPincode
         * and presAddPincode are ints.
         */
        public String getOutsidePincode() {
            return outsidePincode;
        }

        public Object getOutsidePsCd() {
            return outsidePsCd;
        }

        public Object getOutsideStateCd() {
            return outsideStateCd;
        }

        public Object getPassportIssueDate() {
            return passportIssueDate;
        }

        public Object getPassportIssuePlc() {
            return passportIssuePlc;
        }

        /**
         * Never returns null; null becomes "". presentAddressCd, in contrast, has no default.
         */
        public String getPermenentAddressCd() {
            return permenentAddressCd == null ? "" : permenentAddressCd;
        }

        /**
         * Returns the raw value, or null.
         */
        public Object getPermenentAddressType() {
            return permenentAddressType;
        }

        /**
         * TextUtils.isEmpty treats null and "" alike, so both come back as "" and any non-empty
         * value is returned unchanged. For example, null gives "", "" gives "", and " " gives " ",
         * since only length zero counts as empty.
         */
        public String getPermnAddAddressLine1() {
            return TextUtils.isEmpty(permnAddAddressLine1) ? "" : permnAddAddressLine1;
        }

        /**
         * Same rule as getPermnAddAddressLine1.
         */
        public String getPermnAddAddressLine2() {
            return TextUtils.isEmpty(permnAddAddressLine2) ? "" : permnAddAddressLine2;
        }

        /**
         * Same rule as getPermnAddAddressLine1.
         */
        public String getPermnAddAddressLine3() {
            return TextUtils.isEmpty(permnAddAddressLine3) ? "" : permnAddAddressLine3;
        }

        /**
         * The permanent-address codes are primitive ints, so an absent value reads as 0, and
         * callers cannot tell 0 from "not provided" through these getters.
         */
        public int getPermnAddDistrictCd() {
            return permnAddDistrictCd;
        }

        public Object getPermnAddDistrictEng() {
            return permnAddDistrictEng;
        }

        /**
         * A primitive int, 0 when unset; the text form is the separate permnAddNationalityEng.
         */
        public int getPermnAddNationalityCd() {
            return permnAddNationalityCd;
        }

        public Object getPermnAddNationalityEng() {
            return permnAddNationalityEng;
        }

        /**
         * Held as an int, so a pincode written with a leading zero cannot keep that zero, and an
         * unset pincode reads 0 rather than empty.
         */
        public int getPermnAddPincode() {
            return permnAddPincode;
        }

        public Object getPermnAddPsEng() {
            return permnAddPsEng;
        }

        /**
         * A primitive int, 0 when unset.
         */
        public int getPermnAddPsId() {
            return permnAddPsId;
        }

        /**
         * A primitive int, 0 when unset.
         */
        public int getPermnAddStateCd() {
            return permnAddStateCd;
        }

        public Object getPermnAddStateEng() {
            return permnAddStateEng;
        }

        /**
         * Returns "" for null or empty, otherwise the stored value.
         */
        public String getPermnAddTehsil() {
            return TextUtils.isEmpty(permnAddTehsil) ? "" : permnAddTehsil;
        }

        /**
         * Returns "" for null or empty, otherwise the stored value.
         */
        public String getPermnAddVillage() {
            return TextUtils.isEmpty(permnAddVillage) ? "" : permnAddVillage;
        }

        /**
         * Returns the raw value, or null.
         */
        public Object getPersonCode() {
            return personCode;
        }

        /**
         * personTypeAccused and personTypeCompl are separate primitive ints, each 0 until set.
         */
        public int getPersonTypeAccused() {
            return personTypeAccused;
        }

        public int getPersonTypeCompl() {
            return personTypeCompl;
        }

        public Object getPlaceDesc() {
            return placeDesc;
        }

        public Object getPlaceShownByCd() {
            return placeShownByCd;
        }

        public Object getPlaceType() {
            return placeType;
        }

        public Object getPlaceVisitDt() {
            return placeVisitDt;
        }

        /**
         * Returns the stored String with no default, so it may be null.
         */
        public String getPoliceStationValue() {
            return policeStationValue;
        }

        /**
         * The present-address text lines follow the same null-or-empty-to-"" rule as the permanent
         * ones, so the two groups can be shown the same way.
         */
        public String getPresAddAddressLine1() {
            return TextUtils.isEmpty(presAddAddressLine1) ? "" : presAddAddressLine1;
        }

        public String getPresAddAddressLine2() {
            return TextUtils.isEmpty(presAddAddressLine2) ? "" : presAddAddressLine2;
        }

        public String getPresAddAddressLine3() {
            return TextUtils.isEmpty(presAddAddressLine3) ? "" : presAddAddressLine3;
        }

        /**
         * The present-address codes are primitive ints, 0 when unset; they are independent of the
         * permanent-address codes, and nothing here copies one group into the other.
         */
        public int getPresAddDistrictCd() {
            return presAddDistrictCd;
        }

        public Object getPresAddDistrictEng() {
            return presAddDistrictEng;
        }

        public int getPresAddNationalityCd() {
            return presAddNationalityCd;
        }

        public Object getPresAddNationalityEng() {
            return presAddNationalityEng;
        }

        /**
         * Held as an int, so leading zeros are lost and an absent pincode reads 0.
         */
        public int getPresAddPincode() {
            return presAddPincode;
        }

        public Object getPresAddPsEng() {
            return presAddPsEng;
        }

        public int getPresAddPsId() {
            return presAddPsId;
        }

        public int getPresAddStateCd() {
            return presAddStateCd;
        }

        public Object getPresAddStateEng() {
            return presAddStateEng;
        }

        /**
         * Uses TextUtils.isEmpty, so null and "" both become "".
         */
        public String getPresAddTehsil() {
            return TextUtils.isEmpty(presAddTehsil) ? "" : presAddTehsil;
        }

        /**
         * Checks only for null, unlike presAddTehsil, but the result is the same: null gives "",
         * "" is returned as "", and other values pass through.
         */
        public String getPresAddVillage() {
            return presAddVillage == null ? "" : presAddVillage;
        }

        /**
         * Returns the stored String with no default, so it may be null, unlike
         * getPermenentAddressCd.
         */
        public String getPresentAddressCd() {
            return presentAddressCd;
        }

        public Object getPresentAddressType() {
            return presentAddressType;
        }

        /**
         * Returns the raw flag string, or null if none was set; nothing here interprets its value.
         */
        public String getProfileFlag() {
            return profileFlag;
        }

        public Object getPropAutoSrno() {
            return propAutoSrno;
        }

        public Object getPropRegNum() {
            return propRegNum;
        }

        /**
         * psCd and psEng are untyped pass-throughs; policeStationValue is a separate String field.
         */
        public Object getPsCd() {
            return psCd;
        }

        public Object getPsEng() {
            return psEng;
        }

        public Object getPsRecordSyncOn() {
            return psRecordSyncOn;
        }

        public Object getPsRecvInformDt() {
            return psRecvInformDt;
        }

        public Object getReceiptModeCd() {
            return receiptModeCd;
        }

        public Object getReceiptModeValue() {
            return receiptModeValue;
        }

        /**
         * The record* fields are untyped pass-throughs, null when unset.
         */
        public Object getRecordCreatedBy() {
            return recordCreatedBy;
        }

        public Object getRecordCreatedOn() {
            return recordCreatedOn;
        }

        public Object getRecordStatus() {
            return recordStatus;
        }

        public Object getRecordSyncFrom() {
            return recordSyncFrom;
        }

        public Object getRecordSyncOn() {
            return recordSyncOn;
        }

        public Object getRecordSyncTo() {
            return recordSyncTo;
        }

        /**
         * The recordUpStringd fields are separate from recordUpdatedby, recordUpdatedFrom and
         * recordUpdatedOn; writing one group never changes the other.
         */
        public Object getRecordUpStringdBy() {
            return recordUpStringdBy;
        }

        public Object getRecordUpStringdFrom() {
            return recordUpStringdFrom;
        }

        public Object getRecordUpStringdOn() {
            return recordUpStringdOn;
        }

        /**
         * Separate from recordUpStringdFrom; returns only this field's raw value.
         */
        public Object getRecordUpdatedFrom() {
            return recordUpdatedFrom;
        }

        public Object getRecordUpdatedOn() {
            return recordUpdatedOn;
        }

        public Object getRecordUpdatedby() {
            return recordUpdatedby;
        }

        public Object getRegistrationNo() {
            return registrationNo;
        }

        public Object getRelationType() {
            return relationType;
        }

        public Object getRelationTypeEng() {
            return relationTypeEng;
        }

        public Object getRelativeName() {
            return relativeName;
        }

        /**
         * Returns the raw value, or null.
         */
        public Object getRequeststatus() {
            return requeststatus;
        }

        /**
         * Returns the stored String as-is, possibly null.
         */
        public String getRequisitionType() {
            return requisitionType;
        }

        public Object getSameaspermenentAccused() {
            return sameaspermenentAccused;
        }

        public Object getSameaspermenentyes() {
            return sameaspermenentyes;
        }

        /**
         * The session and user code fields are untyped and independent of each other and of the
         * address codes.
         */
        public Object getSessionDistrictCode() {
            return sessionDistrictCode;
        }

        public Object getSessionPsCode() {
            return sessionPsCode;
        }

        public Object getSessionStateCode() {
            return sessionStateCode;
        }

        /**
         * The showPresAdd fields are separate from the int presAdd codes and hold whatever untyped
         * value was stored.
         */
        public Object getShowPresAddDistrictCd() {
            return showPresAddDistrictCd;
        }

        public Object getShowPresAddNationalityCd() {
            return showPresAddNationalityCd;
        }

        public Object getShowPresAddPsId() {
            return showPresAddPsId;
        }

        public Object getShowPresAddStateCd() {
            return showPresAddStateCd;
        }

        public Object getShowRelationType() {
            return showRelationType;
        }

        /**
         * Returns the stored String with no default.
         */
        public String getStateValue() {
            return stateValue;
        }

        /**
         * The profile's own status is an Object field and is independent of the outer response's
         * String status; the two can differ.
         */
        public Object getStatus() {
            return status;
        }

        public Object getSubmitButtonId() {
            return submitButtonId;
        }

        /**
         * Returns the raw value, or null.
         */
        public Object getSubmitdistcd() {
            return submitdistcd;
        }

        public Object getSubmitofficecd() {
            return submitofficecd;
        }

        public Object getSubmitpscd() {
            return submitpscd;
        }

        /**
         * Never returns null; null becomes "".
         */
        public String getTehsil() {
            return tehsil == null ? "" : tehsil;
        }

        /**
         * telephone, telephone1 and telephone2 each turn null into "" and return any other value
         * unchanged.
         */
        public String getTelephone() {
            return telephone == null ? "" : telephone;
        }

        public String getTelephone1() {
            return telephone1 == null ? "" : telephone1;
        }

        public String getTelephone2() {
            return telephone2 == null ? "" : telephone2;
        }

        /**
         * Returns the raw value, or null.
         */
        public Object getTempComplaintNo() {
            return tempComplaintNo;
        }

        public Object getTillDate() {
            return tillDate;
        }

        public Object getTimeofIncidentKnown() {
            return timeofIncidentKnown;
        }

        /**
         * Returns the raw value; the toDate family mirrors the fromDate family with independent
         * fields.
         */
        public Object getToDate() {
            return toDate;
        }

        public Object getToDateComplaint() {
            return toDateComplaint;
        }

        public Object getToDateComplaintDeLink() {
            return toDateComplaintDeLink;
        }

        public Object getToDateComplaintOther() {
            return toDateComplaintOther;
        }

        public Object getToDateOccur() {
            return toDateOccur;
        }

        public Object getToDateOccurDeLink() {
            return toDateOccurDeLink;
        }

        public Object getToDateOccurOther() {
            return toDateOccurOther;
        }

        public Object getToDay() {
            return toDay;
        }

        public Object getToDt() {
            return toDt;
        }

        public Object getTransferReason() {
            return transferReason;
        }

        public Object getTransnationalorganizedcrime() {
            return transnationalorganizedcrime;
        }

        /**
         * Returns the stored String with no default, so it may be null; accusedUidNum and
         * victimUid are separate fields.
         */
        public String getUidNum() {
            return uidNum;
        }

        public Object getUniqueCode() {
            return uniqueCode;
        }

        public Object getUploadDoc() {
            return uploadDoc;
        }

        /**
         * Returns the stored String as-is, possibly null.
         */
        public String getUploadedFile() {
            return uploadedFile;
        }

        public Object getUserDistrictCd() {
            return userDistrictCd;
        }

        public Object getUserPsCd() {
            return userPsCd;
        }

        public Object getUserStateCd() {
            return userStateCd;
        }

        /**
         * username is untyped here, so callers must convert it before using it as text.
         */
        public Object getUsername() {
            return username;
        }

        public Object getVariantCd() {
            return variantCd;
        }

        public Object getVariantDesc() {
            return variantDesc;
        }

        /**
         * The victim fields are untyped pass-throughs, null when unset, and are not linked to the
         * complainant or accused fields.
         */
        public Object getVictimAddAddressLine2() {
            return victimAddAddressLine2;
        }

        public Object getVictimAddStateCd() {
            return victimAddStateCd;
        }

        public Object getVictimAddressType() {
            return victimAddressType;
        }

        public Object getVictimDistrict() {
            return victimDistrict;
        }

        public Object getVictimEmail() {
            return victimEmail;
        }

        public Object getVictimGender() {
            return victimGender;
        }

        public Object getVictimIdtype() {
            return victimIdtype;
        }

        public Object getVictimLastName() {
            return victimLastName;
        }

        public Object getVictimMartialStatus() {
            return victimMartialStatus;
        }

        public Object getVictimMiddleName() {
            return victimMiddleName;
        }

        public Object getVictimMobile() {
            return victimMobile;
        }

        public Object getVictimMobile2() {
            return victimMobile2;
        }

        public Object getVictimOccupation() {
            return victimOccupation;
        }

        public Object getVictimPermnAddAddressLine1() {
            return victimPermnAddAddressLine1;
        }

        public Object getVictimPermnAddAddressLine3() {
            return victimPermnAddAddressLine3;
        }

        public Object getVictimPermnAddPincode() {
            return victimPermnAddPincode;
        }

        public Object getVictimPermnAddPsId() {
            return victimPermnAddPsId;
        }

        public Object getVictimTelephone1() {
            return victimTelephone1;
        }

        public Object getVictimTelephone3() {
            return victimTelephone3;
        }

        public Object getVictimType() {
            return victimType;
        }

        public Object getVictimUid() {
            return victimUid;
        }

        public Object getVictimfirstName() {
            return victimfirstName;
        }

        /**
         * Returns the raw value, or null; the accessor name follows the field spelling exactly.
         */
        public Object getVictimiNationalIdNum() {
            return victimiNationalIdNum;
        }

        /**
         * Returns the raw value, or null.
         */
        public Object getWhetherLinked() {
            return whetherLinked;
        }

        /**
         * Every setter in this class stores its argument directly, with no validation, trimming or
         * copying, and never touches another field. For Object-typed fields, any type is accepted,
         * so the type seen later by a getter is whatever was passed here.
         */
        public void setAccPermnAddAddressLine1(Object accPermnAddAddressLine1) {
            this.accPermnAddAddressLine1 = accPermnAddAddressLine1;
        }

        public void setAccPermnAddAddressLine2(Object accPermnAddAddressLine2) {
            this.accPermnAddAddressLine2 = accPermnAddAddressLine2;
        }

        public void setAccPermnAddAddressLine3(Object accPermnAddAddressLine3) {
            this.accPermnAddAddressLine3 = accPermnAddAddressLine3;
        }

        public void setAccPermnAddDistrictCd(Object accPermnAddDistrictCd) {
            this.accPermnAddDistrictCd = accPermnAddDistrictCd;
        }

        public void setAccPermnAddDistrictEng(Object accPermnAddDistrictEng) {
            this.accPermnAddDistrictEng = accPermnAddDistrictEng;
        }

        public void setAccPermnAddNationalityCd(Object accPermnAddNationalityCd) {
            this.accPermnAddNationalityCd = accPermnAddNationalityCd;
        }

        public void setAccPermnAddNationalityEng(Object accPermnAddNationalityEng) {
            this.accPermnAddNationalityEng = accPermnAddNationalityEng;
        }

        public void setAccPermnAddPincode(Object accPermnAddPincode) {
            this.accPermnAddPincode = accPermnAddPincode;
        }

        public void setAccPermnAddPsEng(Object accPermnAddPsEng) {
            this.accPermnAddPsEng = accPermnAddPsEng;
        }

        public void setAccPermnAddPsId(Object accPermnAddPsId) {
            this.accPermnAddPsId = accPermnAddPsId;
        }

        public void setAccPermnAddStateCd(Object accPermnAddStateCd) {
            this.accPermnAddStateCd = accPermnAddStateCd;
        }

        public void setAccPermnAddStateEng(Object accPermnAddStateEng) {
            this.accPermnAddStateEng = accPermnAddStateEng;
        }

        public void setAccPermnAddTehsil(Object accPermnAddTehsil) {
            this.accPermnAddTehsil = accPermnAddTehsil;
        }

        public void setAccPermnAddVillage(Object accPermnAddVillage) {
            this.accPermnAddVillage = accPermnAddVillage;
        }

        public void setAccPermnAddressCd(Object accPermnAddressCd) {
            this.accPermnAddressCd = accPermnAddressCd;
        }

        public void setAccPermnAddressType(Object accPermnAddressType) {
            this.accPermnAddressType = accPermnAddressType;
        }

        public void setAccPreAddressType(Object accPreAddressType) {
            this.accPreAddressType = accPreAddressType;
        }

        /**
         * Stores the value as given; the accPres group is written independently of the accPermn
         * group.
         */
        public void setAccPresAddAddressLine1(Object accPresAddAddressLine1) {
            this.accPresAddAddressLine1 = accPresAddAddressLine1;
        }

        public void setAccPresAddAddressLine2(Object accPresAddAddressLine2) {
            this.accPresAddAddressLine2 = accPresAddAddressLine2;
        }

        public void setAccPresAddAddressLine3(Object accPresAddAddressLine3) {
            this.accPresAddAddressLine3 = accPresAddAddressLine3;
        }

        public void setAccPresAddDistrictCd(Object accPresAddDistrictCd) {
            this.accPresAddDistrictCd = accPresAddDistrictCd;
        }

        public void setAccPresAddDistrictEng(Object accPresAddDistrictEng) {
            this.accPresAddDistrictEng = accPresAddDistrictEng;
        }

        public void setAccPresAddNationalityCd(Object accPresAddNationalityCd) {
            this.accPresAddNationalityCd = accPresAddNationalityCd;
        }

        public void setAccPresAddNationalityEng(Object accPresAddNationalityEng) {
            this.accPresAddNationalityEng = accPresAddNationalityEng;
        }

        public void setAccPresAddPincode(Object accPresAddPincode) {
            this.accPresAddPincode = accPresAddPincode;
        }

        public void setAccPresAddPsEng(Object accPresAddPsEng) {
            this.accPresAddPsEng = accPresAddPsEng;
        }

        public void setAccPresAddPsId(Object accPresAddPsId) {
            this.accPresAddPsId = accPresAddPsId;
        }

        public void setAccPresAddStateCd(Object accPresAddStateCd) {
            this.accPresAddStateCd = accPresAddStateCd;
        }

        public void setAccPresAddStateEng(Object accPresAddStateEng) {
            this.accPresAddStateEng = accPresAddStateEng;
        }

        public void setAccPresAddTehsil(Object accPresAddTehsil) {
            this.accPresAddTehsil = accPresAddTehsil;
        }

        public void setAccPresAddVillage(Object accPresAddVillage) {
            this.accPresAddVillage = accPresAddVillage;
        }

        public void setAccPresAddressCd(Object accPresAddressCd) {
            this.accPresAddressCd = accPresAddressCd;
        }

        public void setAccesedPersonCode(Object accesedPersonCode) {
            this.accesedPersonCode = accesedPersonCode;
        }

        public void setAccusedAddSameAsPresent(Object accusedAddSameAsPresent) {
            this.accusedAddSameAsPresent = accusedAddSameAsPresent;
        }

        /**
         * Stores any value, including null; getAccusedFirstName will return it unchanged.
         */
        public void setAccusedFirstName(Object accusedFirstName) {
            this.accusedFirstName = accusedFirstName;
        }

        public void setAccusedLastName(Object accusedLastName) {
            this.accusedLastName = accusedLastName;
        }

        public void setAccusedMiddleName(Object accusedMiddleName) {
            this.accusedMiddleName = accusedMiddleName;
        }

        public void setAccusedMobile1(Object accusedMobile1) {
            this.accusedMobile1 = accusedMobile1;
        }

        public void setAccusedMobile2(Object accusedMobile2) {
            this.accusedMobile2 = accusedMobile2;
        }

        public void setAccusedTelephone(Object accusedTelephone) {
            this.accusedTelephone = accusedTelephone;
        }

        public void setAccusedTelephoneCode1(Object accusedTelephoneCode1) {
            this.accusedTelephoneCode1 = accusedTelephoneCode1;
        }

        public void setAccusedTelephoneCode2(Object accusedTelephoneCode2) {
            this.accusedTelephoneCode2 = accusedTelephoneCode2;
        }

        public void setAccusedUidNum(Object accusedUidNum) {
            this.accusedUidNum = accusedUidNum;
        }

        /**
         * Stores the value for this flag only; the other same-as-present fields are unaffected.
         */
        public void setAddSameAsPresent(Object addSameAsPresent) {
            this.addSameAsPresent = addSameAsPresent;
        }

        public void setAddrTypeAccused(Object addrTypeAccused) {
            this.addrTypeAccused = addrTypeAccused;
        }

        /**
         * Null is accepted; getAddressLine1 turns it into "" on read, so the field itself keeps
         * null.
         */
        public void setAddressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
        }

        public void setAddressLine2(String addressLine2) {
            this.addressLine2 = addressLine2;
        }

        public void setAddressLine3(String addressLine3) {
            this.addressLine3 = addressLine3;
        }

        public void setAddrtype(Object addrtype) {
            this.addrtype = addrtype;
        }

        public void setAnyLandmark(Object anyLandmark) {
            this.anyLandmark = anyLandmark;
        }

        /**
         * Stores the token unchanged, and getApiToken returns exactly this value.
         */
        public void setApiToken(String apiToken) {
            this.apiToken = apiToken;
        }

        /**
         * Storing null or "" makes getApplicantnum report "0"; storing "0" looks the same to
         * callers.
         */
        public void setApplicantnum(String applicantnum) {
            this.applicantnum = applicantnum;
        }

        public void setBeatName(Object beatName) {
            this.beatName = beatName;
        }

        public void setChassisNo(Object chassisNo) {
            this.chassisNo = chassisNo;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public void setClassification(Object classification) {
            this.classification = classification;
        }

        public void setCompalintNo(Object compalintNo) {
            this.compalintNo = compalintNo;
        }

        public void setCompalintNoOther(Object compalintNoOther) {
            this.compalintNoOther = compalintNoOther;
        }

        /**
         * Stores the String as given; its getter applies no default.
         */
        public void setComplAddSameAsPresent(String complAddSameAsPresent) {
            this.complAddSameAsPresent = complAddSameAsPresent;
        }

        public void setComplDesc(Object complDesc) {
            this.complDesc = complDesc;
        }

        public void setComplRegDt(Object complRegDt) {
            this.complRegDt = complRegDt;
        }

        public void setComplainantAddressList(Object complainantAddressList) {
            this.complainantAddressList = complainantAddressList;
        }

        public void setComplainantCd(Object complainantCd) {
            this.complainantCd = complainantCd;
        }

        public void setComplaintAccusedAddressList(Object complaintAccusedAddressList) {
            this.complaintAccusedAddressList = complaintAccusedAddressList;
        }

        /**
         * Accepts a list of any element type and keeps the reference, so later changes to the
         * caller's list show up here.
         */
        public void setComplaintAccusedDetailFormBeanList(List<?> complaintAccusedDetailFormBeanList) {
            this.complaintAccusedDetailFormBeanList = complaintAccusedDetailFormBeanList;
        }

        /**
         * Stores the reference; passing null makes getComplaintComplainant return null.
         */
        public void setComplaintComplainant(ComplaintComplainantBean complaintComplainant) {
            this.complaintComplainant = complaintComplainant;
        }

        public void setComplaintContentFile(Object complaintContentFile) {
            this.complaintContentFile = complaintContentFile;
        }

        public void setComplaintGender(Object complaintGender) {
            this.complaintGender = complaintGender;
        }

        public void setComplaintMartialStatus(Object complaintMartialStatus) {
            this.complaintMartialStatus = complaintMartialStatus;
        }

        public void setComplaintNo(Object complaintNo) {
            this.complaintNo = complaintNo;
        }

        public void setComplaintNoDeLink(Object complaintNoDeLink) {
            this.complaintNoDeLink = complaintNoDeLink;
        }

        public void setComplaintNumber(Object complaintNumber) {
            this.complaintNumber = complaintNumber;
        }

        public void setComplaintOccupation(Object complaintOccupation) {
            this.complaintOccupation = complaintOccupation;
        }

        public void setComplaintRemarks(Object complaintRemarks) {
            this.complaintRemarks = complaintRemarks;
        }

        public void setComplaintformattedNo(Object complaintformattedNo) {
            this.complaintformattedNo = complaintformattedNo;
        }

        /**
         * Stores the value unchanged, including null.
         */
        public void setCountryValue(String countryValue) {
            this.countryValue = countryValue;
        }

        public void setDeceasedAnimalGpsLocation(Object deceasedAnimalGpsLocation) {
            this.deceasedAnimalGpsLocation = deceasedAnimalGpsLocation;
        }

        public void setDeceasedAnimalPlace(Object deceasedAnimalPlace) {
            this.deceasedAnimalPlace = deceasedAnimalPlace;
        }

        public void setDeceasedAnimalRangeBlock(Object deceasedAnimalRangeBlock) {
            this.deceasedAnimalRangeBlock = deceasedAnimalRangeBlock;
        }

        public void setDeceasedAreaOfCrime(Object deceasedAreaOfCrime) {
            this.deceasedAreaOfCrime = deceasedAreaOfCrime;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public void setDiffDate(Object diffDate) {
            this.diffDate = diffDate;
        }

        public void setDirectionFromPs(Object directionFromPs) {
            this.directionFromPs = directionFromPs;
        }

        public void setDirectionValue(Object directionValue) {
            this.directionValue = directionValue;
        }

        public void setDistanceFromPs(Object distanceFromPs) {
            this.distanceFromPs = distanceFromPs;
        }

        /**
         * Writes only districtCd; districtCd1 and districtCd2 keep their own values.
         */
        public void setDistrictCd(Object districtCd) {
            this.districtCd = districtCd;
        }

        public void setDistrictCd1(Object districtCd1) {
            this.districtCd1 = districtCd1;
        }

        public void setDistrictCd2(Object districtCd2) {
            this.districtCd2 = districtCd2;
        }

        public void setDistrictEng(Object districtEng) {
            this.districtEng = districtEng;
        }

        public void setDistrictEng1(Object districtEng1) {
            this.districtEng1 = districtEng1;
        }

        public void setDistrictEng2(Object districtEng2) {
            this.districtEng2 = districtEng2;
        }

        public void setDistrictValue(Object districtValue) {
            this.districtValue = districtValue;
        }

        /**
         * No format is checked; the string is kept exactly as passed.
         */
        public void setDob(String dob) {
            this.dob = dob;
        }

        public void setEditValue(Object editValue) {
            this.editValue = editValue;
        }

        /**
         * Null is accepted; getEmail returns "" for it.
         */
        public void setEmail(String email) {
            this.email = email;
        }

        public void setEngineCc(Object engineCc) {
            this.engineCc = engineCc;
        }

        public void setEngineNo(Object engineNo) {
            this.engineNo = engineNo;
        }

        public void setFileContentType(Object fileContentType) {
            this.fileContentType = fileContentType;
        }

        public void setFileList(Object fileList) {
            this.fileList = fileList;
        }

        public void setFileSubTypeCd(Object fileSubTypeCd) {
            this.fileSubTypeCd = fileSubTypeCd;
        }

        public void setFileTypeCd(Object fileTypeCd) {
            this.fileTypeCd = fileTypeCd;
        }

        public void setFileUploadedList(Object fileUploadedList) {
            this.fileUploadedList = fileUploadedList;
        }

        public void setFiledescription(Object filedescription) {
            this.filedescription = filedescription;
        }

        public void setFilesizeMsg(Object filesizeMsg) {
            this.filesizeMsg = filesizeMsg;
        }

        public void setFirRegNum(Object firRegNum) {
            this.firRegNum = firRegNum;
        }

        /**
         * Null is accepted; getFirstName returns "" for it.
         */
        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setFromDate(Object fromDate) {
            this.fromDate = fromDate;
        }

        public void setFromDateComplaint(Object fromDateComplaint) {
            this.fromDateComplaint = fromDateComplaint;
        }

        public void setFromDateComplaintDeLink(Object fromDateComplaintDeLink) {
            this.fromDateComplaintDeLink = fromDateComplaintDeLink;
        }

        public void setFromDateComplaintOther(Object fromDateComplaintOther) {
            this.fromDateComplaintOther = fromDateComplaintOther;
        }

        public void setFromDateOccur(Object fromDateOccur) {
            this.fromDateOccur = fromDateOccur;
        }

        public void setFromDateOccurDeLink(Object fromDateOccurDeLink) {
            this.fromDateOccurDeLink = fromDateOccurDeLink;
        }

        public void setFromDateOccurOther(Object fromDateOccurOther) {
            this.fromDateOccurOther = fromDateOccurOther;
        }

        public void setFromDay(Object fromDay) {
            this.fromDay = fromDay;
        }

        public void setFromDt(Object fromDt) {
            this.fromDt = fromDt;
        }

        /**
         * Stores the int as given; no range of gender codes is checked.
         */
        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setHidSaveVal(Object hidSaveVal) {
            this.hidSaveVal = hidSaveVal;
        }

        /**
         * Keeps the caller's list reference, so the caller and this profile share the same list
         * and see each other's changes.
         */
        public void setIdType(List<IdTypeBean> idType) {
            this.idType = idType;
        }

        /**
         * Writes only idTypelist, not the typed idType list.
         */
        public void setIdTypelist(Object idTypelist) {
            this.idTypelist = idTypelist;
        }

        public void setInRegbyPolice(Object inRegbyPolice) {
            this.inRegbyPolice = inRegbyPolice;
        }

        public void setInRepbyComplainant(Object inRepbyComplainant) {
            this.inRepbyComplainant = inRepbyComplainant;
        }

        public void setIncidentFromDt(Object incidentFromDt) {
            this.incidentFromDt = incidentFromDt;
        }

        public void setIncidentFromDtHH(Object incidentFromDtHH) {
            this.incidentFromDtHH = incidentFromDtHH;
        }

        public void setIncidentFromDtMM(Object incidentFromDtMM) {
            this.incidentFromDtMM = incidentFromDtMM;
        }

        public void setIncidentPlc(Object incidentPlc) {
            this.incidentPlc = incidentPlc;
        }

        public void setIncidentToDt(Object incidentToDt) {
            this.incidentToDt = incidentToDt;
        }

        public void setIncidentToDtHH(Object incidentToDtHH) {
            this.incidentToDtHH = incidentToDtHH;
        }

        public void setIncidentToDtMM(Object incidentToDtMM) {
            this.incidentToDtMM = incidentToDtMM;
        }

        public void setIncidentType(Object incidentType) {
            this.incidentType = incidentType;
        }

        public void setInsuranceComp(Object insuranceComp) {
            this.insuranceComp = insuranceComp;
        }

        public void setIsChasisKnown(Object isChasisKnown) {
            this.isChasisKnown = isChasisKnown;
        }

        public void setIsDistrictKnown(Object isDistrictKnown) {
            this.isDistrictKnown = isDistrictKnown;
        }

        public void setIsEngineKnown(Object isEngineKnown) {
            this.isEngineKnown = isEngineKnown;
        }

        public void setIsFirstSyncDone(Object isFirstSyncDone) {
            this.isFirstSyncDone = isFirstSyncDone;
        }

        public void setIsOccDtKnown(Object isOccDtKnown) {
            this.isOccDtKnown = isOccDtKnown;
        }

        public void setIsOfficeKnown(Object isOfficeKnown) {
            this.isOfficeKnown = isOfficeKnown;
        }

        public void setIsPsKnown(Object isPsKnown) {
            this.isPsKnown = isPsKnown;
        }

        public void setIsRegNumKnown(Object isRegNumKnown) {
            this.isRegNumKnown = isRegNumKnown;
        }

        public void setIsSaveSubmit(Object isSaveSubmit) {
            this.isSaveSubmit = isSaveSubmit;
        }

        /**
         * Writes the int langCd only; langcd, set through setLangcd, is untouched.
         */
        public void setLangCd(int langCd) {
            this.langCd = langCd;
        }

        /**
         * Writes the Object langcd only; getLangCd keeps returning the int field.
         */
        public void setLangcd(Object langcd) {
            this.langcd = langcd;
        }

        /**
         * Null is accepted; getLastName returns "" for it.
         */
        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }

        public void setLinkComplaint1(Object linkComplaint1) {
            this.linkComplaint1 = linkComplaint1;
        }

        public void setLinkComplaint2(Object linkComplaint2) {
            this.linkComplaint2 = linkComplaint2;
        }

        public void setLinkComplaint4(Object linkComplaint4) {
            this.linkComplaint4 = linkComplaint4;
        }

        public void setLocality(Object locality) {
            this.locality = locality;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }

        /**
         * Writes the field mComplaintNature, whose accessor names drop the "m" prefix.
         */
        public void setMComplaintNature(Object mComplaintNature) {
            this.mComplaintNature = mComplaintNature;
        }

        public void setMComplaintNatureEng(Object mComplaintNatureEng) {
            this.mComplaintNatureEng = mComplaintNatureEng;
        }

        public void setManufactureMonth(Object manufactureMonth) {
            this.manufactureMonth = manufactureMonth;
        }

        public void setManufactureMonthDesc(Object manufactureMonthDesc) {
            this.manufactureMonthDesc = manufactureMonthDesc;
        }

        public void setManufactureYear(Object manufactureYear) {
            this.manufactureYear = manufactureYear;
        }

        public void setManufactureYearDesc(Object manufactureYearDesc) {
            this.manufactureYearDesc = manufactureYearDesc;
        }

        /**
         * Null is accepted; getMiddleName returns "" for it.
         */
        public void setMiddleName(String middleName) {
            this.middleName = middleName;
        }

        /**
         * Replaces the "" initial value; passing null here makes getMobile1 return null, since
         * that getter has no default.
         */
        public void setMobile1(String mobile1) {
            this.mobile1 = mobile1;
        }

        /**
         * Stores a primitive int, so this slot cannot express "no value" other than through a
         * chosen sentinel such as 0.
         */
        public void setMobile2(int mobile2) {
            this.mobile2 = mobile2;
        }

        public void setModelYear(Object modelYear) {
            this.modelYear = modelYear;
        }

        public void setMvColorCd(Object mvColorCd) {
            this.mvColorCd = mvColorCd;
        }

        public void setMvColorTypeCd(Object mvColorTypeCd) {
            this.mvColorTypeCd = mvColorTypeCd;
        }

        public void setMvColorTypeDesc(Object mvColorTypeDesc) {
            this.mvColorTypeDesc = mvColorTypeDesc;
        }

        public void setMvFuelDesc(Object mvFuelDesc) {
            this.mvFuelDesc = mvFuelDesc;
        }

        public void setMvLicenseClassCd(Object mvLicenseClassCd) {
            this.mvLicenseClassCd = mvLicenseClassCd;
        }

        public void setMvLicenseClassDesc(Object mvLicenseClassDesc) {
            this.mvLicenseClassDesc = mvLicenseClassDesc;
        }

        public void setMvMakeCd(Object mvMakeCd) {
            this.mvMakeCd = mvMakeCd;
        }

        public void setMvMakeDesc(Object mvMakeDesc) {
            this.mvMakeDesc = mvMakeDesc;
        }

        public void setMvModelCd(Object mvModelCd) {
            this.mvModelCd = mvModelCd;
        }

        public void setMvModelDesc(Object mvModelDesc) {
            this.mvModelDesc = mvModelDesc;
        }

        public void setMvTypeCd(Object mvTypeCd) {
            this.mvTypeCd = mvTypeCd;
        }

        public void setMvTypeDesc(Object mvTypeDesc) {
            this.mvTypeDesc = mvTypeDesc;
        }

        /**
         * Stores the int as given.
         */
        public void setNationalId(int nationalId) {
            this.nationalId = nationalId;
        }

        /**
         * Null is accepted; getNationalIdNum returns "" for it.
         */
        public void setNationalIdNum(String nationalIdNum) {
            this.nationalIdNum = nationalIdNum;
        }

        /**
         * Stores the int as given; nationalIdTypeEng is not updated to match.
         */
        public void setNationalIdTypeCd(int nationalIdTypeCd) {
            this.nationalIdTypeCd = nationalIdTypeCd;
        }

        public void setNationalIdTypeEng(Object nationalIdTypeEng) {
            this.nationalIdTypeEng = nationalIdTypeEng;
        }

        public void setNewModifyCompl(Object newModifyCompl) {
            this.newModifyCompl = newModifyCompl;
        }

        public void setOccBeatCd(Object occBeatCd) {
            this.occBeatCd = occBeatCd;
        }

        public void setOccSRNo(Object occSRNo) {
            this.occSRNo = occSRNo;
        }

        public void setOccTimeKnown(Object occTimeKnown) {
            this.occTimeKnown = occTimeKnown;
        }

        public void setOccTimePeriod(Object occTimePeriod) {
            this.occTimePeriod = occTimePeriod;
        }

        public void setOccurancePlace(Object occurancePlace) {
            this.occurancePlace = occurancePlace;
        }

        public void setOfficeCd(Object officeCd) {
            this.officeCd = officeCd;
        }

        public void setOfficeCd1(Object officeCd1) {
            this.officeCd1 = officeCd1;
        }

        public void setOfficeCd2(Object officeCd2) {
            this.officeCd2 = officeCd2;
        }

        public void setOfficeDistrictCd(Object officeDistrictCd) {
            this.officeDistrictCd = officeDistrictCd;
        }

        public void setOfficeEng(Object officeEng) {
            this.officeEng = officeEng;
        }

        public void setOfficeEng1(Object officeEng1) {
            this.officeEng1 = officeEng1;
        }

        public void setOfficeEng2(Object officeEng2) {
            this.officeEng2 = officeEng2;
        }

        public void setOfficeName(Object officeName) {
            this.officeName = officeName;
        }

        public void setOfficeNamePs(Object officeNamePs) {
            this.officeNamePs = officeNamePs;
        }

        public void setOfficeTypeCd(Object officeTypeCd) {
            this.officeTypeCd = officeTypeCd;
        }

        public void setOrganizedCrime(Object organizedCrime) {
            this.organizedCrime = organizedCrime;
        }

        /**
         * Writes orginalRecord only; originalRecord keeps its own value.
         */
        public void setOrginalRecord(int orginalRecord) {
            this.orginalRecord = orginalRecord;
        }

        /**
         * Writes originalRecord only; orginalRecord keeps its own value.
         */
        public void setOriginalRecord(int originalRecord) {
            this.originalRecord = originalRecord;
        }

        public void setOtherCaseNum(Object otherCaseNum) {
            this.otherCaseNum = otherCaseNum;
        }

        public void setOtherCaseTypeCd(Object otherCaseTypeCd) {
            this.otherCaseTypeCd = otherCaseTypeCd;
        }

        public void setOutsideDistrictCd(Object outsideDistrictCd) {
            this.outsideDistrictCd = outsideDistrictCd;
        }

        /**
         * Stores the pincode as text, so leading zeros survive here, unlike the int pincode
         * fields.
         */
        public void setOutsidePincode(String outsidePincode) {
            this.outsidePincode = outsidePincode;
        }

        public void setOutsidePsCd(Object outsidePsCd) {
            this.outsidePsCd = outsidePsCd;
        }

        public void setOutsideStateCd(Object outsideStateCd) {
            this.outsideStateCd = outsideStateCd;
        }

        public void setPassportIssueDate(Object passportIssueDate) {
            this.passportIssueDate = passportIssueDate;
        }

        public void setPassportIssuePlc(Object passportIssuePlc) {
            this.passportIssuePlc = passportIssuePlc;
        }

        /**
         * Null is accepted; getPermenentAddressCd returns "" for it.
         */
        public void setPermenentAddressCd(String permenentAddressCd) {
            this.permenentAddressCd = permenentAddressCd;
        }

        public void setPermenentAddressType(Object permenentAddressType) {
            this.permenentAddressType = permenentAddressType;
        }

        /**
         * Null or "" both read back as "" through the getter; any other value is returned exactly.
         */
        public void setPermnAddAddressLine1(String permnAddAddressLine1) {
            this.permnAddAddressLine1 = permnAddAddressLine1;
        }

        public void setPermnAddAddressLine2(String permnAddAddressLine2) {
            this.permnAddAddressLine2 = permnAddAddressLine2;
        }

        public void setPermnAddAddressLine3(String permnAddAddressLine3) {
            this.permnAddAddressLine3 = permnAddAddressLine3;
        }

        /**
         * Stores the int code as given; no lookup updates permnAddDistrictEng.
         */
        public void setPermnAddDistrictCd(int permnAddDistrictCd) {
            this.permnAddDistrictCd = permnAddDistrictCd;
        }

        public void setPermnAddDistrictEng(Object permnAddDistrictEng) {
            this.permnAddDistrictEng = permnAddDistrictEng;
        }

        public void setPermnAddNationalityCd(int permnAddNationalityCd) {
            this.permnAddNationalityCd = permnAddNationalityCd;
        }

        public void setPermnAddNationalityEng(Object permnAddNationalityEng) {
            this.permnAddNationalityEng = permnAddNationalityEng;
        }

        /**
         * The int parameter means a caller holding the pincode as text must parse it first, and
         * any leading zero is gone by the time it is stored.
         */
        public void setPermnAddPincode(int permnAddPincode) {
            this.permnAddPincode = permnAddPincode;
        }

        public void setPermnAddPsEng(Object permnAddPsEng) {
            this.permnAddPsEng = permnAddPsEng;
        }

        public void setPermnAddPsId(int permnAddPsId) {
            this.permnAddPsId = permnAddPsId;
        }

        public void setPermnAddStateCd(int permnAddStateCd) {
            this.permnAddStateCd = permnAddStateCd;
        }

        public void setPermnAddStateEng(Object permnAddStateEng) {
            this.permnAddStateEng = permnAddStateEng;
        }

        /**
         * Null or "" both read back as "".
         */
        public void setPermnAddTehsil(String permnAddTehsil) {
            this.permnAddTehsil = permnAddTehsil;
        }

        public void setPermnAddVillage(String permnAddVillage) {
            this.permnAddVillage = permnAddVillage;
        }

        public void setPersonCode(Object personCode) {
            this.personCode = personCode;
        }

        public void setPersonTypeAccused(int personTypeAccused) {
            this.personTypeAccused = personTypeAccused;
        }

        public void setPersonTypeCompl(int personTypeCompl) {
            this.personTypeCompl = personTypeCompl;
        }

        public void setPlaceDesc(Object placeDesc) {
            this.placeDesc = placeDesc;
        }

        public void setPlaceShownByCd(Object placeShownByCd) {
            this.placeShownByCd = placeShownByCd;
        }

        public void setPlaceType(Object placeType) {
            this.placeType = placeType;
        }

        public void setPlaceVisitDt(Object placeVisitDt) {
            this.placeVisitDt = placeVisitDt;
        }

        public void setPoliceStationValue(String policeStationValue) {
            this.policeStationValue = policeStationValue;
        }

        /**
         * Null or "" both read back as "" through getPresAddAddressLine1.
         */
        public void setPresAddAddressLine1(String presAddAddressLine1) {
            this.presAddAddressLine1 = presAddAddressLine1;
        }

        public void setPresAddAddressLine2(String presAddAddressLine2) {
            this.presAddAddressLine2 = presAddAddressLine2;
        }

        public void setPresAddAddressLine3(String presAddAddressLine3) {
            this.presAddAddressLine3 = presAddAddressLine3;
        }

        /**
         * Stores the int code; the present-address codes are never copied into or from the
         * permanent ones here.
         */
        public void setPresAddDistrictCd(int presAddDistrictCd) {
            this.presAddDistrictCd = presAddDistrictCd;
        }

        public void setPresAddDistrictEng(Object presAddDistrictEng) {
            this.presAddDistrictEng = presAddDistrictEng;
        }

        public void setPresAddNationalityCd(int presAddNationalityCd) {
            this.presAddNationalityCd = presAddNationalityCd;
        }

        public void setPresAddNationalityEng(Object presAddNationalityEng) {
            this.presAddNationalityEng = presAddNationalityEng;
        }

        /**
         * Same int limits as setPermnAddPincode.
         */
        public void setPresAddPincode(int presAddPincode) {
            this.presAddPincode = presAddPincode;
        }

        public void setPresAddPsEng(Object presAddPsEng) {
            this.presAddPsEng = presAddPsEng;
        }

        public void setPresAddPsId(int presAddPsId) {
            this.presAddPsId = presAddPsId;
        }

        public void setPresAddStateCd(int presAddStateCd) {
            this.presAddStateCd = presAddStateCd;
        }

        public void setPresAddStateEng(Object presAddStateEng) {
            this.presAddStateEng = presAddStateEng;
        }

        public void setPresAddTehsil(String presAddTehsil) {
            this.presAddTehsil = presAddTehsil;
        }

        /**
         * Null reads back as ""; an empty string reads back as "".
         */
        public void setPresAddVillage(String presAddVillage) {
            this.presAddVillage = presAddVillage;
        }

        /**
         * Stores the value as given; getPresentAddressCd returns it unchanged, null included.
         */
        public void setPresentAddressCd(String presentAddressCd) {
            this.presentAddressCd = presentAddressCd;
        }

        public void setPresentAddressType(Object presentAddressType) {
            this.presentAddressType = presentAddressType;
        }

        /**
         * Stores the flag unchanged; no values are checked.
         */
        public void setProfileFlag(String profileFlag) {
            this.profileFlag = profileFlag;
        }

        public void setPropAutoSrno(Object propAutoSrno) {
            this.propAutoSrno = propAutoSrno;
        }

        public void setPropRegNum(Object propRegNum) {
            this.propRegNum = propRegNum;
        }

        public void setPsCd(Object psCd) {
            this.psCd = psCd;
        }

        public void setPsEng(Object psEng) {
            this.psEng = psEng;
        }

        public void setPsRecordSyncOn(Object psRecordSyncOn) {
            this.psRecordSyncOn = psRecordSyncOn;
        }

        public void setPsRecvInformDt(Object psRecvInformDt) {
            this.psRecvInformDt = psRecvInformDt;
        }

        public void setReceiptModeCd(Object receiptModeCd) {
            this.receiptModeCd = receiptModeCd;
        }

        public void setReceiptModeValue(Object receiptModeValue) {
            this.receiptModeValue = receiptModeValue;
        }

        public void setRecordCreatedBy(Object recordCreatedBy) {
            this.recordCreatedBy = recordCreatedBy;
        }

        public void setRecordCreatedOn(Object recordCreatedOn) {
            this.recordCreatedOn = recordCreatedOn;
        }

        public void setRecordStatus(Object recordStatus) {
            this.recordStatus = recordStatus;
        }

        public void setRecordSyncFrom(Object recordSyncFrom) {
            this.recordSyncFrom = recordSyncFrom;
        }

        public void setRecordSyncOn(Object recordSyncOn) {
            this.recordSyncOn = recordSyncOn;
        }

        public void setRecordSyncTo(Object recordSyncTo) {
            this.recordSyncTo = recordSyncTo;
        }

        /**
         * Writes the recordUpStringdBy field only; recordUpdatedby is untouched.
         */
        public void setRecordUpStringdBy(Object recordUpStringdBy) {
            this.recordUpStringdBy = recordUpStringdBy;
        }

        public void setRecordUpStringdFrom(Object recordUpStringdFrom) {
            this.recordUpStringdFrom = recordUpStringdFrom;
        }

        public void setRecordUpStringdOn(Object recordUpStringdOn) {
            this.recordUpStringdOn = recordUpStringdOn;
        }

        public void setRecordUpdatedFrom(Object recordUpdatedFrom) {
            this.recordUpdatedFrom = recordUpdatedFrom;
        }

        public void setRecordUpdatedOn(Object recordUpdatedOn) {
            this.recordUpdatedOn = recordUpdatedOn;
        }

        /**
         * Writes recordUpdatedby only; the recordUpStringd fields are untouched.
         */
        public void setRecordUpdatedby(Object recordUpdatedby) {
            this.recordUpdatedby = recordUpdatedby;
        }

        public void setRegistrationNo(Object registrationNo) {
            this.registrationNo = registrationNo;
        }

        public void setRelationType(Object relationType) {
            this.relationType = relationType;
        }

        public void setRelationTypeEng(Object relationTypeEng) {
            this.relationTypeEng = relationTypeEng;
        }

        public void setRelativeName(Object relativeName) {
            this.relativeName = relativeName;
        }

        public void setRequeststatus(Object requeststatus) {
            this.requeststatus = requeststatus;
        }

        public void setRequisitionType(String requisitionType) {
            this.requisitionType = requisitionType;
        }

        public void setSameaspermenentAccused(Object sameaspermenentAccused) {
            this.sameaspermenentAccused = sameaspermenentAccused;
        }

        public void setSameaspermenentyes(Object sameaspermenentyes) {
            this.sameaspermenentyes = sameaspermenentyes;
        }

        public void setSessionDistrictCode(Object sessionDistrictCode) {
            this.sessionDistrictCode = sessionDistrictCode;
        }

        public void setSessionPsCode(Object sessionPsCode) {
            this.sessionPsCode = sessionPsCode;
        }

        public void setSessionStateCode(Object sessionStateCode) {
            this.sessionStateCode = sessionStateCode;
        }

        public void setShowPresAddDistrictCd(Object showPresAddDistrictCd) {
            this.showPresAddDistrictCd = showPresAddDistrictCd;
        }

        public void setShowPresAddNationalityCd(Object showPresAddNationalityCd) {
            this.showPresAddNationalityCd = showPresAddNationalityCd;
        }

        public void setShowPresAddPsId(Object showPresAddPsId) {
            this.showPresAddPsId = showPresAddPsId;
        }

        public void setShowPresAddStateCd(Object showPresAddStateCd) {
            this.showPresAddStateCd = showPresAddStateCd;
        }

        public void setShowRelationType(Object showRelationType) {
            this.showRelationType = showRelationType;
        }

        public void setStateValue(String stateValue) {
            this.stateValue = stateValue;
        }

        /**
         * Sets the profile-level status only; the outer SsoLoginResponse status is a different
         * field.
         */
        public void setStatus(Object status) {
            this.status = status;
        }

        public void setSubmitButtonId(Object submitButtonId) {
            this.submitButtonId = submitButtonId;
        }

        public void setSubmitdistcd(Object submitdistcd) {
            this.submitdistcd = submitdistcd;
        }

        public void setSubmitofficecd(Object submitofficecd) {
            this.submitofficecd = submitofficecd;
        }

        public void setSubmitpscd(Object submitpscd) {
            this.submitpscd = submitpscd;
        }

        /**
         * Null is accepted; getTehsil returns "" for it.
         */
        public void setTehsil(String tehsil) {
            this.tehsil = tehsil;
        }

        /**
         * Null is accepted; getTelephone returns "" for it.
         */
        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setTelephone1(String telephone1) {
            this.telephone1 = telephone1;
        }

        public void setTelephone2(String telephone2) {
            this.telephone2 = telephone2;
        }

        public void setTempComplaintNo(Object tempComplaintNo) {
            this.tempComplaintNo = tempComplaintNo;
        }

        public void setTillDate(Object tillDate) {
            this.tillDate = tillDate;
        }

        public void setTimeofIncidentKnown(Object timeofIncidentKnown) {
            this.timeofIncidentKnown = timeofIncidentKnown;
        }

        public void setToDate(Object toDate) {
            this.toDate = toDate;
        }

        public void setToDateComplaint(Object toDateComplaint) {
            this.toDateComplaint = toDateComplaint;
        }

        public void setToDateComplaintDeLink(Object toDateComplaintDeLink) {
            this.toDateComplaintDeLink = toDateComplaintDeLink;
        }

        public void setToDateComplaintOther(Object toDateComplaintOther) {
            this.toDateComplaintOther = toDateComplaintOther;
        }

        public void setToDateOccur(Object toDateOccur) {
            this.toDateOccur = toDateOccur;
        }

        public void setToDateOccurDeLink(Object toDateOccurDeLink) {
            this.toDateOccurDeLink = toDateOccurDeLink;
        }

        public void setToDateOccurOther(Object toDateOccurOther) {
            this.toDateOccurOther = toDateOccurOther;
        }

        public void setToDay(Object toDay) {
            this.toDay = toDay;
        }

        public void setToDt(Object toDt) {
            this.toDt = toDt;
        }

        public void setTransferReason(Object transferReason) {
            this.transferReason = transferReason;
        }

        public void setTransnationalorganizedcrime(Object transnationalorganizedcrime) {
            this.transnationalorganizedcrime = transnationalorganizedcrime;
        }

        /**
         * Stores the value unchanged; getUidNum applies no default.
         */
        public void setUidNum(String uidNum) {
            this.uidNum = uidNum;
        }

        public void setUniqueCode(Object uniqueCode) {
            this.uniqueCode = uniqueCode;
        }

        public void setUploadDoc(Object uploadDoc) {
            this.uploadDoc = uploadDoc;
        }

        /**
         * Stores the value unchanged, including null.
         */
        public void setUploadedFile(String uploadedFile) {
            this.uploadedFile = uploadedFile;
        }

        public void setUserDistrictCd(Object userDistrictCd) {
            this.userDistrictCd = userDistrictCd;
        }

        public void setUserPsCd(Object userPsCd) {
            this.userPsCd = userPsCd;
        }

        public void setUserStateCd(Object userStateCd) {
            this.userStateCd = userStateCd;
        }

        /**
         * Accepts any type; getUsername returns it as an Object.
         */
        public void setUsername(Object username) {
            this.username = username;
        }

        public void setVariantCd(Object variantCd) {
            this.variantCd = variantCd;
        }

        public void setVariantDesc(Object variantDesc) {
            this.variantDesc = variantDesc;
        }

        /**
         * The victim setters store untyped values without touching the complainant or accused
         * fields.
         */
        public void setVictimAddAddressLine2(Object victimAddAddressLine2) {
            this.victimAddAddressLine2 = victimAddAddressLine2;
        }

        public void setVictimAddStateCd(Object victimAddStateCd) {
            this.victimAddStateCd = victimAddStateCd;
        }

        public void setVictimAddressType(Object victimAddressType) {
            this.victimAddressType = victimAddressType;
        }

        public void setVictimDistrict(Object victimDistrict) {
            this.victimDistrict = victimDistrict;
        }

        public void setVictimEmail(Object victimEmail) {
            this.victimEmail = victimEmail;
        }

        public void setVictimGender(Object victimGender) {
            this.victimGender = victimGender;
        }

        public void setVictimIdtype(Object victimIdtype) {
            this.victimIdtype = victimIdtype;
        }

        public void setVictimLastName(Object victimLastName) {
            this.victimLastName = victimLastName;
        }

        public void setVictimMartialStatus(Object victimMartialStatus) {
            this.victimMartialStatus = victimMartialStatus;
        }

        public void setVictimMiddleName(Object victimMiddleName) {
            this.victimMiddleName = victimMiddleName;
        }

        public void setVictimMobile(Object victimMobile) {
            this.victimMobile = victimMobile;
        }

        public void setVictimMobile2(Object victimMobile2) {
            this.victimMobile2 = victimMobile2;
        }

        public void setVictimOccupation(Object victimOccupation) {
            this.victimOccupation = victimOccupation;
        }

        public void setVictimPermnAddAddressLine1(Object victimPermnAddAddressLine1) {
            this.victimPermnAddAddressLine1 = victimPermnAddAddressLine1;
        }

        public void setVictimPermnAddAddressLine3(Object victimPermnAddAddressLine3) {
            this.victimPermnAddAddressLine3 = victimPermnAddAddressLine3;
        }

        public void setVictimPermnAddPincode(Object victimPermnAddPincode) {
            this.victimPermnAddPincode = victimPermnAddPincode;
        }

        public void setVictimPermnAddPsId(Object victimPermnAddPsId) {
            this.victimPermnAddPsId = victimPermnAddPsId;
        }

        public void setVictimTelephone1(Object victimTelephone1) {
            this.victimTelephone1 = victimTelephone1;
        }

        public void setVictimTelephone3(Object victimTelephone3) {
            this.victimTelephone3 = victimTelephone3;
        }

        public void setVictimType(Object victimType) {
            this.victimType = victimType;
        }

        public void setVictimUid(Object victimUid) {
            this.victimUid = victimUid;
        }

        public void setVictimfirstName(Object victimfirstName) {
            this.victimfirstName = victimfirstName;
        }

        public void setVictimiNationalIdNum(Object victimiNationalIdNum) {
            this.victimiNationalIdNum = victimiNationalIdNum;
        }

        /**
         * Stores the value as given.
         */
        public void setWhetherLinked(Object whetherLinked) {
            this.whetherLinked = whetherLinked;
        }

        /**
         * Field storage starts here, after the accessors. Object-typed fields take whatever the
         * setters were given, and all reference fields start as null unless an initializer says
         * otherwise.
         */
        private Object accPermnAddAddressLine1;
        private Object accPermnAddAddressLine2;
        private Object accPermnAddAddressLine3;
        private Object accPermnAddDistrictCd;
        private Object accPermnAddDistrictEng;
        private Object accPermnAddNationalityCd;
        private Object accPermnAddNationalityEng;
        private Object accPermnAddPincode;
        private Object accPermnAddPsEng;
        private Object accPermnAddPsId;
        private Object accPermnAddStateCd;
        private Object accPermnAddStateEng;
        private Object accPermnAddTehsil;
        private Object accPermnAddVillage;
        private Object accPermnAddressCd;
        private Object accPermnAddressType;
        private Object accPreAddressType;
        private Object accPresAddAddressLine1;
        private Object accPresAddAddressLine2;
        private Object accPresAddAddressLine3;
        private Object accPresAddDistrictCd;
        private Object accPresAddDistrictEng;
        private Object accPresAddNationalityCd;
        private Object accPresAddNationalityEng;
        private Object accPresAddPincode;
        private Object accPresAddPsEng;
        private Object accPresAddPsId;
        private Object accPresAddStateCd;
        private Object accPresAddStateEng;
        private Object accPresAddTehsil;
        private Object accPresAddVillage;
        private Object accPresAddressCd;
        private Object accesedPersonCode;
        private Object accusedAddSameAsPresent;
        private Object accusedFirstName;
        private Object accusedLastName;
        private Object accusedMiddleName;
        private Object accusedMobile1;
        private Object accusedMobile2;
        private Object accusedTelephone;
        private Object accusedTelephoneCode1;
        private Object accusedTelephoneCode2;
        private Object accusedUidNum;
        private Object addSameAsPresent;
        private Object addrTypeAccused;
        /**
         * The three address lines are nullable Strings; only their getters, not the fields, apply
         * the "" default.
         */
        private String addressLine1;
        private String addressLine2;
        private String addressLine3;
        private Object addrtype;
        private Object anyLandmark;
        private String apiToken;
        /**
         * Nullable; the "0" fallback exists only in getApplicantnum.
         */
        private String applicantnum;
        private Object beatName;
        private Object chassisNo;
        private Object city;
        private Object classification;
        private Object compalintNo;
        private Object compalintNoOther;
        private String complAddSameAsPresent;
        private Object complDesc;
        private Object complRegDt;
        private Object complainantAddressList;
        private Object complainantCd;
        private Object complaintAccusedAddressList;
        /**
         * Wildcard-typed, so elements can be read only as Object through this field.
         */
        private List<?> complaintAccusedDetailFormBeanList;
        /**
         * A single nested bean, null until set.
         */
        private ComplaintComplainantBean complaintComplainant;
        private Object complaintContentFile;
        private Object complaintGender;
        private Object complaintMartialStatus;
        private Object complaintNo;
        private Object complaintNoDeLink;
        private Object complaintNumber;
        private Object complaintOccupation;
        private Object complaintRemarks;
        private Object complaintformattedNo;
        private String countryValue;
        private Object deceasedAnimalGpsLocation;
        private Object deceasedAnimalPlace;
        private Object deceasedAnimalRangeBlock;
        private Object deceasedAreaOfCrime;
        private Object description;
        private Object diffDate;
        private Object directionFromPs;
        private Object directionValue;
        private Object distanceFromPs;
        private Object districtCd;
        private Object districtCd1;
        private Object districtCd2;
        private Object districtEng;
        private Object districtEng1;
        private Object districtEng2;
        private Object districtValue;
        private String dob;
        private Object editValue;
        private String email;
        private Object engineCc;
        private Object engineNo;
        private Object fileContentType;
        private Object fileList;
        private Object fileSubTypeCd;
        private Object fileTypeCd;
        private Object fileUploadedList;
        private Object filedescription;
        private Object filesizeMsg;
        private Object firRegNum;
        private String firstName;
        private Object fromDate;
        private Object fromDateComplaint;
        private Object fromDateComplaintDeLink;
        private Object fromDateComplaintOther;
        private Object fromDateOccur;
        private Object fromDateOccurDeLink;
        private Object fromDateOccurOther;
        private Object fromDay;
        private Object fromDt;
        /**
         * Primitive, so the default is 0 rather than null.
         */
        private int gender;
        private Object hidSaveVal;
        /**
         * Shared by reference with whoever set it; see setIdType.
         */
        private List<IdTypeBean> idType;
        private Object idTypelist;
        private Object inRegbyPolice;
        private Object inRepbyComplainant;
        private Object incidentFromDt;
        private Object incidentFromDtHH;
        private Object incidentFromDtMM;
        private Object incidentPlc;
        private Object incidentToDt;
        private Object incidentToDtHH;
        private Object incidentToDtMM;
        private Object incidentType;
        private Object insuranceComp;
        private Object isChasisKnown;
        private Object isDistrictKnown;
        private Object isEngineKnown;
        private Object isFirstSyncDone;
        private Object isOccDtKnown;
        private Object isOfficeKnown;
        private Object isPsKnown;
        private Object isRegNumKnown;
        private Object isSaveSubmit;
        /**
         * The int langCd and the Object langcd below are separate fields.
         */
        private int langCd;
        private Object langcd;
        private String lastName;
        private Object latitude;
        private Object linkComplaint1;
        private Object linkComplaint2;
        private Object linkComplaint4;
        private Object locality;
        private Object longitude;
        private Object mComplaintNature;
        private Object mComplaintNatureEng;
        private Object manufactureMonth;
        private Object manufactureMonthDesc;
        private Object manufactureYear;
        private Object manufactureYearDesc;
        private String middleName;
        /**
         * The only field in the class with an explicit initializer. A new instance starts with "",
         * but Java deserialization of this Serializable class does not run the initializer, so the
         * restored value is whatever was serialized.
         */
        private String mobile1="";
        /**
         * Primitive int, 0 by default.
         */
        private int mobile2;
        private Object modelYear;
        private Object mvColorCd;
        private Object mvColorTypeCd;
        private Object mvColorTypeDesc;
        private Object mvFuelDesc;
        private Object mvLicenseClassCd;
        private Object mvLicenseClassDesc;
        private Object mvMakeCd;
        private Object mvMakeDesc;
        private Object mvModelCd;
        private Object mvModelDesc;
        private Object mvTypeCd;
        private Object mvTypeDesc;
        /**
         * Primitive, 0 until set.
         */
        private int nationalId;
        private String nationalIdNum;
        private int nationalIdTypeCd;
        private Object nationalIdTypeEng;
        private Object newModifyCompl;
        private Object occBeatCd;
        private Object occSRNo;
        private Object occTimeKnown;
        private Object occTimePeriod;
        private Object occurancePlace;
        private Object officeCd;
        private Object officeCd1;
        private Object officeCd2;
        private Object officeDistrictCd;
        private Object officeEng;
        private Object officeEng1;
        private Object officeEng2;
        private Object officeName;
        private Object officeNamePs;
        private Object officeTypeCd;
        private Object organizedCrime;
        /**
         * Both record fields are primitive ints that start at 0 and are written separately.
         */
        private int orginalRecord;
        private int originalRecord;
        private Object otherCaseNum;
        private Object otherCaseTypeCd;
        private Object outsideDistrictCd;
        private String outsidePincode;
        private Object outsidePsCd;
        private Object outsideStateCd;
        private Object passportIssueDate;
        private Object passportIssuePlc;
        private String permenentAddressCd;
        private Object permenentAddressType;
        private String permnAddAddressLine1;
        private String permnAddAddressLine2;
        private String permnAddAddressLine3;
        /**
         * The permanent-address numeric codes are primitives and start at 0.
         */
        private int permnAddDistrictCd;
        private Object permnAddDistrictEng;
        private int permnAddNationalityCd;
        private Object permnAddNationalityEng;
        private int permnAddPincode;
        private Object permnAddPsEng;
        private int permnAddPsId;
        private int permnAddStateCd;
        private Object permnAddStateEng;
        private String permnAddTehsil;
        private String permnAddVillage;
        private Object personCode;
        private int personTypeAccused;
        private int personTypeCompl;
        private Object placeDesc;
        private Object placeShownByCd;
        private Object placeType;
        private Object placeVisitDt;
        private String policeStationValue;
        private String presAddAddressLine1;
        private String presAddAddressLine2;
        private String presAddAddressLine3;
        /**
         * The present-address numeric codes are primitives and start at 0.
         */
        private int presAddDistrictCd;
        private Object presAddDistrictEng;
        private int presAddNationalityCd;
        private Object presAddNationalityEng;
        private int presAddPincode;
        private Object presAddPsEng;
        private int presAddPsId;
        private int presAddStateCd;
        private Object presAddStateEng;
        private String presAddTehsil;
        private String presAddVillage;
        private String presentAddressCd;
        private Object presentAddressType;
        private String profileFlag;
        private Object propAutoSrno;
        private Object propRegNum;
        private Object psCd;
        private Object psEng;
        private Object psRecordSyncOn;
        private Object psRecvInformDt;
        private Object receiptModeCd;
        private Object receiptModeValue;
        private Object recordCreatedBy;
        private Object recordCreatedOn;
        private Object recordStatus;
        private Object recordSyncFrom;
        private Object recordSyncOn;
        private Object recordSyncTo;
        private Object recordUpStringdBy;
        private Object recordUpStringdFrom;
        private Object recordUpStringdOn;
        private Object recordUpdatedFrom;
        private Object recordUpdatedOn;
        private Object recordUpdatedby;
        private Object registrationNo;
        private Object relationType;
        private Object relationTypeEng;
        private Object relativeName;
        private Object requeststatus;
        private String requisitionType;
        private Object sameaspermenentAccused;
        private Object sameaspermenentyes;
        private Object sessionDistrictCode;
        private Object sessionPsCode;
        private Object sessionStateCode;
        private Object showPresAddDistrictCd;
        private Object showPresAddNationalityCd;
        private Object showPresAddPsId;
        private Object showPresAddStateCd;
        private Object showRelationType;
        private String stateValue;
        /**
         * Object-typed, and separate from SsoLoginResponse.status.
         */
        private Object status;
        private Object submitButtonId;
        private Object submitdistcd;
        private Object submitofficecd;
        private Object submitpscd;
        private String tehsil;
        private String telephone;
        private String telephone1;
        private String telephone2;
        private Object tempComplaintNo;
        private Object tillDate;
        private Object timeofIncidentKnown;
        private Object toDate;
        private Object toDateComplaint;
        private Object toDateComplaintDeLink;
        private Object toDateComplaintOther;
        private Object toDateOccur;
        private Object toDateOccurDeLink;
        private Object toDateOccurOther;
        private Object toDay;
        private Object toDt;
        private Object transferReason;
        private Object transnationalorganizedcrime;
        private String uidNum;
        private Object uniqueCode;
        private Object uploadDoc;
        private String uploadedFile;
        private Object userDistrictCd;
        private Object userPsCd;
        private Object userStateCd;
        private Object username;
        private Object variantCd;
        private Object variantDesc;
        private Object victimAddAddressLine2;
        private Object victimAddStateCd;
        private Object victimAddressType;
        private Object victimDistrict;
        private Object victimEmail;
        private Object victimGender;
        private Object victimIdtype;
        private Object victimLastName;
        private Object victimMartialStatus;
        private Object victimMiddleName;
        private Object victimMobile;
        private Object victimMobile2;
        private Object victimOccupation;
        private Object victimPermnAddAddressLine1;
        private Object victimPermnAddAddressLine3;
        private Object victimPermnAddPincode;
        private Object victimPermnAddPsId;
        private Object victimTelephone1;
        private Object victimTelephone3;
        private Object victimType;
        private Object victimUid;
        private Object victimfirstName;
        private Object victimiNationalIdNum;
        private Object whetherLinked;


        @Keep
        public static class ComplaintComplainantBean implements Serializable {

            /**
             * All six fields start null and are set only through the setters below.
             */
            private String commonPaneldateOfBirth;
            private String commonPanelyearOfBirth;
            private String commonPanelAgeMonth;
            private String commonPanelAgeRangeFrom;
            private String commonPanelAgeRangeTo;
            private String commonPanelAgeYear;

            /**
             * Returns AppUtils.safeString of the stored month string rather than the field itself.
             */
            public String getCommonPanelAgeMonth() {
                return AppUtils.safeString(commonPanelAgeMonth);
            }

            /**
             * Returns AppUtils.safeString of the stored value.
             */
            public String getCommonPanelAgeRangeFrom() {
                return AppUtils.safeString(commonPanelAgeRangeFrom);
            }

            /**
             * Returns AppUtils.safeString of the stored value.
             */
            public String getCommonPanelAgeRangeTo() {
                return AppUtils.safeString(commonPanelAgeRangeTo);
            }

            /**
             * Returns the raw field, so unlike its siblings it can return null when nothing was
             * set.
             */
            public String getCommonPanelAgeYear() {
                return commonPanelAgeYear;
            }

            /**
             * Returns AppUtils.safeString of the stored date-of-birth string; no date parsing
             * happens here.
             */
            public String getCommonPaneldateOfBirth() {

                return AppUtils.safeString(commonPaneldateOfBirth);
            }

            /**
             * Returns AppUtils.safeString of the stored year string.
             */
            public String getCommonPanelyearOfBirth() {
                return AppUtils.safeString(commonPanelyearOfBirth);
            }

            /**
             * Setters store the given value unchanged; any wrapping happens only on read in the
             * getters above.
             */
            public void setCommonPanelAgeMonth(String commonPanelAgeMonth) {
                this.commonPanelAgeMonth = commonPanelAgeMonth;
            }

            public void setCommonPanelAgeRangeFrom(String commonPanelAgeRangeFrom) {
                this.commonPanelAgeRangeFrom = commonPanelAgeRangeFrom;
            }

            public void setCommonPanelAgeRangeTo(String commonPanelAgeRangeTo) {
                this.commonPanelAgeRangeTo = commonPanelAgeRangeTo;
            }

            /**
             * Stores the value as given; getCommonPanelAgeYear returns it unwrapped.
             */
            public void setCommonPanelAgeYear(String commonPanelAgeYear) {
                this.commonPanelAgeYear = commonPanelAgeYear;
            }

            /**
             * Stores the value as given; the getter wraps it in AppUtils.safeString on read.
             */
            public void setCommonPaneldateOfBirth(String commonPaneldateOfBirth) {
                this.commonPaneldateOfBirth = commonPaneldateOfBirth;
            }

            public void setCommonPanelyearOfBirth(String commonPanelyearOfBirth) {
                this.commonPanelyearOfBirth = commonPanelyearOfBirth;
            }
        }


        /**
         * One identity-document entry in the profile's idType list. It holds a primitive int type
         * code, a serial and value as text, and passport issue details as Strings, and none of its
         * getters applies a default.
         */
        @Keep
        public static class IdTypeBean implements Serializable {
            /**
             * Primitive int, 0 when unset, so a missing type code looks like type 0.
             */
            private int idType;
            /**
             * Kept as text, so any leading zeros survive; it is null when unset.
             */
            private String idTypeSrno;
            private String idTypeValue;
            /**
             * String-typed here, while SsoProfile has its own Object-typed passportIssueDate and
             * passportIssuePlc fields; the two are never kept in step.
             */
            private String passportIssueDate;
            private String passportIssuePlc;

            /**
             * Returns the int type code, 0 if never set.
             */
            public int getIdType() {
                return idType;
            }

            /**
             * Returns the stored serial string, possibly null.
             */
            public String getIdTypeSrno() {
                return idTypeSrno;
            }

            /**
             * Returns the stored document value, possibly null; no format check is done.
             */
            public String getIdTypeValue() {
                return idTypeValue;
            }

            /**
             * Returns the raw string with no date parsing, possibly null.
             */
            public String getPassportIssueDate() {
                return passportIssueDate;
            }

            /**
             * Returns the raw string, possibly null.
             */
            public String getPassportIssuePlc() {
                return passportIssuePlc;
            }

            /**
             * Stores the int code as given; no range is checked.
             */
            public void setIdType(int idType) {
                this.idType = idType;
            }

            /**
             * Stores the value unchanged, including null.
             */
            public void setIdTypeSrno(String idTypeSrno) {
                this.idTypeSrno = idTypeSrno;
            }

            public void setIdTypeValue(String idTypeValue) {
                this.idTypeValue = idTypeValue;
            }

            /**
             * Stores the string as given, with no date validation.
             */
            public void setPassportIssueDate(String passportIssueDate) {
                this.passportIssueDate = passportIssueDate;
            }

            public void setPassportIssuePlc(String passportIssuePlc) {
                this.passportIssuePlc = passportIssuePlc;
            }
        }
    }


}
