/*
 * Declares GlobalSearchModel, a class with no properties, parameters or methods.
 */
package com.quatavia.core.modules.globalSearch

class GlobalSearchModel
