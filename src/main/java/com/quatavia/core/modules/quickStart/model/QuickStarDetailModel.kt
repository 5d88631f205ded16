package com.quatavia.core.modules.quickStart.model

class QuickStarDetailModel
