/*
 * Holds the code and msg of a submit reply. BasicActivity.submit treats code "0" as success.
 */
package com.belsatec.tiyus.NetWork.respond;

public class BaseData {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
