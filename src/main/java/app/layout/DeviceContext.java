/*
 * Immutable snapshot of app, device, locale, connectivity, push and location details, built
 * through one 32-argument constructor and then compared, hashed and printed field by field.
 * copy$default derives a new instance from an existing one using an int mask: for most fields a
 * set bit keeps the source's value and a clear bit takes the matching argument. The constructor,
 * equals, hashCode and toString all walk the fields in the constructor's order, not the order the
 * fields are declared in, so any reordering changes hash values and printed text.
 */
package app.layout;

import e0.DefinitionRegistrar;
import j9.LongHashing;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import l4.ParcelableListReader;
import uy.Intrinsics;

public final class DeviceContext {
    public final String appBuild;
    public final String appIdentifier;
    public final String appVersion;
    public final String carrierName;
    /**
     * Raw List. It is the only constructor argument handed to Intrinsics.g, and hashCode folds it
     * in through DefinitionRegistrar.combineList rather than an inline null check.
     */
    public final List conversions;
    public final String deviceIdentifier;
    public final String deviceManufacturer;
    public final String deviceModel;
    public final String deviceName;
    /**
     * Boxed Boolean like the other is* flags, so null is a third value: hashCode counts null as 0,
     * while false contributes 1237 and true 1231 through Boolean.hashCode.
     */
    public final Boolean isCellularEnabled;
    public final Boolean isDarkModeEnabled;
    public final Boolean isLocationServicesEnabled;
    public final Boolean isTestDevice;
    public final Boolean isWifiEnabled;
    /**
     * Hashed last and added without a further multiply by 31, so it is the low-order term of
     * hashCode.
     */
    public final String lastSeen;
    /**
     * May be null; hashCode then adds 0 for it before the userInfo step.
     */
    public final Location2 location;
    public final String localeLanguage;
    public final String localeRegion;
    public final String localeScript;
    public final String locationAuthorization;
    /**
     * Enum value. equals compares it by reference, and copy$default always carries it over from
     * the source instance.
     */
    public final PermissionStatus notificationAuthorization;
    /**
     * copy$default has no argument for this field: it keeps the source value only when mask bit
     * 262144 is set, otherwise it becomes "Android".
     */
    public final String operatingSystemName;
    public final String operatingSystemVersion;
    /**
     * Like pushToken, this field is always copied unchanged by copy$default, which takes no
     * argument for either of them.
     */
    public final String pushEnvironment;
    public final PushToken pushToken;
    public final String radio;
    /**
     * Boxed Integer. null hashes as 0; otherwise Integer.hashCode is the int value itself, so a
     * width of 1080 adds 1080 before the multiply.
     */
    public final Integer screenHeight;
    public final Integer screenWidth;
    public final String sdkVersion;
    public final String timeZone;
    public final String trackingMode;
    /**
     * Raw Map. copy$default accepts a HashMap for it, and hashCode folds it in through
     * ParcelableListReader.combineMap.
     */
    public final Map userInfo;

    /**
     * Stores each argument as given, in this parameter order. Many adjacent parameters share the
     * type String or Boolean, so callers that swap two of them still compile but fill the wrong
     * fields.
     */
    public DeviceContext(String trackingMode, String appBuild, String appIdentifier, String appVersion, String carrierName, String deviceManufacturer, String deviceModel, String deviceIdentifier, String deviceName, Boolean isCellularEnabled, Boolean isLocationServicesEnabled, Boolean isWifiEnabled, String locationAuthorization, String localeLanguage, String localeRegion, String localeScript, Boolean isDarkModeEnabled, PermissionStatus notificationAuthorization, String operatingSystemName, String operatingSystemVersion, String pushEnvironment, PushToken pushToken, String radio, Integer screenWidth, Integer screenHeight, String sdkVersion, String timeZone, Boolean isTestDevice, Location2 location, Map userInfo, List conversions, String lastSeen) {
        // Only conversions goes through Intrinsics.g; no other argument is checked before it is
        // stored.
        Intrinsics.g(conversions, "conversions");
        this.trackingMode = trackingMode;
        this.appBuild = appBuild;
        this.appIdentifier = appIdentifier;
        this.appVersion = appVersion;
        this.carrierName = carrierName;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceModel = deviceModel;
        this.deviceIdentifier = deviceIdentifier;
        this.deviceName = deviceName;
        this.isCellularEnabled = isCellularEnabled;
        this.isLocationServicesEnabled = isLocationServicesEnabled;
        this.isWifiEnabled = isWifiEnabled;
        this.locationAuthorization = locationAuthorization;
        this.localeLanguage = localeLanguage;
        this.localeRegion = localeRegion;
        this.localeScript = localeScript;
        this.isDarkModeEnabled = isDarkModeEnabled;
        this.notificationAuthorization = notificationAuthorization;
        this.operatingSystemName = operatingSystemName;
        this.operatingSystemVersion = operatingSystemVersion;
        this.pushEnvironment = pushEnvironment;
        this.pushToken = pushToken;
        this.radio = radio;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.sdkVersion = sdkVersion;
        this.timeZone = timeZone;
        this.isTestDevice = isTestDevice;
        this.location = location;
        this.userInfo = userInfo;
        this.conversions = conversions;
        this.lastSeen = lastSeen;
    }

