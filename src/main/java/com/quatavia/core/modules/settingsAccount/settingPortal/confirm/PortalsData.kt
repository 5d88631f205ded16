package com.quatavia.core.modules.settingsAccount.settingPortal.confirm

class PortalsData
