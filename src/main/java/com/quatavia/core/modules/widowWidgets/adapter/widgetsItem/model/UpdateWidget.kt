/*
 * Declares an empty class with no fields, constructor parameters or behavior.
 */
package com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model

class UpdateWidget
