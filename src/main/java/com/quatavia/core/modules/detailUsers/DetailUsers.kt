package com.quatavia.core.modules.detailUsers

class DetailUsers
