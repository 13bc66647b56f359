/*
 * Builds the parameter map for a request: params() empties the shared TreeMap, adds the stored
 * user's ids, then lets the subclass add its own fields, so keys always come out in sorted order.
 */
package com.solnenia.exercise.net.base;

import com.solnenia.exercise.manager.UserInfoManager;

import java.util.Map;
import java.util.TreeMap;

public abstract class MapParamsRequest extends BaseRequest {

    protected TreeMap<String, Object> params = new TreeMap<>();

    /**
     * Returns the same map instance on every call, so a second call rebuilds a map that an earlier
     * caller may still hold. Subclass keys go in last and replace any base key with the same name.
     */
    public Map<String, Object> params() {
        params.clear();
        putBaseParams();
        putParams();
        return params;
    }


    protected void putBaseParams() {
        // With no stored user, no base keys are added; with an id of 7, the map gets uid, user_id
        // and userid, each set to 7.
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            if (UserInfoManager.getInstance().getUserInfo().id != null) {
                params.put("uid", UserInfoManager.getInstance().getUserInfo().id);
                params.put("userid", UserInfoManager.getInstance().getUserInfo().id);
                params.put("user_id", UserInfoManager.getInstance().getUserInfo().id);
            }
            if (UserInfoManager.getInstance().getUserInfo().exam_type_1st != null) {
                params.put("exam_type_1st_id", UserInfoManager.getInstance().getUserInfo().exam_type_1st.id);
            }

            if (UserInfoManager.getInstance().getUserInfo().exam_type_2nd != null) {
                params.put("exam_type_2nd_id", UserInfoManager.getInstance().getUserInfo().exam_type_2nd.id);
            }
        }
    }


    protected abstract void putParams();
}
