/*
 * Parses a JSON reply with Gson into the runtime class of the object it is called on, logging the
 * raw text.
 */
package com.tallario.bongda0h.model;

import com.google.gson.Gson;
import com.tallario.bongda0h.util.Logger;

public class BaseResponse {
    public boolean success = false;
    public String message = "";

    public BaseResponse parseResponse(String json) {
        BaseResponse res = new Gson().fromJson(json, this.getClass());
        Logger.debug("===>Respones Message: " + json);
        return res;
    }
}
