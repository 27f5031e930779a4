/*
 * AdsTest.storedAppIdDoesNotTurnAdsOff asserts the length of this array, so giving it content
 * changes that test's premise.
 */
package com.dalreren.swiftly.helpers;

/**
 * The key under which MainActivity.verifyStoredAppId checks the stored app id. The release key is
 * not part of these sources, so this holds none: the check never passes and ads stay on.
 */
public final class AppKeys {

    public static final byte[] AES_KEY = {};
}
