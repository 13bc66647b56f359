/*
 * Returns a fresh Glide RequestOptions with no settings applied.
 */
package com.solnenia.commonutil.glideOption;

import com.bumptech.glide.request.RequestOptions;

public class RequestOptionsBuild {

    public static RequestOptions build() {
        return new RequestOptions();
    }
}
