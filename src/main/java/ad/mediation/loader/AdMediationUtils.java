/*
 * Static helpers for mediation ad types. Two hand-kept maps translate between StringKeys keys and
 * MediationType values. The remaining methods classify types as full-screen or reward, test
 * membership, parse a numeric range key, pick a random int and test bit flags. containsType is the
 * shared membership test under isFullType and isRewardType, and isRewardType checks isFullType
 * first. Lookups in either direction fall back to MEDIATION_UNKNOWN or an empty string rather than
 * null.
 */
package ad.mediation.loader;

import java.util.HashMap;
import java.util.Random;

import ads.mediation.MediationType;
import app.strings.StringKeys;

public class AdMediationUtils {

    /**
     * Built with an instance initializer on an anonymous HashMap subclass, so the map stays
     * mutable and a repeated key would silently replace the earlier entry. Keys not listed resolve
     * to MEDIATION_UNKNOWN through mediationFromTypeKey.
     */
    public static HashMap<String, MediationType> typeKeyToMediation = new HashMap<String, MediationType>(){{
        put(StringKeys.text94, MediationType.MEDIATION_TOP_NATIVE);
        put(StringKeys.text93, MediationType.MEDIATION_TOP_BANNER);
        put(StringKeys.text95, MediationType.MEDIATION_TOP_FULL);
        put(StringKeys.text96, MediationType.MEDIATION_TOP_REWARD);
        put(StringKeys.text89, MediationType.MEDIATION_BIGO_NATIVE);
        put(StringKeys.text87, MediationType.MEDIATION_BIGO_BANNER);
        put(StringKeys.text88, MediationType.MEDIATION_BIGO_RECT_BANNER);
        put(StringKeys.text90, MediationType.MEDIATION_BIGO_FULL);
        put(StringKeys.text91, MediationType.MEDIATION_BIGO_REWARD);
        put(StringKeys.text92, MediationType.MEDIATION_BIGO_SPLASH);
        put(StringKeys.text41, MediationType.MEDIATION_ADMOB_NATIVE);
        put(StringKeys.text42, MediationType.MEDIATION_ADMOB_BANNER);
        put(StringKeys.text43, MediationType.MEDIATION_ADMOB_OPEN);
        put(StringKeys.text44, MediationType.MEDIATION_ADMOB_FULL);
        put(StringKeys.text45, MediationType.MEDIATION_ADMOB_REWARD_FULL);
        put(StringKeys.text46, MediationType.MEDIATION_ADMOB_REWARD);
        put(StringKeys.text47, MediationType.MEDIATION_ADMOB_NATIVE_FULL);
        put(StringKeys.text48, MediationType.MEDIATION_APPLOVIN_BANNER);
        put(StringKeys.text51, MediationType.MEDIATION_APPLOVIN_RECT);
        put(StringKeys.text49, MediationType.MEDIATION_APPLOVIN_FULL);
        put(StringKeys.text50, MediationType.MEDIATION_APPLOVIN_REWARD);
        put(StringKeys.text52, MediationType.MEDIATION_APPLOVIN_NATIVE);
        put(StringKeys.text54, MediationType.MEDIATION_APPLOVIN_OPEN);
        put(StringKeys.text55, MediationType.MEDIATION_UNITY_BANNER);
        put(StringKeys.text56, MediationType.MEDIATION_UNITY_RECT_BANNER);
        put(StringKeys.text57, MediationType.MEDIATION_UNITY_FULL);
        put(StringKeys.text58, MediationType.MEDIATION_UNITY_REWARD);
        put(StringKeys.text59, MediationType.MEDIATION_VUNGLE_FULL);
        put(StringKeys.text60, MediationType.MEDIATION_VUNGLE_REWARD);
        put(StringKeys.text61, MediationType.MEDIATION_VUNGLE_BANNER);
        put(StringKeys.text62, MediationType.MEDIATION_VUNGLE_RECT_BANNER);
        put(StringKeys.text73, MediationType.MEDIATION_FACEBOOK_NATIVE3);
        put(StringKeys.text74, MediationType.MEDIATION_FACEBOOK_BANNER3);
        put(StringKeys.text75, MediationType.MEDIATION_FACEBOOK_NATIVE_BANNER3);
        put(StringKeys.text76, MediationType.MEDIATION_FACEBOOK_RECT_BANNER3);
        put(StringKeys.text77, MediationType.MEDIATION_FACEBOOK_FULL3);
        put(StringKeys.text78, MediationType.MEDIATION_FACEBOOK_REWARD3);
        put(StringKeys.text79, MediationType.MEDIATION_FACEBOOK_NATIVE_FULL3);
        put(StringKeys.text80, MediationType.MEDIATION_MT_BANNER);
        put(StringKeys.text82, MediationType.MEDIATION_MT_NATIVE);
        put(StringKeys.text81, MediationType.MEDIATION_MT_RECT_BANNER);
        put(StringKeys.text83, MediationType.MEDIATION_MT_FULL);
        put(StringKeys.text84, MediationType.MEDIATION_MT_REWARD);
        put(StringKeys.text85, MediationType.MEDIATION_MT_NATIVE_FULL);
        put(StringKeys.text86, MediationType.MEDIATION_MT_OPEN);
        put(StringKeys.text72, MediationType.MEDIATION_PANGLE_NATIVE);
        put(StringKeys.text68, MediationType.MEDIATION_PANGLE_FULL);
        put(StringKeys.text69, MediationType.MEDIATION_PANGLE_REWARD);
        put(StringKeys.text70, MediationType.MEDIATION_PANGLE_BANNER);
        put(StringKeys.text71, MediationType.MEDIATION_PANGLE_RECT_BANNER);
    }};

