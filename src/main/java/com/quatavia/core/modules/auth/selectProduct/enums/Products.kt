/*
 * The products offered at registration, each with a code and a string-resource title; the
 * registration screen lists them in declaration order and preselects the first.
 */
package com.quatavia.core.modules.auth.selectProduct.enums

import androidx.annotation.StringRes
import com.quatavia.core.R

/**
 * The products a new account can be created for. productCode is sent as the
 * X-Acloud-Creating-Product-Code header and names the kind of account to create.
 */
enum class Products(val productCode: String?, @StringRes val title: Int) {
    CRM("crm", R.string.AUTH_PRODUCT_CRM),
    AGILE("agile", R.string.AGILE),
}
