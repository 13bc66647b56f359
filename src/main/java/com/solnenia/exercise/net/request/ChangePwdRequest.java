/*
 * Sends old, pwd and pwd_pre as given, alongside the stored user's base parameters; any null field
 * stays null in the map.
 */
package com.solnenia.exercise.net.request;

import com.solnenia.exercise.net.base.MapParamsRequest;

public class ChangePwdRequest extends MapParamsRequest {

    public String old;
    public String pwd;
    public String pwd_pre;


    @Override
    protected void putParams() {
        params.put("old", old);
        params.put("pwd", pwd);
        params.put("pwd_pre", pwd_pre);
    }
}
