/*
 * Sends only title, first encrypted through AES256Util with the MD5 digest of a fixed string as
 * the key.
 */
package com.solnenia.exercise.net.request;

import com.fly.aes.AES256Util;
import com.solnenia.commonutil.AESUtils;
import com.solnenia.exercise.net.base.MapParamsRequest;

public class CreateCodeRequest extends MapParamsRequest {

    public String title;


    @Override
    protected void putParams() {
        params.put("title", AES256Util.encrypt(title, AESUtils.md5("PLACEHOLDER_AES_KEY")));
    }
}