    /**
     * Builds a new DeviceContext from deviceContext and the arguments. Mask bits follow the
     * constructor's field order: a set bit chooses the source's value and a clear bit chooses the
     * argument. For example, i = 3 keeps trackingMode and appBuild from the source and takes every
     * other masked field from the arguments, while operatingSystemName becomes "Android" because
     * bit 262144 is clear. Bits 131072, 1048576 and 2097152 are never read; they match the three
     * fields that have no argument.
     */
    public static DeviceContext copy$default(DeviceContext deviceContext, String trackingMode, String appBuild, String appIdentifier, String appVersion, String carrierName, String deviceManufacturer, String deviceModel, String deviceIdentifier, String deviceName, Boolean isCellularEnabled, Boolean isLocationServicesEnabled, Boolean isWifiEnabled, String locationAuthorization, String localeLanguage, String localeRegion, String localeScript, Boolean isDarkModeEnabled, String operatingSystemVersion, String radio, Integer screenWidth, Integer screenHeight, String sdkVersion, String timeZone, Boolean isTestDevice, Location2 location, HashMap userInfo, List conversions, String lastSeen, int i) {
        if ((i & 1) != 0) {
            trackingMode = deviceContext.trackingMode;
        }
        if ((i & 2) != 0) {
            appBuild = deviceContext.appBuild;
        }
        if ((i & 4) != 0) {
            appIdentifier = deviceContext.appIdentifier;
        }
        if ((i & 8) != 0) {
            appVersion = deviceContext.appVersion;
        }
        if ((i & 16) != 0) {
            carrierName = deviceContext.carrierName;
        }
        if ((i & 32) != 0) {
            deviceManufacturer = deviceContext.deviceManufacturer;
        }
        if ((i & 64) != 0) {
            deviceModel = deviceContext.deviceModel;
        }
        if ((i & 128) != 0) {
            deviceIdentifier = deviceContext.deviceIdentifier;
        }
        if ((i & 256) != 0) {
            deviceName = deviceContext.deviceName;
        }
        if ((i & 512) != 0) {
            isCellularEnabled = deviceContext.isCellularEnabled;
        }
        if ((i & 1024) != 0) {
            isLocationServicesEnabled = deviceContext.isLocationServicesEnabled;
        }
        if ((i & 2048) != 0) {
            isWifiEnabled = deviceContext.isWifiEnabled;
        }
        if ((i & 4096) != 0) {
            locationAuthorization = deviceContext.locationAuthorization;
        }
        if ((i & 8192) != 0) {
            localeLanguage = deviceContext.localeLanguage;
        }
        if ((i & 16384) != 0) {
            localeRegion = deviceContext.localeRegion;
        }
        if ((32768 & i) != 0) {
            localeScript = deviceContext.localeScript;
        }
        if ((65536 & i) != 0) {
            isDarkModeEnabled = deviceContext.isDarkModeEnabled;
        }
        // No bit is tested for notificationAuthorization (its slot would be 131072), so it always
        // comes from the source.
        PermissionStatus notificationAuthorization = deviceContext.notificationAuthorization;
        // This is the only field with a fixed fallback: a clear bit 262144 replaces the source
        // value with the literal "Android", because there is no argument to fall back on.
        String operatingSystemName = (i & 262144) != 0 ? deviceContext.operatingSystemName : "Android";
        if ((i & 524288) != 0) {
            operatingSystemVersion = deviceContext.operatingSystemVersion;
        }
        // pushEnvironment and pushToken (slots 1048576 and 2097152) have no parameters and are
        // always taken from the source.
        String pushEnvironment = deviceContext.pushEnvironment;
        PushToken pushToken = deviceContext.pushToken;
        if ((i & 4194304) != 0) {
            radio = deviceContext.radio;
        }
        if ((i & 8388608) != 0) {
            screenWidth = deviceContext.screenWidth;
        }
        if ((i & 16777216) != 0) {
            screenHeight = deviceContext.screenHeight;
        }
        if ((33554432 & i) != 0) {
            sdkVersion = deviceContext.sdkVersion;
        }
        if ((67108864 & i) != 0) {
            timeZone = deviceContext.timeZone;
        }
        if ((i & 134217728) != 0) {
            isTestDevice = deviceContext.isTestDevice;
        }
        if ((i & 268435456) != 0) {
            location = deviceContext.location;
        }
        // The parameter is typed HashMap, but the local is a Map, so a set bit 536870912 can keep
        // a source map of any Map type.
        Map userInfoMap = (i & 536870912) != 0 ? deviceContext.userInfo : userInfo;
        if ((i & 1073741824) != 0) {
            conversions = deviceContext.conversions;
        }
        // Integer.MIN_VALUE is bit 31, the sign bit, which selects lastSeen. A mask of -1
        // therefore keeps every field, operatingSystemName included, and yields a copy whose
        // fields match the source's.
        if ((i & Integer.MIN_VALUE) != 0) {
            lastSeen = deviceContext.lastSeen;
        }
        deviceContext.getClass();
        // The resolved userInfo and conversions go through Intrinsics.g only after masking, so the
        // call sees whichever value the mask chose.
        Intrinsics.g(userInfoMap, "userInfo");
        Intrinsics.g(conversions, "conversions");
        // Arguments are passed in constructor order, so each masked local lines up with the field
        // it was read from.
        return new DeviceContext(trackingMode, appBuild, appIdentifier, appVersion, carrierName, deviceManufacturer, deviceModel, deviceIdentifier, deviceName, isCellularEnabled, isLocationServicesEnabled, isWifiEnabled, locationAuthorization, localeLanguage, localeRegion, localeScript, isDarkModeEnabled, notificationAuthorization, operatingSystemName, operatingSystemVersion, pushEnvironment, pushToken, radio, screenWidth, screenHeight, sdkVersion, timeZone, isTestDevice, location, userInfoMap, conversions, lastSeen);
    }

