package com.dalsalio.TrustDefender.TMXDeviceSecurityHealthModule;

import com.dalsalio.TrustDefender.securityhealth.StringDecoder2;

/************************************************************************************
 * Build configuration constants of the Device Security Health module
 */
public final class BuildConfig
{
    /* Build config static constant */
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = StringDecoder2.decodeName("", ']', 'T', '\u0001');
    public static final String THIRDPARTY_CUSTOMER = "";
    public static final int BUILD_ID = 8;
    public static final String BUILD_TYPE = StringDecoder2.decodeName("", '\u00a5', '\u00a9', '\0');
    public static final String FULL_VERSION_NAME = StringDecoder2.decodeName("", '\u00ba', '!', '\0');
    public static final String JNI_FILENAME = StringDecoder2.decodeValue("", '\u00f6', '\u0003');
}
