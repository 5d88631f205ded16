/*
 * The names of the push events: a create kind and an update kind for each of two record types.
 */
package com.quatavia.core.modules.kanban.enums

/** The event kinds a realtime push names under data.events. */
enum class EventType {
    SYSTEM_ROBOTTASK_CREATE,
    SYSTEM_ROBOTTASK_UPDATE,
    TIMETRACKER_TIMELOG_CREATE,
    TIMETRACKER_TIMELOG_UPDATE
}
