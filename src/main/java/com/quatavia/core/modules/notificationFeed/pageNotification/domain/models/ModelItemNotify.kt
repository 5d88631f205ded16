package com.quatavia.core.modules.notificationFeed.pageNotification.domain.models

class ModelItemNotify
