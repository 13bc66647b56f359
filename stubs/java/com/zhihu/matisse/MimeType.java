package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for the Matisse image picker, which cannot be had here: the image types a picker may offer, by file extension.
 */
public enum MimeType {
    JPEG("jpg", "jpeg"), PNG("png"), GIF("gif");

    final String[] extensions;

    MimeType(String... extensions) {
        this.extensions = extensions;
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }
}
