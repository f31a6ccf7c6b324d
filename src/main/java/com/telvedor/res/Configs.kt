/*
 * Builds document endpoint URLs from one base address, and each URL ends in lang= so callers
 * append a language code.
 */
package com.telvedor.res

object Configs {
    private const val USER_BASE_URL = "http://api.brand.example/"

    // 用户隐私策略
    const val POLICY_URL = USER_BASE_URL+"documentApi/getDocument?type=PrivacyPolicy&lang="
    const val SERVICE_URL = USER_BASE_URL+"documentApi/getDocument?type=ServiceAgreement&lang="
    const val POLICY_SETTING_URL = USER_BASE_URL+"documentApi/getDocument?type=PrivacySetting&lang="

    var FILE_UPDATE_RUL=""
}
