/*
 * Holds ad settings: whether ads are active, an app logo URL and package, and banner and
 * interstitial ids with their network names.
 */
package com.tools.modern.mod.model;

public class BlogEntity {
   /**
    * No setters or constructor are declared, so unset fields read as false or null.
    */
   private boolean activeAds;
   private String appLogoUrl;
   private String appPackage;
   /**
    * Ids and network names are kept as raw strings, with no parsing or checks in this class.
    */
   private String bannersIds;
   private String bannersNetwork;
   private String interstitialsIds;
   private String interstitialsNetwork;

    public String getAppLogoUrl() {
        return appLogoUrl;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getBannersIds() {
        return bannersIds;
    }

    public String getBannersNetwork() {
        return bannersNetwork;
    }

    public String getInterstitialsIds() {
        return interstitialsIds;
    }

    public String getInterstitialsNetwork() {
        return interstitialsNetwork;
    }

    public boolean isActiveAds() {
        return activeAds;
    }

}
