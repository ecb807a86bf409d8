package standin.server;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the complaint services: the natures of complaint (stubs/data/natures_of_complaint.csv),
 * mRegisterComplaintConnect, which keeps the complaint and answers its new registration number,
 * mGetServiceStatus, which answers the status of a kept complaint by its number and year, and
 * mGetFIRStatus, which answers the status of an FIR of stubs/data/firs.csv.
 */
class ComplaintService extends ConnectService {

    static final String REGISTERED = "REGISTERED";
    private static final String COMPLAINT_SERVICE = "14";

    private final List<Map<String, String>> natures = Data.csv("natures_of_complaint.csv");
    private final List<Map<String, String>> firs = Data.csv("firs.csv");
    /**
     * The registered complaints, each the request's parameters plus complRegNum and complainStatus.
     */
    final List<Map<String, String>> complaints = new ArrayList<>();

    ComplaintService(Context context) throws IOException {
        super(context, "mNatureOfComplaintConnect", "mRegisterComplaintConnect", "mGetServiceStatus",
                "mGetFIRStatus");
    }

    @Override
    synchronized Map<String, Object> answer(String service, Map<String, String> params) throws Refusal {
        Map<String, Object> answer = new LinkedHashMap<>();
        switch (service) {
            case "mNatureOfComplaintConnect":
                answer.put("nationalOfComplaint", Data.select(natures, null, null, "NOC_ID", "NOC_NAME"));
                return answer;
            case "mRegisterComplaintConnect":
                if (Data.select(natures, "NOC_ID", required(params, "complaintNatureCd")).isEmpty()) {
                    throw new Refusal("400", "unknown nature of complaint " + params.get("complaintNatureCd"));
                }
                required(params, "complDesc");
                required(params, "firstName");
                required(params, "userLoginID");
                Map<String, String> complaint = new LinkedHashMap<>(params);
                complaint.put("complRegNum", String.valueOf(100001 + complaints.size()));
                complaint.put("complainStatus", REGISTERED);
                complaints.add(complaint);
                answer.put("MESSAGE", "Your complaint is registered.");
                answer.put("REG_NUM", complaint.get("complRegNum"));
                return answer;
            case "mGetServiceStatus":
                if (COMPLAINT_SERVICE.equals(params.get("m_service_type_cd"))) {
                    for (Map<String, String> kept : complaints) {
                        if (kept.get("complRegNum").equals(params.get("m_service_id_no"))
                                && kept.get("complYear").equals(params.get("o_year"))) {
                            answer.put("RECORD_STATUS", kept.get("complainStatus"));
                            return answer;
                        }
                    }
                }
                throw new Refusal("404", "No record found for number " + params.get("m_service_id_no")
                        + " of " + params.get("o_year"));
            default:
                for (Map<String, String> fir : firs) {
                    if (fir.get("PS_CD").equals(params.get("ps_cd")) && fir.get("FIR_YEAR").equals(params.get("fir_year"))
                            && fir.get("FIR_NO").equals(params.get("fir_no"))) {
                        answer.put("FIR_STATUS", fir.get("FIR_STATUS"));
                        return answer;
                    }
                }
                throw new Refusal("404", "No FIR " + params.get("fir_no") + " of " + params.get("fir_year")
                        + " at this police station");
        }
    }
}
