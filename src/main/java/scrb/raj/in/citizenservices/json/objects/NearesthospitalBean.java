/*
 * Holds one place record parsed from JSON: an attributes part with an address and a name, and a
 * geometry part with x and y values. Gson fills the two nested classes from the "attributes" and
 * "geometry" keys, and @Keep keeps them from being removed by shrinking. Each class overrides
 * toString, and the outer toString embeds the two inner ones, so one call prints the whole record.
 */
package scrb.raj.in.citizenservices.json.objects;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class NearesthospitalBean {

    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("geometry")
    @Expose
    private Geometry geometry;

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    @Override
    public String toString() {
        // String concatenation calls the nested toString methods, and a null part prints as "null"
        // instead of throwing.
        return "ClassPojo [attributes = " + attributes + ", geometry = " + geometry + "]";
    }

    @Keep
    public class Attributes {
        /**
         * The field names here match the upper-case keys, and the getter and setter names follow
         * them.
         */
        @SerializedName("ADDRESS")
        @Expose
        private String ADDRESS;
        @SerializedName("POI_NAME")
        @Expose
        private String POI_NAME;

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public String getPOI_NAME() {
            return POI_NAME;
        }

        public void setPOI_NAME(String POI_NAME) {
            this.POI_NAME = POI_NAME;
        }

        @Override
        public String toString() {
            return "ClassPojo [ADDRESS = " + ADDRESS + ", POI_NAME = " + POI_NAME + "]";
        }
    }

    @Keep
    public class Geometry {
        @SerializedName("x")
        @Expose
        private String x;
        @SerializedName("y")
        @Expose
        private String y;

        public String getX() {
            return x;
        }

        public void setX(String x) {
            this.x = x;
        }

        public String getY() {
            return y;
        }

        public void setY(String y) {
            this.y = y;
        }

        @Override
        public String toString() {
            // Gives, for example, "ClassPojo [x = 1.5, y = 2.5]" when x is "1.5" and y is "2.5".
            return "ClassPojo [x = " + x + ", y = " + y + "]";
        }
    }

}
