/*
 * Gson target for a reply shaped as data.val[], where each entry describes one match between two
 * sides. HomeAdapter reads each entry's images, names, score and time.
 */
package com.belsatec.tiyus.NetWork.respond;

import java.util.List;

public class HomeData {
    /**
     * Stays null when the JSON has no data key, so check it before calling getVal.
     */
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
         * Field names must match the JSON keys exactly, since Gson maps by field name here. A
         * renamed field silently stays null.
         */
        public static class ValDTO {
            private String left_img;
            private String right_img;
            private String middle_score;
            private String left_name;
            private String right_name;
            private String match_time;
            private String match_address;
            private String match_prize;

            public String getLeft_img() {
                return left_img;
            }

            public String getRight_img() {
                return right_img;
            }

            public String getMiddle_score() {
                return middle_score;
            }

            public String getLeft_name() {
                return left_name;
            }

            public String getRight_name() {
                return right_name;
            }

            public String getMatch_time() {
                return match_time;
            }

            public String getMatch_address() {
                return match_address;
            }

            public String getMatch_prize() {
                return match_prize;
            }
        }
    }
}
