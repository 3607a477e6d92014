/*
 * A two-level list of roles, each with a name, an id and its own list of professions, each
 * profession having a name and an id.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class RoleData extends BaseBean {
    private List<RoleListEntity> roleList;

    public List<RoleListEntity> getRoleList() {
        return roleList;
    }

    public static class RoleListEntity {
        private String roleName;
        private String roleId;
        /**
         * proList can be null or empty for any role, so callers walking roles and then professions
         * must check each level.
         */
        private List<ProListEntity> proList;

        public String getRoleName() {
            return roleName;
        }

        public String getRoleId() {
            return roleId;
        }

        public List<ProListEntity> getProList() {
            return proList;
        }
    }

    public static class ProListEntity {
        private String professionName;
        private String professionId;

        public String getProfessionName() {
            return professionName;
        }

        public String getProfessionId() {
            return professionId;
        }
    }
}
