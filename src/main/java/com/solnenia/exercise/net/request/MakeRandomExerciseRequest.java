/*
 * Adds no fields of its own; type is always sent as -1.
 */
package com.solnenia.exercise.net.request;

import com.solnenia.exercise.net.base.MapParamsRequest;

public class MakeRandomExerciseRequest extends MapParamsRequest {


    @Override
    protected void putParams() {
        params.put("type", -1);
    }
}
