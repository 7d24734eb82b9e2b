/*
 * Builds a comma-separated language preference string. The device language comes first, then each
 * market's languages in input order, then "en-us" and a "*" wildcard.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import java.util.Locale

class LocaleMapper {

  companion object {
    private const val EN_AU = "en-au"
    private const val EN_CA = "en-ca"
    private const val FR_CA = "fr-ca"
    private const val EN_US = "en-us"
    private const val ES_MX = "es-mx"
    private const val EN_GB = "en-gb"
  }

  private val auNzLanguageList = listOf(EN_AU)

  private val caLanguageList = listOf(EN_CA, FR_CA)

  private val mxLanguageList = listOf(EN_US, ES_MX)

  private val naLanguageList = listOf(EN_US)

  private val ukIeLanguageList = listOf(EN_GB)

  /**
   * A null or empty list yields only the device language, "en-us" and "*", for example
   * "en,en-us,*".
   */
  fun fromTMMarketDomain(domainList: List<TMMarketDomain>?): String {

    // Only the bare language code such as "fr" is used, so it never merges with the
    // region-qualified entries below.
    val deviceLanguage = Locale.getDefault().language
    // The linked set keeps first-insertion order and drops repeats. With device "en" and [MX], the
    // result is "en,en-us,es-mx,*" because the later "en-us" is ignored.
    val languageSet = linkedSetOf<String>()
    val combinedLanguageList = mutableListOf<String>()

    domainList?.forEach { marketDomain ->
      val languageList = when (marketDomain) {
        TMMarketDomain.AU,
        TMMarketDomain.NZ -> auNzLanguageList

        TMMarketDomain.CA -> caLanguageList

        TMMarketDomain.MX -> mxLanguageList

        TMMarketDomain.UK,
        TMMarketDomain.IE -> ukIeLanguageList

        else -> naLanguageList
      }

      combinedLanguageList.addAll(languageList)
    }

    languageSet.add(deviceLanguage)
    languageSet.addAll(combinedLanguageList)
    languageSet.add(EN_US)
    languageSet.add("*")

    // With device "fr" and [CA, UK], the result is "fr,en-ca,fr-ca,en-gb,en-us,*".
    return languageSet.joinToString(",")
  }
}
