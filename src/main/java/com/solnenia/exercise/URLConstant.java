package com.solnenia.exercise;

/**
 * Server addresses. Both point at the server stand-in on this machine (stubs/server).
 */
public class URLConstant {
    public static final String HOST = "http://localhost:18090/";
    /**
     * Base of the ApiServer paths.
     */
    public static String BASE_URL = HOST;
    /**
     * Base of the H5 pages; pages are appended to it, so it ends with "/".
     */
    public static String H5_BASE_URL = HOST + "h5/";
}
