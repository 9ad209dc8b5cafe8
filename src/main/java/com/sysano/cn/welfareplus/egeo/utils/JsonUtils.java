/*
 * Deserializes a JSON string with Jackson into the given class and hands it back as a
 * JsonBaseBean. JSON fields the class lacks are ignored rather than treated as errors. Any
 * exception during parsing is printed and the method returns null.
 */
package com.sysano.cn.welfareplus.egeo.utils;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class JsonUtils {
    public static JsonBaseBean getJsonBean(Context mContext, String jsonStr, Class cls){

        Object newsBean = null;
        try {
            ObjectMapper mapper = new ObjectMapper();
            // Turning off FAIL_ON_UNKNOWN_PROPERTIES lets extra server fields pass without
            // breaking the parse.
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,false);
            newsBean = mapper.readValue(jsonStr, cls);
            System.out.println("Json Root Bean : "+newsBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // newsBean stays null when readValue throws, so callers must handle a null result.
        return (JsonBaseBean) newsBean;
    }

}
