/*
 * The constants carry no data; only their names and order distinguish them.
 */
package com.quatavia.core.modules.listModule.enum_

/**
 * The list's own row view types; the module rows' view types (InfoModule.getTypeList) follow them.
 */
enum class TypeList {
    LOADING,
    EMPTY,
    ERROR,
    HEADER,
    FOOTER,
}
