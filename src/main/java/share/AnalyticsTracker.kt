package share

typealias AnalyticsTracker = app.analytics.AnalyticsTracker
typealias NotificationData = app.analytics.NotificationData
typealias NotificationType = app.analytics.NotificationType