    /**
     * Returns true at once for the same reference. Otherwise it requires a DeviceContext and
     * compares all 32 fields in constructor order, returning false at the first mismatch.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof DeviceContext)) {
                return false;
            }
            DeviceContext deviceContext = (DeviceContext) obj;
            if (!Intrinsics.areEqual(this.trackingMode, deviceContext.trackingMode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.appBuild, deviceContext.appBuild)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.appIdentifier, deviceContext.appIdentifier)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.appVersion, deviceContext.appVersion)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.carrierName, deviceContext.carrierName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.deviceManufacturer, deviceContext.deviceManufacturer)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.deviceModel, deviceContext.deviceModel)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.deviceIdentifier, deviceContext.deviceIdentifier)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.deviceName, deviceContext.deviceName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.isCellularEnabled, deviceContext.isCellularEnabled)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.isLocationServicesEnabled, deviceContext.isLocationServicesEnabled)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.isWifiEnabled, deviceContext.isWifiEnabled)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.locationAuthorization, deviceContext.locationAuthorization)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.localeLanguage, deviceContext.localeLanguage)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.localeRegion, deviceContext.localeRegion)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.localeScript, deviceContext.localeScript)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.isDarkModeEnabled, deviceContext.isDarkModeEnabled)) {
                return false;
            }
            // The enum field is compared with != because each enum constant is a single instance.
            if (this.notificationAuthorization != deviceContext.notificationAuthorization) {
                return false;
            }
            if (!Intrinsics.areEqual(this.operatingSystemName, deviceContext.operatingSystemName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.operatingSystemVersion, deviceContext.operatingSystemVersion)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.pushEnvironment, deviceContext.pushEnvironment)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.pushToken, deviceContext.pushToken)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.radio, deviceContext.radio)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.screenWidth, deviceContext.screenWidth)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.screenHeight, deviceContext.screenHeight)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.sdkVersion, deviceContext.sdkVersion)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.timeZone, deviceContext.timeZone)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.isTestDevice, deviceContext.isTestDevice)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.location, deviceContext.location)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userInfo, deviceContext.userInfo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.conversions, deviceContext.conversions)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.lastSeen, deviceContext.lastSeen)) {
                return false;
            }
        }
        // Reached either for the same reference or when every field check has passed.
        return true;
    }

    /**
     * Folds the fields in constructor order with the multiplier 31: each step adds a field's hash
     * (0 for null) to the running value and multiplies by 31. For example, a null trackingMode
     * gives 0, then an appBuild whose hash is 5 gives (0 + 5) * 31 = 155. int overflow wraps
     * silently, and the result stays consistent with equals only while both methods cover the same
     * fields.
     */
    @Override
    public final int hashCode() {
        String trackingMode = this.trackingMode;
        // Zero, used as the null contribution for lastSeen at the final step.
        int i = 0;
        int hashCode = (trackingMode == null ? 0 : trackingMode.hashCode()) * 31;
        String appBuild = this.appBuild;
        int hashCode2 = (hashCode + (appBuild == null ? 0 : appBuild.hashCode())) * 31;
        String appIdentifier = this.appIdentifier;
        int hashCode3 = (hashCode2 + (appIdentifier == null ? 0 : appIdentifier.hashCode())) * 31;
        String appVersion = this.appVersion;
        int hashCode4 = (hashCode3 + (appVersion == null ? 0 : appVersion.hashCode())) * 31;
        String carrierName = this.carrierName;
        int hashCode5 = (hashCode4 + (carrierName == null ? 0 : carrierName.hashCode())) * 31;
        String deviceManufacturer = this.deviceManufacturer;
        int hashCode6 = (hashCode5 + (deviceManufacturer == null ? 0 : deviceManufacturer.hashCode())) * 31;
        String deviceModel = this.deviceModel;
        int hashCode7 = (hashCode6 + (deviceModel == null ? 0 : deviceModel.hashCode())) * 31;
        String deviceIdentifier = this.deviceIdentifier;
        int hashCode8 = (hashCode7 + (deviceIdentifier == null ? 0 : deviceIdentifier.hashCode())) * 31;
        String deviceName = this.deviceName;
        int hashCode9 = (hashCode8 + (deviceName == null ? 0 : deviceName.hashCode())) * 31;
        Boolean isCellularEnabled = this.isCellularEnabled;
        int hashCode10 = (hashCode9 + (isCellularEnabled == null ? 0 : isCellularEnabled.hashCode())) * 31;
        Boolean isLocationServicesEnabled = this.isLocationServicesEnabled;
        int hashCode11 = (hashCode10 + (isLocationServicesEnabled == null ? 0 : isLocationServicesEnabled.hashCode())) * 31;
        Boolean isWifiEnabled = this.isWifiEnabled;
        int hashCode12 = (hashCode11 + (isWifiEnabled == null ? 0 : isWifiEnabled.hashCode())) * 31;
        String locationAuthorization = this.locationAuthorization;
        int hashCode13 = (hashCode12 + (locationAuthorization == null ? 0 : locationAuthorization.hashCode())) * 31;
        String localeLanguage = this.localeLanguage;
        int hashCode14 = (hashCode13 + (localeLanguage == null ? 0 : localeLanguage.hashCode())) * 31;
        String localeRegion = this.localeRegion;
        int hashCode15 = (hashCode14 + (localeRegion == null ? 0 : localeRegion.hashCode())) * 31;
        String localeScript = this.localeScript;
        int hashCode16 = (hashCode15 + (localeScript == null ? 0 : localeScript.hashCode())) * 31;
        Boolean isDarkModeEnabled = this.isDarkModeEnabled;
        int hashCode17 = (hashCode16 + (isDarkModeEnabled == null ? 0 : isDarkModeEnabled.hashCode())) * 31;
        PermissionStatus notificationAuthorization = this.notificationAuthorization;
        int hashCode18 = (hashCode17 + (notificationAuthorization == null ? 0 : notificationAuthorization.hashCode())) * 31;
        String operatingSystemName = this.operatingSystemName;
        int hashCode19 = (hashCode18 + (operatingSystemName == null ? 0 : operatingSystemName.hashCode())) * 31;
        String operatingSystemVersion = this.operatingSystemVersion;
        int hashCode20 = (hashCode19 + (operatingSystemVersion == null ? 0 : operatingSystemVersion.hashCode())) * 31;
        String pushEnvironment = this.pushEnvironment;
        int hashCode21 = (hashCode20 + (pushEnvironment == null ? 0 : pushEnvironment.hashCode())) * 31;
        PushToken pushToken = this.pushToken;
        int hashCode22 = (hashCode21 + (pushToken == null ? 0 : pushToken.hashCode())) * 31;
        String radio = this.radio;
        int hashCode23 = (hashCode22 + (radio == null ? 0 : radio.hashCode())) * 31;
        Integer screenWidth = this.screenWidth;
        int hashCode24 = (hashCode23 + (screenWidth == null ? 0 : screenWidth.hashCode())) * 31;
        Integer screenHeight = this.screenHeight;
        int hashCode25 = (hashCode24 + (screenHeight == null ? 0 : screenHeight.hashCode())) * 31;
        String sdkVersion = this.sdkVersion;
        int hashCode26 = (hashCode25 + (sdkVersion == null ? 0 : sdkVersion.hashCode())) * 31;
        String timeZone = this.timeZone;
        int hashCode27 = (hashCode26 + (timeZone == null ? 0 : timeZone.hashCode())) * 31;
        Boolean isTestDevice = this.isTestDevice;
        int hashCode28 = (hashCode27 + (isTestDevice == null ? 0 : isTestDevice.hashCode())) * 31;
        Location2 location = this.location;
        // The location term is multiplied by 31 first. userInfo is then combined by
        // ParcelableListReader.combineMap with the multiplier 31, without the inline null check
        // that the earlier fields get.
        int combineMap = ParcelableListReader.combineMap((hashCode28 + (location == null ? 0 : location.hashCode())) * 31, 31, this.userInfo);
        // conversions is folded in next by DefinitionRegistrar.combineList; here the running value
        // is the second argument, unlike combineMap, where it comes first.
        int combineList = DefinitionRegistrar.combineList(this.conversions, combineMap, 31);
        String lastSeen = this.lastSeen;
        // lastSeen is added last without multiplying, which completes the fold.
        return combineList + (lastSeen != null ? lastSeen.hashCode() : i);
    }

