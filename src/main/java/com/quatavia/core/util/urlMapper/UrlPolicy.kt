/*
 * Three routes reuse the URLs from MyLinks.UrlModule, and tasks and calendar are written as module
 * paths; every route is opened through Navigation.
 */
package com.quatavia.core.util.urlMapper

import com.quatavia.core.enums.MyLinks

/**
 * The in-app routes a widget can open, each by its app URL.
 */
enum class UrlPolicy(val url: String) {
    FEED(MyLinks.UrlModule.Tape.link),
    CHATS(MyLinks.UrlModule.Chat.link),
    TEAM(MyLinks.UrlModule.TEAM.link),
    TASKS("/_module/task/task/list"),
    CALENDAR("/_module/calendar/calendar/events"),
}
