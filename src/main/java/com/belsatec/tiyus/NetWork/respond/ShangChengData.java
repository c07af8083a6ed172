/*
 * Gson target for a product list shaped as result.data[]. ShangchengAdapter reads each product's
 * name, image URL and price.
 */
package com.belsatec.tiyus.NetWork.respond;

import java.util.List;

public class ShangChengData {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Field names mirror the JSON keys. The id is kept as a String and is not shown in the
         * row.
         */
        public static class DataBean {
            private String id;
            private String product_name;
            private String product_image;
            private String product_price;

            public String getId() {
                return id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getProduct_image() {
                return product_image;
            }

            public String getProduct_price() {
                return product_price;
            }
        }
    }
}
