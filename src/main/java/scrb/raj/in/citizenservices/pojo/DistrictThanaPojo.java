package scrb.raj.in.citizenservices.pojo;

import androidx.annotation.Keep;

/**
 * A district or a police station (thana) of the pass forms: its code and name. The thana list
 * service answers these under the same names.
 */
@Keep
public class DistrictThanaPojo {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
