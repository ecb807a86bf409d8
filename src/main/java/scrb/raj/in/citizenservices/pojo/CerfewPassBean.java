/*
 * Carries one company's pass application (company details, district and police-station names with
 * their codes, head contact, employee and pass counts, creator and token fields) between Android
 * components as a Parcelable. writeToParcel writes the 19 fields as strings in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order. Otherwise
 * callers create it with the empty constructor and fill it through setters.
 */
package scrb.raj.in.citizenservices.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CerfewPassBean implements Parcelable {

    /**
     * Android requires this public static CREATOR to rebuild instances: createFromParcel delegates
     * to the Parcel constructor, and newArray allocates a typed array of the requested size with
     * null slots.
     */
    public static final Creator<CerfewPassBean> CREATOR = new Creator<CerfewPassBean>() {
        @Override
        public CerfewPassBean createFromParcel(Parcel in) {
            return new CerfewPassBean(in);
        }

        @Override
        public CerfewPassBean[] newArray(int size) {
            return new CerfewPassBean[size];
        }
    };
    /**
     * Most fields start as empty strings, so getters on a freshly built bean return "" rather than
     * null; mailPass starts at "0", and apiToken, key and srNo start null.
     */
    private String companyName = "";
    private String companyCinNo = "";
    private String companyAddr = "";
    private String districtCd = "";
    private String district = "";
    private String ps = "";
    private String psCd = "";
    private String companyHeadName = "";
    private String companyHeadEmail = "";
    private String companyContactNo = "";
    private String companyWebSiteName = "";
    /**
     * Counts such as employees and passes required are kept as strings; nothing here parses or
     * checks them.
     */
    private String companyTotalEmployee = "";
    private String companyNatureWork = "";
    private String companyTotalPassRequire = "";
    /**
     * The upper-case name is an ordinary field; its accessors keep the same spelling,
     * getRECORD_CREATED_BY and setRECORD_CREATED_BY.
     */
    private String RECORD_CREATED_BY = "";
    private String mailPass = "0";
    private String apiToken;
    private String key;
    private String srNo;

    public CerfewPassBean() {
    }

    /**
     * Reads each field in exactly the order writeToParcel wrote it. Parcel strings carry no names,
     * so adding, removing or reordering a field on only one side shifts every later value into the
     * wrong field. A null written by writeString comes back as null, replacing the field's
     * default.
     */
    protected CerfewPassBean(Parcel in) {
        companyName = in.readString();
        companyCinNo = in.readString();
        companyAddr = in.readString();
        districtCd = in.readString();
        district = in.readString();
        ps = in.readString();
        psCd = in.readString();
        companyHeadName = in.readString();
        companyHeadEmail = in.readString();
        companyContactNo = in.readString();
        companyWebSiteName = in.readString();
        companyTotalEmployee = in.readString();
        companyNatureWork = in.readString();
        companyTotalPassRequire = in.readString();
        RECORD_CREATED_BY = in.readString();
        mailPass = in.readString();
        apiToken = in.readString();
        key = in.readString();
        srNo = in.readString();
    }

    public String getApiToken() {
        return apiToken;
    }

    public String getCompanyAddr() {
        return companyAddr;
    }

    public String getCompanyCinNo() {
        return companyCinNo;
    }

    public String getCompanyContactNo() {
        return companyContactNo;
    }

    public String getCompanyHeadEmail() {
        return companyHeadEmail;
    }

    public String getCompanyHeadName() {
        return companyHeadName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyNatureWork() {
        return companyNatureWork;
    }

    public String getCompanyTotalEmployee() {
        return companyTotalEmployee;
    }

    public String getCompanyTotalPassRequire() {
        return companyTotalPassRequire;
    }

    public String getCompanyWebSiteName() {
        return companyWebSiteName;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictCd() {
        return districtCd;
    }

    public String getKey() {
        return key;
    }

    public String getMailPass() {
        return mailPass;
    }

    public String getPs() {
        return ps;
    }

    public String getPsCd() {
        return psCd;
    }

    public String getRECORD_CREATED_BY() {
        return RECORD_CREATED_BY;
    }

    public String getSrNo() {
        return srNo;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public void setCompanyAddr(String companyAddr) {
        this.companyAddr = companyAddr;
    }

    public void setCompanyCinNo(String companyCinNo) {
        this.companyCinNo = companyCinNo;
    }

    public void setCompanyContactNo(String companyContactNo) {
        this.companyContactNo = companyContactNo;
    }

    public void setCompanyHeadEmail(String companyHeadEmail) {
        this.companyHeadEmail = companyHeadEmail;
    }

    public void setCompanyHeadName(String companyHeadName) {
        this.companyHeadName = companyHeadName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyNatureWork(String companyNatureWork) {
        this.companyNatureWork = companyNatureWork;
    }

    public void setCompanyTotalEmployee(String companyTotalEmployee) {
        this.companyTotalEmployee = companyTotalEmployee;
    }

    public void setCompanyTotalPassRequire(String companyTotalPassRequire) {
        this.companyTotalPassRequire = companyTotalPassRequire;
    }

    public void setCompanyWebSiteName(String companyWebSiteName) {
        this.companyWebSiteName = companyWebSiteName;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictCd(String districtCd) {
        this.districtCd = districtCd;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMailPass(String mailPass) {
        this.mailPass = mailPass;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public void setPsCd(String psCd) {
        this.psCd = psCd;
    }

    public void setRECORD_CREATED_BY(String RECORD_CREATED_BY) {
        this.RECORD_CREATED_BY = RECORD_CREATED_BY;
    }

    public void setSrNo(String srNo) {
        this.srNo = srNo;
    }

    /**
     * 0 means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor field for field; apiToken and key are
     * written too, so they travel with every parcel of this bean.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyName);
        dest.writeString(companyCinNo);
        dest.writeString(companyAddr);
        dest.writeString(districtCd);
        dest.writeString(district);
        dest.writeString(ps);
        dest.writeString(psCd);
        dest.writeString(companyHeadName);
        dest.writeString(companyHeadEmail);
        dest.writeString(companyContactNo);
        dest.writeString(companyWebSiteName);
        dest.writeString(companyTotalEmployee);
        dest.writeString(companyNatureWork);
        dest.writeString(companyTotalPassRequire);
        dest.writeString(RECORD_CREATED_BY);
        dest.writeString(mailPass);
        dest.writeString(apiToken);
        dest.writeString(key);
        dest.writeString(srNo);
    }
}
