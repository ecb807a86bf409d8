package standin.server;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.server.CurfewService.Refusal;

/**
 * Stands in for the company services of utils.ApiClient: a company looked up by its CIN
 * (/curfew/companyDetails), registered once (/curfew/registerCompany, giving its srNo), and its
 * employees added one at a time (/curfew/addCompanyPerson, a multipart form like the pass submit)
 * as holders of the curfew family's passes, so that the company pass shows in the pass list and
 * details. Requests and answers are read and written as CurfewService does.
 */
class CompanyService implements Service {

    private final CurfewService passes;

    CompanyService(CurfewService passes) {
        this.passes = passes;
    }

    @Override
    public Collection<String> paths() {
        return Arrays.asList("/curfew/companyDetails", "/curfew/registerCompany", "/curfew/addCompanyPerson");
    }

    @Override
    public Reply answer(Request request) throws Exception {
        synchronized (passes) {
            try {
                return serve(request);
            } catch (Refusal refusal) {
                return CurfewService.var(CurfewService.answer("status", false, "message", refusal.getMessage(),
                        "responseObject", refusal.getMessage()));
            }
        }
    }

    private Reply serve(Request request) throws Refusal {
        if (request.path.endsWith("/addCompanyPerson")) {
            Map<String, byte[]> parts = new LinkedHashMap<>();
            Map<String, String> names = new HashMap<>();
            Map<String, String> in = CurfewService.upload(request, parts, names);
            if (passes.company(in.get("companyCinNo")) == null) {
                throw new Refusal("No company is registered with CIN " + in.get("companyCinNo"));
            }
            return CurfewService.var(CurfewService.answer("status", true, "responseObject", passes.keep(in, parts, names)));
        }
        Map<String, String> in = CurfewService.read(new Gson().fromJson(request.body, CurfewService.MAP));
        request.params = in;
        if (request.path.endsWith("/companyDetails")) {
            CurfewService.signed(in, in.get("companyRegNo") + in.get("apiToken"));
            Map<String, String> found = passes.company(in.get("companyRegNo"));
            return CurfewService.var(CurfewService.answer("status", true,
                    "companyList", found == null ? Arrays.asList() : Arrays.asList(found)));
        }
        CurfewService.signed(in, in.get("companyCinNo") + in.get("apiToken"));
        if (passes.company(in.get("companyCinNo")) != null) {
            throw new Refusal("Company with this CIN is already registered");
        }
        Map<String, String> row = new LinkedHashMap<>();
        for (String column : passes.companies.isEmpty() ? in.keySet() : passes.companies.get(0).keySet()) {
            row.put(column, in.getOrDefault(column, ""));
        }
        row.put("srNo", String.valueOf(1001 + passes.companies.size()));
        passes.companies.add(row);
        return CurfewService.var(CurfewService.answer("status", true, "responseObject", row.get("srNo")));
    }
}
