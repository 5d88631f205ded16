package com.quatavia.core.modules.calendar

import com.quatavia.core.modules.mainActivity.TitleFragment

/**
 * The tab of the calendar.
 */
class CalendarFragment : TitleFragment()
