package com.quatavia.core.modules.settingsBottomTabBar

class SettingsData
