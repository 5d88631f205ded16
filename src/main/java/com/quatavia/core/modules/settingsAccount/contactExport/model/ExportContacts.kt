/*
 * Declares ExportContacts, a class with no properties, parameters or methods.
 */
package com.quatavia.core.modules.settingsAccount.contactExport.model

class ExportContacts