    /**
     * Lists every field as name=value in constructor order; StringBuilder.append prints null
     * fields as "null".
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DeviceContext(trackingMode=");
        sb.append(this.trackingMode);
        sb.append(", appBuild=");
        sb.append(this.appBuild);
        sb.append(", appIdentifier=");
        sb.append(this.appIdentifier);
        sb.append(", appVersion=");
        sb.append(this.appVersion);
        sb.append(", carrierName=");
        sb.append(this.carrierName);
        sb.append(", deviceManufacturer=");
        sb.append(this.deviceManufacturer);
        sb.append(", deviceModel=");
        sb.append(this.deviceModel);
        sb.append(", deviceIdentifier=");
        sb.append(this.deviceIdentifier);
        sb.append(", deviceName=");
        sb.append(this.deviceName);
        sb.append(", isCellularEnabled=");
        sb.append(this.isCellularEnabled);
        sb.append(", isLocationServicesEnabled=");
        sb.append(this.isLocationServicesEnabled);
        sb.append(", isWifiEnabled=");
        sb.append(this.isWifiEnabled);
        sb.append(", locationAuthorization=");
        sb.append(this.locationAuthorization);
        sb.append(", localeLanguage=");
        sb.append(this.localeLanguage);
        sb.append(", localeRegion=");
        sb.append(this.localeRegion);
        sb.append(", localeScript=");
        sb.append(this.localeScript);
        sb.append(", isDarkModeEnabled=");
        sb.append(this.isDarkModeEnabled);
        sb.append(", notificationAuthorization=");
        sb.append(this.notificationAuthorization);
        sb.append(", operatingSystemName=");
        sb.append(this.operatingSystemName);
        sb.append(", operatingSystemVersion=");
        sb.append(this.operatingSystemVersion);
        sb.append(", pushEnvironment=");
        sb.append(this.pushEnvironment);
        sb.append(", pushToken=");
        sb.append(this.pushToken);
        sb.append(", radio=");
        sb.append(this.radio);
        sb.append(", screenWidth=");
        sb.append(this.screenWidth);
        sb.append(", screenHeight=");
        sb.append(this.screenHeight);
        sb.append(", sdkVersion=");
        sb.append(this.sdkVersion);
        sb.append(", timeZone=");
        sb.append(this.timeZone);
        sb.append(", isTestDevice=");
        sb.append(this.isTestDevice);
        sb.append(", location=");
        sb.append(this.location);
        sb.append(", userInfo=");
        sb.append(this.userInfo);
        sb.append(", conversions=");
        sb.append(this.conversions);
        sb.append(", lastSeen=");
        // The last value and the closing parenthesis are handed to LongHashing.finishString, whose
        // String result is returned.
        return LongHashing.finishString(sb, this.lastSeen, ")");
    }
}
