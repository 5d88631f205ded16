/*
 * The board kinds; the presenter reads the current kind from its view.
 */
package com.quatavia.core.modules.kanban.enums

/**
 * The board kind: task boards, CRM lead pipelines and Agile boards.
 */
enum class KanbanBoardType {
    TASKS,
    CRM_LEADS,
    AGILE,
}
