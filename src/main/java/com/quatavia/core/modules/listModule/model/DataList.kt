package com.quatavia.core.modules.listModule.model

class DataList
