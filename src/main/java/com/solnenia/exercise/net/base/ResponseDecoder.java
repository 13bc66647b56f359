/*
 * Turns a response whose data field is encrypted into plain JSON: the body is parsed, and when it
 * is marked secure its data string is decrypted, put back as an object, array or string, and the
 * JSON is serialized again.
 */
package com.solnenia.exercise.net.base;

import android.text.TextUtils;

import com.solnenia.commonutil.AESUtils;
import com.solnenia.commonutil.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseDecoder {


    /**
     * Returns the input unchanged when it is not JSON, is not marked secure, has missing or empty
     * data, decrypts to an empty string, or hits any JSON error along the way.
     */
    public static String decode(String result) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // not a JSON response, nothing to decrypt
        if (jsonObject == null) {
            return result;
        }

        try {


            // The flag counts whether it is sent as the boolean true or as the string "true".
            boolean flag = jsonObject.optBoolean("secure", false);
            String flagstr = jsonObject.optString("secure", "");

            if ((flag || flagstr.equals("true")) && jsonObject.getString("data") != null && !TextUtils.isEmpty(jsonObject.getString("data"))) {
                String data = jsonObject.getString("data");
                if (!StringUtil.isEmpty(data)) {
                    String strJson = AESUtils.decode(data);
                    if (!TextUtils.isEmpty(strJson)) {
                        // The first character picks the type: a decrypted "[1,2]" turns
                        // {"secure":true,"data":"..."} into {"secure":true,"data":[1,2]}, while
                        // text that starts with neither bracket stays a string.
                        if (TextUtils.equals("{", strJson.substring(0, 1))) {
                            jsonObject.put("data", new JSONObject(strJson));
                        } else {
                            if (TextUtils.equals("[", strJson.substring(0, 1))) {
                                jsonObject.put("data", new JSONArray(strJson));
                            } else {
                                jsonObject.put("data", strJson);
                            }
                        }
                        // Assigned only after the put succeeds, so a failed parse of the decrypted
                        // text leaves result as the original body.
                        result = jsonObject.toString();
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            return result;
        }

        return result;
    }
}