    /**
     * Inverse of typeKeyToMediation, and each entry here pairs the same key and type as above. A
     * type added to one map must be added to the other, or the round trip through typeKeyOf and
     * mediationFromTypeKey no longer returns the starting value.
     */
    public static HashMap<MediationType, String> mediationToTypeKey = new HashMap<MediationType, String>(){{
        put(MediationType.MEDIATION_BIGO_NATIVE, StringKeys.text89);
        put(MediationType.MEDIATION_BIGO_BANNER, StringKeys.text87);
        put(MediationType.MEDIATION_BIGO_RECT_BANNER, StringKeys.text88);
        put(MediationType.MEDIATION_BIGO_FULL, StringKeys.text90);
        put(MediationType.MEDIATION_BIGO_REWARD, StringKeys.text91);
        put(MediationType.MEDIATION_BIGO_SPLASH, StringKeys.text92);
        put(MediationType.MEDIATION_ADMOB_NATIVE, StringKeys.text41);
        put(MediationType.MEDIATION_ADMOB_BANNER, StringKeys.text42);
        put(MediationType.MEDIATION_ADMOB_OPEN, StringKeys.text43);
        put(MediationType.MEDIATION_ADMOB_FULL, StringKeys.text44);
        put(MediationType.MEDIATION_ADMOB_REWARD_FULL, StringKeys.text45);
        put(MediationType.MEDIATION_ADMOB_REWARD, StringKeys.text46);
        put(MediationType.MEDIATION_ADMOB_NATIVE_FULL, StringKeys.text47);
        put(MediationType.MEDIATION_APPLOVIN_BANNER, StringKeys.text48);
        put(MediationType.MEDIATION_APPLOVIN_RECT, StringKeys.text51);
        put(MediationType.MEDIATION_APPLOVIN_FULL, StringKeys.text49);
        put(MediationType.MEDIATION_APPLOVIN_REWARD, StringKeys.text50);
        put(MediationType.MEDIATION_APPLOVIN_NATIVE, StringKeys.text52);
        put(MediationType.MEDIATION_APPLOVIN_OPEN, StringKeys.text54);
        put(MediationType.MEDIATION_UNITY_BANNER, StringKeys.text55);
        put(MediationType.MEDIATION_UNITY_RECT_BANNER, StringKeys.text56);
        put(MediationType.MEDIATION_UNITY_FULL, StringKeys.text57);
        put(MediationType.MEDIATION_UNITY_REWARD, StringKeys.text58);
        put(MediationType.MEDIATION_VUNGLE_FULL, StringKeys.text59);
        put(MediationType.MEDIATION_VUNGLE_REWARD, StringKeys.text60);
        put(MediationType.MEDIATION_VUNGLE_BANNER, StringKeys.text61);
        put(MediationType.MEDIATION_VUNGLE_RECT_BANNER, StringKeys.text62);
        put(MediationType.MEDIATION_FACEBOOK_NATIVE3, StringKeys.text73);
        put(MediationType.MEDIATION_FACEBOOK_BANNER3, StringKeys.text74);
        put(MediationType.MEDIATION_FACEBOOK_NATIVE_BANNER3, StringKeys.text75);
        put(MediationType.MEDIATION_FACEBOOK_RECT_BANNER3, StringKeys.text76);
        put(MediationType.MEDIATION_FACEBOOK_FULL3, StringKeys.text77);
        put(MediationType.MEDIATION_FACEBOOK_REWARD3, StringKeys.text78);
        put(MediationType.MEDIATION_FACEBOOK_NATIVE_FULL3, StringKeys.text79);
        put(MediationType.MEDIATION_MT_BANNER, StringKeys.text80);
        put(MediationType.MEDIATION_MT_NATIVE, StringKeys.text82);
        put(MediationType.MEDIATION_MT_RECT_BANNER, StringKeys.text81);
        put(MediationType.MEDIATION_MT_FULL, StringKeys.text83);
        put(MediationType.MEDIATION_MT_REWARD, StringKeys.text84);
        put(MediationType.MEDIATION_MT_NATIVE_FULL, StringKeys.text85);
        put(MediationType.MEDIATION_MT_OPEN, StringKeys.text86);
        put(MediationType.MEDIATION_PANGLE_NATIVE, StringKeys.text72);
        put(MediationType.MEDIATION_PANGLE_FULL, StringKeys.text68);
        put(MediationType.MEDIATION_PANGLE_REWARD, StringKeys.text69);
        put(MediationType.MEDIATION_PANGLE_BANNER, StringKeys.text70);
        put(MediationType.MEDIATION_PANGLE_RECT_BANNER, StringKeys.text71);
        put(MediationType.MEDIATION_TOP_NATIVE, StringKeys.text94);
        put(MediationType.MEDIATION_TOP_BANNER, StringKeys.text93);
        put(MediationType.MEDIATION_TOP_FULL, StringKeys.text95);
        put(MediationType.MEDIATION_TOP_REWARD, StringKeys.text96);
    }};

