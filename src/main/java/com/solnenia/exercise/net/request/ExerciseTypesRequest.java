/*
 * Sends type_id, which starts at 0, so an unset request still carries a value.
 */
package com.solnenia.exercise.net.request;

import com.solnenia.exercise.net.base.MapParamsRequest;

public class ExerciseTypesRequest extends MapParamsRequest {

    public int type_id = 0;

    @Override
    protected void putParams() {
        params.put("type_id", type_id);
    }
}
