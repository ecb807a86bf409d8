package standin.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for /citizen/getComplaintList.htm: a form with login_cd; the answer lists the
 * complaints that ComplaintService registered with that recordCreatedBy (both the app's login id).
 */
class ComplaintListService implements Service {

    private final ComplaintService complaints;

    ComplaintListService(ComplaintService complaints) {
        this.complaints = complaints;
    }

    @Override
    public Collection<String> paths() {
        return Collections.singletonList("/citizen/getComplaintList.htm");
    }

    @Override
    public Reply answer(Request request) throws Exception {
        request.params = Forms.parse(request.body);
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (complaints) {
            for (Map<String, String> kept : complaints.complaints) {
                if (kept.get("recordCreatedBy").equals(request.params.get("login_cd"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("complRegNum", kept.get("complRegNum"));
                    row.put("compRegDate", kept.get("complRegDt"));
                    row.put("compYear", kept.get("complYear"));
                    row.put("complainStatus", kept.get("complainStatus"));
                    row.put("compDesc", kept.get("complDesc"));
                    row.put("compRemark", kept.get("complaintRemarks"));
                    row.put("compNatureCd", Integer.valueOf(kept.get("complaintNatureCd")));
                    row.put("districtCD", kept.get("submitDistrictCd"));
                    row.put("psCD", kept.get("submitPsCd"));
                    row.put("langCd", request.params.get("langcd"));
                    rows.add(row);
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "true");
        answer.put("responseObject", rows);
        return Reply.json(answer);
    }
}
