/*
 * Bundles request parameters into one object whose fields are filled by the chosen constructor.
 * The fields have no @SerializedName, so the field names themselves are the keys a reflective
 * serializer such as Gson would emit. Renaming a field therefore changes the request. Each
 * constructor fills only one group of fields, and every field outside that group stays null. The
 * Map constructor picks its group from the type string and copies each value with toString.
 */
package scrb.raj.in.citizenservices.json.objects;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class JSONPostParams {

    String state_cd;
    /**
     * state_cd and district_cd are set only by the one- and two-argument constructors.
     */
    String district_cd;
    /**
     * username and password are set only by the three-argument constructor, and only when its type
     * is "LOGIN".
     */
    String username;
    String password;

//    /Map Details
    @Keep
    String seed;
    /**
     * seed is set by every Map-constructor branch except SUBMIT_COMPLAINT, SEARCH_RECORD and
     * SAVE_CITIZEN_TIP. coco is set only by mRegisterComplaintConnect.
     */
    @Keep
    String coco;


//    --SUBMIT_COMPLAINT-----------------/
    String PersonCode;
    /**
     * This block, from PersonCode through USER_APPLICANT_NUM, is filled only by the
     * SUBMIT_COMPLAINT branch.
     */
    String PersonTypeCD;
    String UidNum;
    String FirstName;
    String MiddleName;
    String LastName;
    String RelativeType;
    String RelativeName;
    String Dob;
    String Mobile1;
    String Mobile2;
    String Telephone;
    String Email;
    String RecordStatus;
    String RecordCreatedOn;
    String RecordCreatedBy;
    String OriginalRecord;
    String ComplRegNum;
    String LangCd;
    String ComplSrno;
    String ComplYear;
    String ComplRegDt;
    String RequisitionType;
    String ComplaintNatureCd;
    String ReceiptModeCd;
    String ComplDesc;
    String ComplaintRemarks;
    String IncidentPlc;
    String IncidentType;
    String IncidentFromDt;
    String IncidentToDt;
    String IsPsKnown;
    String IsDistrictKnown;
    String IsOfficeKnown;
    String SubmitDistrictCd;
    String SubmitPsCd;
    String SubmitOfficeCd;
    String InformationTypeCD;
    String StateCD;
    String strComplainantPresentAddressXml;
    String strComplainantPermanentAddressXml;
    String strComplaintFilesXml;
    String strPersonNationalityCitizenXml;
    String NationalityCd;
    String YOB;
    String Age;
    String AgeMonths;
    String AgeFromYrs;
    String AgeToYrs;
    String strAccusedPersonInfoXml;
    String strComplaintFilesXmlComplaintDescription;
    String COMPUNIQCODE;
    String addressline1;
    String addressline2;
    String addressline3;
    String village;
    String tehsil;
    String countrycd;
    String add_statecd;
    String add_districtcd;
    String add_pscd;
    String pincode;
    String USER_LOGIN_ID;
    String USER_APPLICANT_NUM;

//---------------------------------------------------------------------

//    ---------Search Record ---------------

    String m_login_id;
    /**
     * This block, from m_login_id through m_first_name, is filled only by the SEARCH_RECORD
     * branch.
     */
    String m_lang_cd;
    String o_year;
    String m_service_id_no;
    String m_service_type_cd;
    String m_first_name;

//-------------------------------------------------------------------------------------------------

//    ------------CitizenTip Post Params-----------------

    String int_LangCd;
    /**
     * This block, from int_LangCd through int_NatureOfInformation, is filled only by
     * SAVE_CITIZEN_TIP. The int_ prefix does not change the type: each value is stored as a
     * String.
     */
    String nvc_InformationDesc;
    String int_InformationModeCd;
    String nvc_IsPsKnown;
    String nvc_IsDistrictKnown;
    String nvc_RecordCreatedBy;
    String int_AssignedStateCd;
    String int_AssignedDistrictCd;
    String int_AssignedPsCd;
    String int_AssignedOfficeCd;
    String nvc_AnyDocUploaded;
    String nvc_RecordStatus;
    String int_OriginalRecords;
    String int_NatureOfInformation;

    /**
     * The five XMLDOC_ fields are also filled only by SAVE_CITIZEN_TIP and hold their text as
     * given.
     */
    String XMLDOC_CITIZENTIP_UPLOAD_DOCUMENTS;
    String XMLDOC_CITIZENTIP_INFORMER_DETAILS;
    String XMLDOC_CITIZENTIP_INFORMER_ADDRESS;
    String XMLDOC_CITIZENTIP_SUSPECT_DETAILS;
    String XMLDOC_CITIZENTIP_SUSPECT_ADDRESS;


    public JSONPostParams(String stateCd)
    {
        // Every field other than state_cd stays null.
        this.state_cd=stateCd;
    }

    /**
     * Request that carries the state and district codes.
     */
    public JSONPostParams(String stateCd, String districtCd)
    {
        // Only these two fields get values; all the others stay null.
        this.state_cd=stateCd;
        this.district_cd=districtCd;
    }


    public JSONPostParams(String type,String username,String psswd)
    {
        // equals compares text, so any String reading "LOGIN" matches. A null type throws
        // NullPointerException, and any other text leaves username and password null. The
        // resulting object then has every field null.
        if(type.toString().equals("LOGIN")) {
            this.username = username;
            this.password = psswd;
        }

    }

    public JSONPostParams(String type, Map parms){
        // type is tested with ==, which compares references. A branch matches only when the caller
        // passes the same interned String, such as the literal "LOGIN". A string with the same
        // text built at run time matches no branch and leaves every field null. Each test is a
        // separate if, but the literals all differ, so at most one branch runs. Every read is
        // parms.get(key).toString(), so a missing key or a null value throws NullPointerException
        // and construction fails.
        if(type=="LOGIN") {
            this.seed= parms.get("seed").toString();
        }

        // This branch and the other branches that set only seed differ in nothing but the type
        // string they accept. "mSaveCitizenTip" here is separate from "SAVE_CITIZEN_TIP" below.
        if(type=="mStateConnect")
        {
            this.seed = parms.get("seed").toString();
        }

        if(type=="mDistrictConnect")
        {
            this.seed = parms.get("seed").toString();
        }

        if(type=="mCountryConnect")
        {
            this.seed = parms.get("seed").toString();
        }

        // The only branch that needs two keys: both "seed" and "coco" must be present with
        // non-null values.
        if(type=="mRegisterComplaintConnect")
        {
            this.seed = parms.get("seed").toString();
            this.coco = parms.get("coco").toString();
        }

        if(type=="mSaveCitizenTip")
        {
            this.seed = parms.get("seed").toString();
        }

        if(type=="mDistrictOfficeConnect")
        {
            this.seed = parms.get("seed").toString();
        }

        if(type=="mStateOfficeConnect")
        {
            this.seed = parms.get("seed").toString();
        }

        if(type=="mGetServiceStatus")
        {
            this.seed = parms.get("seed").toString();
        }

        // Each key is spelled exactly like the field it fills. Adding a field therefore means
        // adding a map entry under the same name, or this block throws. Values may be of any type:
        // an Integer 5 in the map becomes "5".
        if(type=="SUBMIT_COMPLAINT")
        {
            PersonCode = parms.get("PersonCode").toString();
            PersonTypeCD = parms.get("PersonTypeCD").toString();
            UidNum = parms.get("UidNum").toString();
            FirstName = parms.get("FirstName").toString();
            MiddleName = parms.get("MiddleName").toString();
            LastName = parms.get("LastName").toString();
            RelativeType = parms.get("RelativeType").toString();
            RelativeName = parms.get("RelativeName").toString();
            Dob = parms.get("Dob").toString();
            Mobile1 = parms.get("Mobile1").toString();
            Mobile2 = parms.get("Mobile2").toString();
            Telephone = parms.get("Telephone").toString();
            Email = parms.get("Email").toString();
            RecordStatus = parms.get("RecordStatus").toString();
            RecordCreatedOn = parms.get("RecordCreatedOn").toString();
            RecordCreatedBy = parms.get("RecordCreatedBy").toString();
            OriginalRecord = parms.get("OriginalRecord").toString();
            ComplRegNum = parms.get("ComplRegNum").toString();
            LangCd = parms.get("LangCd").toString();
            ComplSrno = parms.get("ComplSrno").toString();
            ComplYear = parms.get("ComplYear").toString();
            ComplRegDt = parms.get("ComplRegDt").toString();
            RequisitionType =  parms.get("RequisitionType").toString();
            ComplaintNatureCd = parms.get("ComplaintNatureCd").toString();
            ReceiptModeCd = parms.get("ReceiptModeCd").toString();
            ComplDesc = parms.get("ComplDesc").toString();
            ComplaintRemarks = parms.get("ComplaintRemarks").toString();
            IncidentPlc = parms.get("IncidentPlc").toString();
            IncidentType = parms.get("IncidentType").toString();
            IncidentFromDt = parms.get("IncidentFromDt").toString();
            IncidentToDt = parms.get("IncidentToDt").toString();
            IsPsKnown = parms.get("IsPsKnown").toString();
            IsDistrictKnown = parms.get("IsDistrictKnown").toString();
            IsOfficeKnown = parms.get("IsOfficeKnown").toString();
            SubmitDistrictCd = parms.get("SubmitDistrictCd").toString();
            SubmitPsCd = parms.get("SubmitPsCd").toString();
            SubmitOfficeCd = parms.get("SubmitOfficeCd").toString();
            InformationTypeCD = parms.get("InformationTypeCD").toString();
            StateCD = parms.get("StateCD").toString();
            // The Xml values are copied as strings. No XML is parsed, checked or escaped here.
            strComplainantPresentAddressXml = parms.get("strComplainantPresentAddressXml").toString();
            strComplainantPermanentAddressXml = parms.get("strComplainantPermanentAddressXml").toString();
            strComplaintFilesXml = parms.get("strComplaintFilesXml").toString();
            strPersonNationalityCitizenXml = parms.get("strPersonNationalityCitizenXml").toString();
            NationalityCd = parms.get("NationalityCd").toString();
            YOB = parms.get("YOB").toString();
            Age = parms.get("Age").toString();
            AgeMonths = parms.get("AgeMonths").toString();
            AgeFromYrs = parms.get("AgeFromYrs").toString();
            AgeToYrs = parms.get("AgeToYrs").toString();
            strAccusedPersonInfoXml = parms.get("strAccusedPersonInfoXml").toString();
            strComplaintFilesXmlComplaintDescription = parms.get("strComplaintFilesXmlComplaintDescription").toString();
            COMPUNIQCODE = parms.get("COMPUNIQCODE").toString();
            addressline1 = parms.get("addressline1").toString();
            addressline2 = parms.get("addressline2").toString();
            addressline3 =  parms.get("addressline3").toString();
            village = parms.get("village").toString();
            tehsil = parms.get("tehsil").toString();
            countrycd = parms.get("countrycd").toString();
            add_statecd = parms.get("add_statecd").toString();
            add_districtcd = parms.get("add_districtcd").toString();
            add_pscd = parms.get("add_pscd").toString();
            pincode = parms.get("pincode").toString();

            // These two reads run after the "pincode" read, each into its own field. Both keys must
            // still exist.
            USER_LOGIN_ID = parms.get("USER_LOGIN_ID").toString();
            USER_APPLICANT_NUM = parms.get("USER_APPLICANT_NUM").toString();

        }

        // Needs all six m_/o_ keys. One missing key aborts the whole object.
        if(type=="SEARCH_RECORD")
        {
            m_login_id = parms.get("m_login_id").toString();
            m_lang_cd = parms.get("m_lang_cd").toString();
            o_year = parms.get("o_year").toString();
            m_service_id_no = parms.get("m_service_id_no").toString();
            m_service_type_cd = parms.get("m_service_type_cd").toString();
            m_first_name = parms.get("m_first_name").toString();
        }

        // Needs all fourteen plain keys and all five XMLDOC_ keys to be present with non-null
        // values.
        if(type=="SAVE_CITIZEN_TIP")
        {
            int_LangCd = parms.get("int_LangCd").toString();
            nvc_InformationDesc = parms.get("nvc_InformationDesc").toString();
            int_InformationModeCd = parms.get("int_InformationModeCd").toString();
            nvc_IsPsKnown = parms.get("nvc_IsPsKnown").toString();
            nvc_IsDistrictKnown = parms.get("nvc_IsDistrictKnown").toString();
            nvc_RecordCreatedBy = parms.get("nvc_RecordCreatedBy").toString();
            int_AssignedStateCd = parms.get("int_AssignedStateCd").toString();
            int_AssignedDistrictCd = parms.get("int_AssignedDistrictCd").toString();
            int_AssignedPsCd = parms.get("int_AssignedPsCd").toString();
            int_AssignedOfficeCd = parms.get("int_AssignedOfficeCd").toString();
            nvc_AnyDocUploaded = parms.get("nvc_AnyDocUploaded").toString();
            nvc_RecordStatus = parms.get("nvc_RecordStatus").toString();
            int_OriginalRecords = parms.get("int_OriginalRecords").toString();
            int_NatureOfInformation = parms.get("int_NatureOfInformation").toString();

            XMLDOC_CITIZENTIP_UPLOAD_DOCUMENTS=parms.get("XMLDOC_CITIZENTIP_UPLOAD_DOCUMENTS").toString();
            XMLDOC_CITIZENTIP_INFORMER_DETAILS=parms.get("XMLDOC_CITIZENTIP_INFORMER_DETAILS").toString();
            XMLDOC_CITIZENTIP_INFORMER_ADDRESS=parms.get("XMLDOC_CITIZENTIP_INFORMER_ADDRESS").toString();
            XMLDOC_CITIZENTIP_SUSPECT_DETAILS=parms.get("XMLDOC_CITIZENTIP_SUSPECT_DETAILS").toString();
            XMLDOC_CITIZENTIP_SUSPECT_ADDRESS=parms.get("XMLDOC_CITIZENTIP_SUSPECT_ADDRESS").toString();
        }
    }
}
