/*
 * Gson target for a list shaped as data.val[]. Each entry has a business id, a name and an
 * address, and TuiJianAdapter shows the name and address.
 */
package com.belsatec.tiyus.NetWork.respond;

import java.util.List;

public class TuiJianData {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<ValDTO> val;

        public List<ValDTO> getVal() {
            return val;
        }

        /**
         * Gson fills these fields from matching JSON keys, including the camel-case businessId.
         */
        public static class ValDTO {
            private String businessId;
            private String name;
            private String address;

            public String getBusinessId() {
                return businessId;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
