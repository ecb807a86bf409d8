/*
 * Holds a police-station lookup result made of column metadata plus a list of feature records.
 * Each record gives a station's name and code, along with the circle, district and range it falls
 * under. fieldAliases and fields describe the attribute columns, while features carries the actual
 * rows. A caller reads getFeatures() and then each entry's getAttributes() to reach the values.
 */
package scrb.raj.in.citizenservices.services_params;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CurrentPoliceStationResponse
{
    /**
     * Name of the column meant as the display field. It is a plain string and is not checked
     * against fields.
     */
    private String displayFieldName;
    /**
     * One alias string per column, but only for NAME, DISTRICT_CODE, DISTRICT_NAME and
     * POLICE_CODE. AttributesBean has eight columns, so the other four have no alias here.
     */
    private FieldAliasesBean fieldAliases;
    private List<FieldsBean> fields;
    /**
     * Each entry wraps one matched record. A null or empty list means no station came back, so
     * check it before reading the first entry.
     */
    private List<FeaturesBean> features;

    public String getDisplayFieldName() {
        return displayFieldName;
    }

    public FieldAliasesBean getFieldAliases() {
        return fieldAliases;
    }

    public List<FieldsBean> getFields() {
        return fields;
    }

    public List<FeaturesBean> getFeatures() {
        return features;
    }

    public void setDisplayFieldName(String displayFieldName) {
        this.displayFieldName = displayFieldName;
    }

    public void setFieldAliases(FieldAliasesBean fieldAliases) {
        this.fieldAliases = fieldAliases;
    }

    public void setFields(List<FieldsBean> fields) {
        this.fields = fields;
    }

    public void setFeatures(List<FeaturesBean> features) {
        this.features = features;
    }

    @Keep
    public static class FieldAliasesBean {
        /**
         * These uppercase names carry no name annotation, so they must match the reply's keys
         * exactly. Renaming one leaves its value null.
         */
        private String NAME;
        private String DISTRICT_CODE;
        private String DISTRICT_NAME;
        private String POLICE_CODE;

        public String getNAME() {
            return NAME;
        }

        public String getDISTRICT_CODE() {
            return DISTRICT_CODE;
        }

        public String getDISTRICT_NAME() {
            return DISTRICT_NAME;
        }

        public String getPOLICE_CODE() {
            return POLICE_CODE;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public void setDISTRICT_CODE(String DISTRICT_CODE) {
            this.DISTRICT_CODE = DISTRICT_CODE;
        }

        public void setDISTRICT_NAME(String DISTRICT_NAME) {
            this.DISTRICT_NAME = DISTRICT_NAME;
        }

        public void setPOLICE_CODE(String POLICE_CODE) {
            this.POLICE_CODE = POLICE_CODE;
        }
    }

    @Keep
    public static class FieldsBean {
        private String name;
        private String type;
        private String alias;
        /**
         * Column length, 0 when not supplied.
         */
        private int length;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getAlias() {
            return alias;
        }

        public int getLength() {
            return length;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setLength(int length) {
            this.length = length;
        }
    }

    /**
     * Wrapper whose single attributes object holds one record's values.
     */
    @Keep
    public static class FeaturesBean {
        private AttributesBean attributes;

        public AttributesBean getAttributes() {
            return attributes;
        }

        public void setAttributes(AttributesBean attributes) {
            this.attributes = attributes;
        }

        @Keep
        public static class AttributesBean {
            /**
             * Circle, district and range each have a code and a name kept side by side as strings,
             * so a code and its name always come from the same record.
             */
            private String POLICE_CIRCLE_CODE;
            private String POLICE_CIRCLE_NAME;
            private String POLICE_DISTRICT_CODE;
            private String POLICE_DISTRICT_NAME;
            private String POLICE_RANGE_CODE;
            private String POLICE_RANGE_NAME;
            /**
             * Station name. POLICE_CODE below is the station's code, and both share their key
             * names with FieldAliasesBean.
             */
            private String NAME;
            private String POLICE_CODE;

            public String getPOLICE_CIRCLE_CODE() {
                return POLICE_CIRCLE_CODE;
            }

            public String getPOLICE_CIRCLE_NAME() {
                return POLICE_CIRCLE_NAME;
            }

            public String getPOLICE_DISTRICT_CODE() {
                return POLICE_DISTRICT_CODE;
            }

            public String getPOLICE_DISTRICT_NAME() {
                return POLICE_DISTRICT_NAME;
            }

            public String getPOLICE_RANGE_CODE() {
                return POLICE_RANGE_CODE;
            }

            public String getPOLICE_RANGE_NAME() {
                return POLICE_RANGE_NAME;
            }

            public String getNAME() {
                return NAME;
            }

            public String getPOLICE_CODE() {
                return POLICE_CODE;
            }

            public void setPOLICE_CIRCLE_CODE(String POLICE_CIRCLE_CODE) {
                this.POLICE_CIRCLE_CODE = POLICE_CIRCLE_CODE;
            }

            public void setPOLICE_CIRCLE_NAME(String POLICE_CIRCLE_NAME) {
                this.POLICE_CIRCLE_NAME = POLICE_CIRCLE_NAME;
            }

            public void setPOLICE_DISTRICT_CODE(String POLICE_DISTRICT_CODE) {
                this.POLICE_DISTRICT_CODE = POLICE_DISTRICT_CODE;
            }

            public void setPOLICE_DISTRICT_NAME(String POLICE_DISTRICT_NAME) {
                this.POLICE_DISTRICT_NAME = POLICE_DISTRICT_NAME;
            }

            public void setPOLICE_RANGE_CODE(String POLICE_RANGE_CODE) {
                this.POLICE_RANGE_CODE = POLICE_RANGE_CODE;
            }

            public void setPOLICE_RANGE_NAME(String POLICE_RANGE_NAME) {
                this.POLICE_RANGE_NAME = POLICE_RANGE_NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public void setPOLICE_CODE(String POLICE_CODE) {
                this.POLICE_CODE = POLICE_CODE;
            }
        }
    }
}
