package com.quatavia.core.modules.kanban.model

class DataKanban