    /**
     * Reads key as two integers joined by StringKeys.text2 and tests from <= value < to, a
     * half-open range: with bounds 10 and 20, value 10 passes and 20 fails. Any other shape,
     * non-numeric text or a null key ends in false.
     */
    public static boolean isInRange(String key, int value){
        try {
            // String.split treats the separator as a regular expression and drops trailing empty
            // parts, so a key ending in the separator gives one part and fails the length check.
            String[] parts = key.split(StringKeys.text2);
            if(parts != null && parts.length == 2){
                // Integer.valueOf throws NumberFormatException on non-numeric text, which the
                // catch below turns into false.
                int from = Integer.valueOf(parts[0]);
                int to = Integer.valueOf(parts[1]);
                // An empty or inverted range, where from >= to, never matches any value.
                return (value >= from && value < to);
            }
        }catch (Exception e){
        }
        return false;
    }

    /**
     * Unknown or null keys give MEDIATION_UNKNOWN rather than null.
     */
    public static MediationType mediationFromTypeKey(String key){
        if(typeKeyToMediation.containsKey(key)){
            return typeKeyToMediation.get(key);
        }
        return MediationType.MEDIATION_UNKNOWN;
    }

    /**
     * Creates a new Random on each call; max must be positive or nextInt throws
     * IllegalArgumentException, and the result runs from 0 to max - 1, so max 3 gives 0, 1 or 2.
     */
    public static int randomInt(int max){
        Random random = new Random();
        return random.nextInt(max);
    }

    /**
     * The reward list and the full-screen list share no type, so the result equals membership in
     * the reward list alone; MEDIATION_ADMOB_REWARD_FULL, for example, counts as full-screen and
     * not as reward.
     */
    public static boolean isRewardType(MediationType mediationType){
        return !isFullType(mediationType) && containsType(mediationType, MediationType.MEDIATION_ADMOB_REWARD, MediationType.MEDIATION_FACEBOOK_REWARD3, MediationType.MEDIATION_APPLOVIN_REWARD, MediationType.MEDIATION_VUNGLE_REWARD, MediationType.MEDIATION_UNITY_REWARD, MediationType.MEDIATION_MT_REWARD, MediationType.MEDIATION_PANGLE_REWARD, MediationType.MEDIATION_BIGO_REWARD, MediationType.MEDIATION_TOP_REWARD);
    }

    /**
     * Covers the open, splash, native-full and rewarded-full variants as well as plain full types,
     * but no plain reward type; AdCloseHandler counts a complete close of any of these as
     * rewarded.
     */
    public static boolean isFullType(MediationType mediation){
        return containsType(mediation, MediationType.MEDIATION_ADMOB_OPEN, MediationType.MEDIATION_ADMOB_FULL, MediationType.MEDIATION_ADMOB_REWARD_FULL, MediationType.MEDIATION_ADMOB_NATIVE_FULL, MediationType.MEDIATION_APPLOVIN_FULL, MediationType.MEDIATION_APPLOVIN_OPEN, MediationType.MEDIATION_VUNGLE_FULL, MediationType.MEDIATION_UNITY_FULL, MediationType.MEDIATION_FACEBOOK_NATIVE_FULL3, MediationType.MEDIATION_FACEBOOK_FULL3, MediationType.MEDIATION_MT_FULL, MediationType.MEDIATION_MT_NATIVE_FULL, MediationType.MEDIATION_MT_OPEN, MediationType.MEDIATION_PANGLE_FULL, MediationType.MEDIATION_BIGO_FULL, MediationType.MEDIATION_BIGO_SPLASH, MediationType.MEDIATION_TOP_FULL);
    }

    /**
     * Compares by identity, which for enum constants gives the same answer as equals; an empty
     * check list returns false, and a null type matches only a null passed in check.
     */
    public static boolean containsType(MediationType mediationType, MediationType... check){
        for (MediationType t: check) {
            if(t == mediationType){
                return true;
            }
        }
        return false;
    }

    /**
     * Types without a key, such as MEDIATION_UNKNOWN, give an empty string, so callers never get
     * null.
     */
    public static String typeKeyOf(MediationType mediationType){
        if (mediationToTypeKey.containsKey(mediationType)){
            return mediationToTypeKey.get(mediationType);
        }
        return "";
    }

    /**
     * True when flags and check share a set bit: flags 5 with check 4 gives 4 and true, with check
     * 2 gives 0 and false. Because the test is > 0, a result whose only shared bit is the sign bit
     * is negative and counts as false.
     */
    public static boolean hasFlag(int flags, int check){
        return (flags & check) > 0;
    }
}
