/*
 * Builds the US Utah (UCPA) GPP section from the GPP server JSON stored in shared preferences, and
 * saves it. saveUtahString first asks Modifier whether "UCPA" is skipped. If not, it calls
 * buildUtahString, logs the result, and writes a non-empty result under "IABGPP_11_String".
 * buildUtahString uses Modifier to turn category ids into notice and opt-out values, and converts
 * each field to bits through AppConfigProvider.toBits. GppSegmentBuilder then orders the fields by
 * UTAH_FIELDS, and GppEncoder encodes the section.
 */
package com.lansano.otpublishers.headless.gpp.templates;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.lansano.otpublishers.headless.Internal.Helper.MultiProfileHelper;
import com.lansano.otpublishers.headless.Internal.Helper.KeyedPair;
import com.lansano.otpublishers.headless.Internal.JsonHelper;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Internal.Preferences.Dimens;
import com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore;
import com.lansano.otpublishers.headless.Internal.StringHelper;
import com.lansano.otpublishers.headless.gpp.AppConfigProvider;
import com.lansano.otpublishers.headless.gpp.GppDataHelper;
import com.lansano.otpublishers.headless.gpp.GppEncoder;
import com.lansano.otpublishers.headless.gpp.GppSegmentBuilder;
import com.lansano.otpublishers.headless.gpp.Modifier;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class UtahGppStringHandler {
    /**
     * Set once in the constructor; both the preference reads and every Modifier instance are built
     * from it.
     */
    public final Context context;

    public UtahGppStringHandler(@NonNull Context context) {
        this.context = context;
    }

    /** Builds the UCPA (Utah) GPP string and stores it as IABGPP_11_String unless the section is skipped. */
    public final void saveUtahString() {
        // Any exception from building, including a JSONException thrown by buildUtahString, is
        // caught and logged below, so the putString is skipped and whatever was stored before
        // stays in place.
        try {
            if (new com.lansano.otpublishers.headless.gpp.Modifier(this.context).isSkipped("UCPA")) {
                return;
            }
            String utahString = buildUtahString();
            OTLogger.log("OneTrust", 4, "Gpp - UCPA (Utah) String : " + utahString);
            // An empty string means categoryIds was missing or empty; in that case nothing is
            // written and the previous stored value remains.
            if (!StringHelper.isNullOrEmpty(utahString)) {
                new PreferenceStore(this.context)
                        .putString("IABGPP_11_String", utahString);
            }
        } catch (Exception e) {
            OTLogger.log("OneTrust", 6, "computeUtahString failed:" + e);
        }
    }

    /** Field order of the US Utah (UCPA) GPP section. */
    private static final String[] UTAH_FIELDS = {
            "Version", "sharingNotice", "saleOptOutNotice", "targetingAdNotice",
            "sensitiveDataProcessingNotice", "saleOptOut", "targetOptOut", "sensitiveDataOptOut",
            "knownChildApplicable", "mspaCovered", "mspaOptOutMode", "mspaServiceProvMode"
    };

    /**
     * Builds the US Utah (UCPA) GPP section string from the stored GPP server data.
     * Returns an empty string when no category ids are available.
     */
    public final String buildUtahString() throws JSONException {
        Context context = this.context;
        int isDataAvail = 0;
        // The file name is the package prefix joined to "OTT_DEFAULT_USER"; mode 0 is
        // Context.MODE_PRIVATE.
        SharedPreferences mPrefs = context.getSharedPreferences("com.lansano.otpublishers.headless.preference" +
                "OTT_DEFAULT_USER", 0);
        Dimens dimens = null;
        // With multiple profiles enabled, isDataAvail becomes 1 and the server data is read
        // through a Dimens bound to the active profile id, which falls back to "" when unset.
        if (MultiProfileHelper.isEnabled(context)) {
            isDataAvail = 1;
            String id = mPrefs.getString("OT_ACTIVE_PROFILE_ID", "");
            dimens = new Dimens(context, mPrefs, id);
        }
        new GppDataHelper(context);
        // Reads from dimens in multi-profile mode and from the default preferences otherwise; a
        // missing key yields "".
        String gppDataString = (isDataAvail != 0 ? dimens : mPrefs).getString("OT_GPP_SERVER_DATA", "");
        JSONObject gppData = new JSONObject();
        if (!StringHelper.isNullOrEmpty(gppDataString)) {
            // Malformed JSON is only logged, so gppData stays an empty object and the categoryIds
            // check below returns "".
            try {
                gppData = new JSONObject(gppDataString);
            } catch (JSONException e) {
                KeyedPair.logException("GPPStringHandlergetGppData failed :", e, "OneTrust", 6);
            }
        }
        if (!gppData.has("categoryIds"))
            return "";
        // This throws JSONException if categoryIds is present but not an object; the exception
        // reaches the catch in saveUtahString.
        JSONObject consentCategoryIds = gppData.getJSONObject("categoryIds");

        JSONObject generalData = new JSONObject();
        // Use general data only when present and not empty
        if (gppData.has("general") && !JsonHelper.isNullOrEmpty(gppData.getJSONObject("general"))) {
            generalData = gppData.getJSONObject("general");
        }

        if (JsonHelper.isNullOrEmpty(consentCategoryIds)) {
            return "";
        }

        Modifier modifier = new Modifier(this.context);

        // Collect values

        String salePIKey = consentCategoryIds.optString("salePI");
        String tageAdKey = consentCategoryIds.optString("targetedAd");
        // This uses the same two categories as the flags below, so it is true exactly when either
        // of them is true.
        boolean isNoticeApplicable = modifier.isCategoryConfigured(salePIKey)
                || modifier.isCategoryConfigured(tageAdKey);



        boolean isOptOutSaleApplicable = modifier.isCategoryConfigured(consentCategoryIds.optString("salePI"));
        boolean isTargetedAdsNoticeApplicable = modifier.isCategoryConfigured(consentCategoryIds.optString("targetedAd"));


        int saleOptOut = modifier.getOptOutValue(salePIKey);
        int targetOptOut = modifier.getOptOutValue(tageAdKey);
        int knownChildApplicable = modifier.getOptOutValue(consentCategoryIds.optString("knownChildSell"));
        int sensitiveDataRace = 0;
        int sensitiveDataReligion =  0;
        int sensitiveDataSexualOrientation =  0;
        int sensitiveDataCitizenship =  0;
        int sensitiveDataHealthInfo =  0;
        int personalDataGenetic =  0;
        int personalDataBiometric =  0;
        int personalDataGeolocation =  0;
        // The eight sensitive-data opt-out values are looked up only when this flag is set;
        // otherwise each stays 0.
        if (generalData.optBoolean("sensitiveDataProcessApplicable")) {
            // sensitive data processing
            sensitiveDataRace = modifier.getOptOutValue(consentCategoryIds.optString("race"));
            sensitiveDataReligion =  modifier.getOptOutValue(consentCategoryIds.optString("religion"));
            sensitiveDataSexualOrientation =  modifier.getOptOutValue(consentCategoryIds.optString("sexualOrientation"));
            sensitiveDataCitizenship =  modifier.getOptOutValue(consentCategoryIds.optString("immigration"));
            sensitiveDataHealthInfo =  modifier.getOptOutValue(consentCategoryIds.optString("health"));
            personalDataGenetic =  modifier.getOptOutValue(consentCategoryIds.optString("genetic"));
            personalDataBiometric =  modifier.getOptOutValue(consentCategoryIds.optString("biometric"));
            personalDataGeolocation =  modifier.getOptOutValue(consentCategoryIds.optString("geolocation"));
        }

        Map<String, Integer> sensitiveDataInfo = new HashMap<>();
        sensitiveDataInfo.put("sdp1", sensitiveDataRace);
        sensitiveDataInfo.put("sdp2", sensitiveDataReligion);
        sensitiveDataInfo.put("sdp3",sensitiveDataSexualOrientation);
        sensitiveDataInfo.put("sdp4",sensitiveDataCitizenship);
        sensitiveDataInfo.put("sdp5",sensitiveDataHealthInfo);
        sensitiveDataInfo.put("sdp6",personalDataGenetic);
        sensitiveDataInfo.put("sdp7",personalDataBiometric);
        sensitiveDataInfo.put("sdp8",personalDataGeolocation);
        // The key order in this array fixes the order of the values that joinBits combines; the
        // HashMap itself has no defined iteration order.
        String[] allSensitiveData = new String[] {"sdp1", "sdp2", "sdp3", "sdp4", "sdp5", "sdp6", "sdp7", "sdp8"};
        StringBuilder sensitiveDataOptOut = Modifier.joinBits(sensitiveDataInfo, allSensitiveData);

        // The notice is 1 if any character of the joined sensitive-data bits is '1'. An all-zero
        // string, such as when sensitive processing is off, gives 0.
        boolean isSensitiveNoticeApplicable = sensitiveDataOptOut.toString().contains("1");
        // MSPA covered
        boolean isMSPAEnabled = generalData.optBoolean("isMSPAEnabled");
        int mspaCovered = Modifier.toFlag(isMSPAEnabled);
        int mspaOptOutMode = 0;
        int mspaServiceProviderMode = 0;
        // The mode flags are set only when MSPA is enabled and a mode is present. Exactly
        // "Opt-Out" (case-sensitive) sets mspaOptOutMode to 1; any other non-empty value sets
        // mspaServiceProviderMode to 1 instead. Otherwise both stay 0.
        if (isMSPAEnabled && !StringHelper.isNullOrEmpty(generalData.optString("mspaOptionMode"))) {
            String mspaOptionMode = generalData.optString("mspaOptionMode");
            boolean isOptOutSelected = "Opt-Out".equals(mspaOptionMode);
            boolean isSPSelected = !isOptOutSelected;
            mspaOptOutMode = Modifier.toFlag(isOptOutSelected);
            mspaServiceProviderMode = Modifier.toFlag(isSPSelected);
        }
        // Utah section fields
        Map<String, String> gppSegmentMap = new HashMap<>();
        // Version is 1 written in 6 bits. Every other field except sensitiveDataOptOut uses 2
        // bits, while sensitiveDataOptOut is already a bit string from joinBits. Each key put here
        // must match an entry of UTAH_FIELDS.
        gppSegmentMap.put("Version", AppConfigProvider.toBits(1, 6));
        // Both branches give the same result. For example, if salePI is configured and targetedAd
        // is not, isNoticeApplicable is true and the inner test gives 1. If neither is configured,
        // the else branch gives isOptOutSaleApplicable, which is 0.
        gppSegmentMap.put("sharingNotice", AppConfigProvider.toBits(isNoticeApplicable ?
                (isOptOutSaleApplicable || isTargetedAdsNoticeApplicable ? 1 : 0)
                : isOptOutSaleApplicable ? 1 : 0, 2));
        gppSegmentMap.put("saleOptOutNotice", AppConfigProvider.toBits(isOptOutSaleApplicable ? 1 : 0, 2));
        gppSegmentMap.put("targetingAdNotice", AppConfigProvider.toBits(isTargetedAdsNoticeApplicable ? 1 : 0, 2));
        gppSegmentMap.put("sensitiveDataProcessingNotice", AppConfigProvider.toBits(isSensitiveNoticeApplicable ? 1 : 0, 2));
        gppSegmentMap.put("saleOptOut", AppConfigProvider.toBits(saleOptOut, 2));
        gppSegmentMap.put("targetOptOut", AppConfigProvider.toBits(targetOptOut, 2));
        gppSegmentMap.put("knownChildApplicable", AppConfigProvider.toBits(knownChildApplicable, 2));
        gppSegmentMap.put("sensitiveDataOptOut", sensitiveDataOptOut.toString());
        gppSegmentMap.put("mspaCovered", AppConfigProvider.toBits(mspaCovered, 2));
        gppSegmentMap.put("mspaOptOutMode", AppConfigProvider.toBits(mspaOptOutMode, 2));
        gppSegmentMap.put("mspaServiceProvMode", AppConfigProvider.toBits(mspaServiceProviderMode, 2));

        // Despite its name, mspaCoveredStr holds the whole encoded Utah section, with fields laid
        // out in UTAH_FIELDS order.
        String mspaCoveredStr = GppEncoder.encode(GppSegmentBuilder.build(gppSegmentMap, UTAH_FIELDS));
        return mspaCoveredStr;
    }
}
