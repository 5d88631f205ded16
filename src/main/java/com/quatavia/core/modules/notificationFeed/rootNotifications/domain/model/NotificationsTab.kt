/*
 * Declares NotificationsTab, an empty class with no fields or methods.
 */
package com.quatavia.core.modules.notificationFeed.rootNotifications.domain.model

class NotificationsTab
