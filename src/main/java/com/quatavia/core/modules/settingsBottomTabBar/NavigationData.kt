package com.quatavia.core.modules.settingsBottomTabBar

class NavigationData
