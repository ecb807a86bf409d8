/*
 * Gives the curfew-pass record as Gson reads and writes it. Most fields carry @SerializedName,
 * which fixes the JSON key, and @Expose. The nested FileList type holds one attached file per
 * entry: a server path taken from JSON and a local path set only in code. districtCd, psCd and
 * mailPass are Integer here, so an absent key leaves them null and not zero. Several fields have
 * no annotations, so how Gson treats them depends on how the Gson instance is built.
 */
package scrb.raj.in.citizenservices.pojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class CerfewPassUserInfo {

    @SerializedName("age")
    @Expose
    private String age;

    @SerializedName("companyCinNo")
    @Expose
    private String companyCinNo;
    @SerializedName("companyRegNo")
    @Expose
    private String companyRegNo;
    @SerializedName("district")
    @Expose
    private String district;
    /**
     * Integer rather than int, so a missing or null "districtCd" leaves null. Unboxing that null
     * into an int throws NullPointerException.
     */
    @SerializedName("districtCd")
    @Expose
    private Integer districtCd;
    @SerializedName("dutyEndTime")
    @Expose
    private String dutyEndTime;
    @SerializedName("dutyStartTime")
    @Expose
    private String dutyStartTime;
    @SerializedName("emapEmailId")
    @Expose
    private String emapEmailId;
    @SerializedName("empDesiganation")
    @Expose
    private String empDesiganation;
    @SerializedName("empJobDescription")
    @Expose
    private String empJobDescription;
    @SerializedName("empJobType")
    @Expose
    private String empJobType;
    @SerializedName("empMobileNo")
    @Expose
    private String empMobileNo;

    @SerializedName("empName")
    @Expose
    private String empName;
    @SerializedName("empType")
    @Expose
    private String empType;
    @SerializedName("empWorkNature")
    @Expose
    private String empWorkNature;

    /**
     * Starts null, and stays null when the JSON has no "fileList" key. Callers must check for null
     * before iterating. An empty JSON array gives an empty list instead.
     */
    @SerializedName("fileList")
    @Expose
    private List<CerfewPassUserInfo.FileList> fileList = null;
    /**
     * Integer here, null when absent. In CerfewPassUserBean the same property is a String
     * defaulting to "0".
     */
    @SerializedName("mailPass")
    @Expose
    private Integer mailPass;
    @SerializedName("movmentReason")
    @Expose
    private String movmentReason;
    @SerializedName("passEndDate")
    @Expose
    private String passEndDate;
    @SerializedName("passNumber")
    @Expose
    private String passNumber;
    @SerializedName("passStartDate")
    @Expose
    private String passStartDate;
    @SerializedName("personsrnm")
    @Expose
    private String personsrnm;
    @SerializedName("ps")
    @Expose
    private String ps;
    /**
     * Like districtCd, a boxed Integer that is null when the key is missing.
     */
    @SerializedName("psCd")
    @Expose
    private Integer psCd;
    private String OLD_PASS_NUM,OLD_ISSUE_DATE,OLD_ISSUE_DEPARTMENT;

    @SerializedName("requestStatus")
    @Expose
    private String requestStatus;
    @SerializedName("requestStatusReason")
    @Expose
    private String requestStatusReason;
    @SerializedName("routeEnd")
    @Expose
    private String routeEnd;
    @SerializedName("routeStrat")
    @Expose
    private String routeStrat;
    @SerializedName("tillCurfew")
    @Expose
    private String tillCurfew;
    @SerializedName("vehNum")
    @Expose
    private String vehNum;
    @SerializedName("vehType")
    @Expose
    private String vehType;

    /**
     * Same as the OLD_ fields: no annotations, so whether "ssoId" is read or written depends on
     * the Gson configuration.
     */
    private String ssoId;


    public String getAge() {
        return age;
    }

    public String getCompanyCinNo() {
        return companyCinNo;
    }

    public String getCompanyRegNo() {
        return companyRegNo;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * May return null; see districtCd.
     */
    public Integer getDistrictCd() {
        return districtCd;
    }

    public String getDutyEndTime() {
        return dutyEndTime;
    }

    public String getDutyStartTime() {
        return dutyStartTime;
    }

    public String getEmapEmailId() {
        return emapEmailId;
    }

    public String getEmpDesiganation() {
        return empDesiganation;
    }

    public String getEmpJobDescription() {
        return empJobDescription;
    }

    public String getEmpJobType() {
        return empJobType;
    }

    public String getEmpMobileNo() {
        return empMobileNo;
    }

    public String getEmpName() {
        return empName;
    }

    public String getEmpType() {
        return empType;
    }

    public String getEmpWorkNature() {
        return empWorkNature;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * object's data.
     */
    public List<CerfewPassUserInfo.FileList> getFileList() {
        return fileList;
    }



    /**
     * Returns null when the JSON had no "mailPass" value.
     */
    public Integer getMailPass() {
        return mailPass;
    }

    public String getMovmentReason() {
        return movmentReason;
    }

    public String getOLD_ISSUE_DATE() {
        return OLD_ISSUE_DATE;
    }

    public String getOLD_ISSUE_DEPARTMENT() {
        return OLD_ISSUE_DEPARTMENT;
    }

    public String getOLD_PASS_NUM() {
        return OLD_PASS_NUM;
    }

    public String getPassEndDate() {
        return passEndDate;
    }

    public String getPassNumber() {
        return passNumber;
    }

    public String getPassStartDate() {
        return passStartDate;
    }

    public String getPersonsrnm() {
        return personsrnm;
    }

    public String getPs() {
        return ps;
    }

    /**
     * May return null; see psCd.
     */
    public Integer getPsCd() {
        return psCd;
    }



    public String getRequestStatus() {
        return requestStatus;
    }

    public String getRequestStatusReason() {
        return requestStatusReason;
    }

    public String getRouteEnd() {
        return routeEnd;
    }

    public String getRouteStrat() {
        return routeStrat;
    }

    public String getSsoId() {
        return ssoId;
    }

    public String getTillCurfew() {
        return tillCurfew;
    }

    public String getVehNum() {
        return vehNum;
    }

    public String getVehType() {
        return vehType;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCompanyCinNo(String companyCinNo) {
        this.companyCinNo = companyCinNo;
    }

    public void setCompanyRegNo(String companyRegNo) {
        this.companyRegNo = companyRegNo;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictCd(Integer districtCd) {
        this.districtCd = districtCd;
    }

    public void setDutyEndTime(String dutyEndTime) {
        this.dutyEndTime = dutyEndTime;
    }

    public void setDutyStartTime(String dutyStartTime) {
        this.dutyStartTime = dutyStartTime;
    }

    public void setEmapEmailId(String emapEmailId) {
        this.emapEmailId = emapEmailId;
    }

    public void setEmpDesiganation(String empDesiganation) {
        this.empDesiganation = empDesiganation;
    }

    public void setEmpJobDescription(String empJobDescription) {
        this.empJobDescription = empJobDescription;
    }

    public void setEmpJobType(String empJobType) {
        this.empJobType = empJobType;
    }

    public void setEmpMobileNo(String empMobileNo) {
        this.empMobileNo = empMobileNo;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setEmpType(String empType) {
        this.empType = empType;
    }

    public void setEmpWorkNature(String empWorkNature) {
        this.empWorkNature = empWorkNature;
    }

    /**
     * Stores the given list reference. Later changes made through the caller's reference show up
     * here.
     */
    public void setFileList(List<CerfewPassUserInfo.FileList> fileList) {
        this.fileList = fileList;
    }

    public void setMailPass(Integer mailPass) {
        this.mailPass = mailPass;
    }

    public void setMovmentReason(String movmentReason) {
        this.movmentReason = movmentReason;
    }

    public void setOLD_ISSUE_DATE(String OLD_ISSUE_DATE) {
        this.OLD_ISSUE_DATE = OLD_ISSUE_DATE;
    }

    public void setOLD_ISSUE_DEPARTMENT(String OLD_ISSUE_DEPARTMENT) {
        this.OLD_ISSUE_DEPARTMENT = OLD_ISSUE_DEPARTMENT;
    }

    public void setOLD_PASS_NUM(String OLD_PASS_NUM) {
        this.OLD_PASS_NUM = OLD_PASS_NUM;
    }

    public void setPassEndDate(String passEndDate) {
        this.passEndDate = passEndDate;
    }

    public void setPassNumber(String passNumber) {
        this.passNumber = passNumber;
    }

    public void setPassStartDate(String passStartDate) {
        this.passStartDate = passStartDate;
    }

    public void setPersonsrnm(String personsrnm) {
        this.personsrnm = personsrnm;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public void setPsCd(Integer psCd) {
        this.psCd = psCd;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public void setRequestStatusReason(String requestStatusReason) {
        this.requestStatusReason = requestStatusReason;
    }

    public void setRouteEnd(String routeEnd) {
        this.routeEnd = routeEnd;
    }

    public void setRouteStrat(String routeStrat) {
        this.routeStrat = routeStrat;
    }

    public void setSsoId(String ssoId) {
        this.ssoId = ssoId;
    }

    public void setTillCurfew(String tillCurfew) {
        this.tillCurfew = tillCurfew;
    }

    public void setVehNum(String vehNum) {
        this.vehNum = vehNum;
    }

    public void setVehType(String vehType) {
        this.vehType = vehType;
    }


    /**
     * A non-static inner class. Code that creates one with new needs an enclosing
     * CerfewPassUserInfo, written as info.new FileList(). localPath and serverPath are
     * independent; setting one does not fill in the other.
     */
    @Keep
    public class FileList {

        /**
         * No annotations. It gets a value only through setLocalPath unless a default Gson finds a
         * "localPath" key, and it stays null after parsing otherwise.
         */
        private String localPath;
        /**
         * Read from and written to the JSON key "path", not "serverPath".
         */
        @SerializedName("path")
        @Expose
        private String serverPath;

        public String getLocalPath() {
            return localPath;
        }

        public String getServerPath() {
            return serverPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public void setServerPath(String serverPath) {
            this.serverPath = serverPath;
        }
    }
}
