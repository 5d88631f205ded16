/*
 * Each constant wraps its code string, which is lowercase as written here.
 */
package com.quatavia.core.enums

/**
 * Registration-domain (edition) codes, compared with the stored RegDomain.
 */
enum class MyRegDomain(val domain: String) {
    AGILE("agile"),
}
