package app.share

typealias AnalyticsTracker = app.analytics.AnalyticsTracker
typealias NotificationType = app.analytics.NotificationType

/** The card under this package's parameter names. */
fun NotificationData(type: NotificationType, title: String, body: String, rankLabel: String, category: String, accentArgb: Int) =
    app.analytics.NotificationData(type, title, body, rankLabel, category, accentArgb)
