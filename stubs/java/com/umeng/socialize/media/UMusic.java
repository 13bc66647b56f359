package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng social SDK, which cannot be had here: a sign-in and share service is not rebuilt.
 */
public class UMusic extends UMediaObject {
}
