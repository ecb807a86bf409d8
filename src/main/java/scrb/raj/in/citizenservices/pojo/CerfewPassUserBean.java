/*
 * Holds one curfew-pass application as plain String properties: applicant details, employer
 * details, route, vehicle, dates, pass status and the values of an earlier pass. Every value is
 * kept as text, including district and police-station codes that CerfewPassUserInfo keeps as
 * Integer, so moving data between the two classes needs explicit conversion. Only mailPass starts
 * with a value; every other field is null until its setter runs. Getters and setters just read and
 * write fields. Nothing in the class checks values or makes one field depend on another.
 */
package scrb.raj.in.citizenservices.pojo;

import androidx.annotation.Keep;

@Keep
public class CerfewPassUserBean {
    /**
     * All String and all null by default. There are no Gson annotations here, so under Gson's
     * default naming each field is written under a JSON key equal to its Java name, spelling
     * included, such as "movmentReason" and "routeStrat". Renaming a field therefore changes the
     * key.
     */
    private String age,ssoId,companyCinNo,companyRegNo,district,districtCd,dutyEndTime,dutyStartTime,emapEmailId,empDesiganation,empJobDescription,empJobType,empMobileNo,empName,empType,empWorkNature,identityType,
    movmentReason,passEndDate,passNumber,passStartDate,ps,psCd,requestStatus,requestStatusReason,routeEnd,routeStrat,tillCurfew,vehNum,vehType,key,apiToken;


    /**
     * These upper-case names would appear as JSON keys unchanged, for example "OLD_PASS_NUM",
     * because nothing maps them to other names. RECORD_CREATED_BY has no counterpart in
     * CerfewPassUserInfo.
     */
    private String OLD_PASS_NUM,OLD_ISSUE_DATE,OLD_ISSUE_DEPARTMENT,RECORD_CREATED_BY;
    /**
     * Starts as the text "0", not null. A bean whose setter was never called returns "0" from
     * getMailPass. In CerfewPassUserInfo the same property is an Integer with no default.
     */
    private String mailPass="0";

    public String getAge() {
        return age;
    }

    /**
     * Returns "0" on a fresh bean, or whatever was last stored, null included.
     */
    public String getMailPass() {
        return mailPass;
    }

    /**
     * Stores the value unchanged. Passing null replaces the "0" default with null.
     */
    public void setMailPass(String mailPass) {
        this.mailPass = mailPass;
    }

    public String getCompanyCinNo() {
        return companyCinNo;
    }

    public void setCompanyCinNo(String companyCinNo) {
        this.companyCinNo = companyCinNo;
    }

    public String getCompanyRegNo() {
        return companyRegNo;
    }

    public void setCompanyRegNo(String companyRegNo) {
        this.companyRegNo = companyRegNo;
    }

    public String getOLD_PASS_NUM() {
        return OLD_PASS_NUM;
    }

    public void setOLD_PASS_NUM(String OLD_PASS_NUM) {
        this.OLD_PASS_NUM = OLD_PASS_NUM;
    }

    public String getOLD_ISSUE_DATE() {
        return OLD_ISSUE_DATE;
    }

    public void setOLD_ISSUE_DATE(String OLD_ISSUE_DATE) {
        this.OLD_ISSUE_DATE = OLD_ISSUE_DATE;
    }

    public String getOLD_ISSUE_DEPARTMENT() {
        return OLD_ISSUE_DEPARTMENT;
    }

    public void setOLD_ISSUE_DEPARTMENT(String OLD_ISSUE_DEPARTMENT) {
        this.OLD_ISSUE_DEPARTMENT = OLD_ISSUE_DEPARTMENT;
    }

    public String getRECORD_CREATED_BY() {
        return RECORD_CREATED_BY;
    }

    public void setRECORD_CREATED_BY(String RECORD_CREATED_BY) {
        this.RECORD_CREATED_BY = RECORD_CREATED_BY;
    }

