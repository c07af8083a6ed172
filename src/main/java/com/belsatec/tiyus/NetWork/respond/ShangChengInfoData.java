/*
 * Gson target for one product's detail, shaped as result.data holding a single object rather than
 * the array ShangChengData expects.
 */
package com.belsatec.tiyus.NetWork.respond;

public class ShangChengInfoData {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        /**
         * Field names mirror the JSON keys. A key absent from the reply leaves its field null.
         */
        public static class DataBean {
            private String product_image;
            private String product_name;
            private String product_code;

            public String getProduct_image() {
                return product_image;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getProduct_code() {
                return product_code;
            }
        }
    }
}
