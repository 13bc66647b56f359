/*
 * Adds no fields, so only the stored user's base parameters are sent.
 */
package com.solnenia.exercise.net.request;

import com.solnenia.exercise.net.base.MapParamsRequest;

public class DoRateRequest extends MapParamsRequest {


    @Override
    protected void putParams() {
    }
}