    /**
     * key and apiToken are only stored and returned in this class. Nothing here sets them, so they
     * stay null until a caller does.
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    /**
     * The setters take null or empty text without complaint. A setter called twice keeps only the
     * second value.
     */
    public void setAge(String age) {
        this.age = age;
    }

    public String getSsoId() {
        return ssoId;
    }

    public void setSsoId(String ssoId) {
        this.ssoId = ssoId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Returns the district code as text, so a code such as 12 reads as "12" and must be parsed to
     * get a number.
     */
    public String getDistrictCd() {
        return districtCd;
    }

    public void setDistrictCd(String districtCd) {
        this.districtCd = districtCd;
    }

    public String getDutyEndTime() {
        return dutyEndTime;
    }

    public void setDutyEndTime(String dutyEndTime) {
        this.dutyEndTime = dutyEndTime;
    }

    public String getDutyStartTime() {
        return dutyStartTime;
    }

    public void setDutyStartTime(String dutyStartTime) {
        this.dutyStartTime = dutyStartTime;
    }

    public String getEmapEmailId() {
        return emapEmailId;
    }

    public void setEmapEmailId(String emapEmailId) {
        this.emapEmailId = emapEmailId;
    }

    public String getEmpDesiganation() {
        return empDesiganation;
    }

    public void setEmpDesiganation(String empDesiganation) {
        this.empDesiganation = empDesiganation;
    }

    public String getEmpJobDescription() {
        return empJobDescription;
    }

    public void setEmpJobDescription(String empJobDescription) {
        this.empJobDescription = empJobDescription;
    }

    public String getEmpJobType() {
        return empJobType;
    }

    public void setEmpJobType(String empJobType) {
        this.empJobType = empJobType;
    }

    public String getEmpMobileNo() {
        return empMobileNo;
    }

    public void setEmpMobileNo(String empMobileNo) {
        this.empMobileNo = empMobileNo;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpType() {
        return empType;
    }

    public void setEmpType(String empType) {
        this.empType = empType;
    }

    public String getEmpWorkNature() {
        return empWorkNature;
    }

    public void setEmpWorkNature(String empWorkNature) {
        this.empWorkNature = empWorkNature;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public String getMovmentReason() {
        return movmentReason;
    }

    public void setMovmentReason(String movmentReason) {
        this.movmentReason = movmentReason;
    }

    public String getPassEndDate() {
        return passEndDate;
    }

    public void setPassEndDate(String passEndDate) {
        this.passEndDate = passEndDate;
    }

    public String getPassNumber() {
        return passNumber;
    }

    public void setPassNumber(String passNumber) {
        this.passNumber = passNumber;
    }

    public String getPassStartDate() {
        return passStartDate;
    }

    public void setPassStartDate(String passStartDate) {
        this.passStartDate = passStartDate;
    }

    public String getPs() {
        return ps;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    /**
     * Like districtCd, the police-station code is text here but an Integer in CerfewPassUserInfo.
     */
    public String getPsCd() {
        return psCd;
    }

    public void setPsCd(String psCd) {
        this.psCd = psCd;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public String getRequestStatusReason() {
        return requestStatusReason;
    }

    public void setRequestStatusReason(String requestStatusReason) {
        this.requestStatusReason = requestStatusReason;
    }

    public String getRouteEnd() {
        return routeEnd;
    }

    public void setRouteEnd(String routeEnd) {
        this.routeEnd = routeEnd;
    }

    public String getRouteStrat() {
        return routeStrat;
    }

    public void setRouteStrat(String routeStrat) {
        this.routeStrat = routeStrat;
    }

    public String getTillCurfew() {
        return tillCurfew;
    }

    public void setTillCurfew(String tillCurfew) {
        this.tillCurfew = tillCurfew;
    }

    public String getVehNum() {
        return vehNum;
    }

    public void setVehNum(String vehNum) {
        this.vehNum = vehNum;
    }

    public String getVehType() {
        return vehType;
    }

    public void setVehType(String vehType) {
        this.vehType = vehType;
    }
}
