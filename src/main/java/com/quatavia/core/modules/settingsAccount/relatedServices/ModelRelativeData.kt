/*
 * Declares ModelRelativeData, a class with no properties, parameters or methods.
 */
package com.quatavia.core.modules.settingsAccount.relatedServices

class ModelRelativeData
