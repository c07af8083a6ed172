/*
 * Gson target whose result key is itself the array of entries. Each entry is a name and an amount,
 * both kept as strings.
 */
package com.belsatec.tiyus.NetWork.respond;

import java.util.List;

public class XiangMuData {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String amount;

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }
    }
}
