/*
 * Gson target for a reply shaped as data.val[]. Each entry holds a club's name, address, start and
 * end times, content, head count, phone and coordinates. SaiShiAdapter shows the name, the address
 * and the times in a row.
 */
package com.belsatec.tiyus.NetWork.respond;

import java.util.List;

public class HuoDongData {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Null when the JSON lacks val. An empty JSON array gives an empty list.
         */
        private List<ValDTO> val;

        public List<ValDTO> getVal() {
            return val;
        }

        /**
         * Every field is a String, the coordinates and count included, so any caller that needs
         * numbers must parse them.
         */
        public static class ValDTO {
            private String club_name;
            private String address;
            private String start_time;
            private String end_time;
            private String content;
            private String count_person;
            private String phone;
            private String latitude;
            private String longitude;

            public String getClub_name() {
                return club_name;
            }

            public String getAddress() {
                return address;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getContent() {
                return content;
            }

            public String getCount_person() {
                return count_person;
            }

            public String getPhone() {
                return phone;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }
    }
}
