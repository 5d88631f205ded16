package com.quatavia.core.modules.widowWidgets.workTable.model

class DataDashboard
