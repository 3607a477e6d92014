/*
 * Answer listing services, each with a name, a description, a role code and two codes, firSvCode
 * and scdSvCode, plus an updateTime string.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

public class HotServiceData extends BaseData {
    private List<DataEntity> data;
    private String updateTime;

    public List<DataEntity> getData() {
        return data;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Serializable with a fixed version id, so an entry can be handed on whole through an Intent
     * or Bundle.
     */
    public static class DataEntity implements Serializable {
        private static final long serialVersionUID = 1L;
        private String serviceName;
        private String descrip;
        private String roleCode;
        private String firSvCode;
        private String scdSvCode;

        public String getServiceName() {
            return serviceName;
        }

        public String getDescrip() {
            return descrip;
        }

        public String getRoleCode() {
            return roleCode;
        }

        public String getFirSvCode() {
            return firSvCode;
        }

        public String getScdSvCode() {
            return scdSvCode;
        }
    }
}
