/*
 * Declares DataSettingsModules, a class with no properties, parameters or methods.
 */
package com.quatavia.core.modules.settingsAccount.accessRights.models

class DataSettingsModules
