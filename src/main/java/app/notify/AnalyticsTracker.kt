package app.notify

typealias AnalyticsTracker = app.analytics.AnalyticsTracker
typealias NotificationType = app.analytics.NotificationType

/** The card under this package's parameter names. */
fun NotificationData(type: NotificationType, title: String, description: String, coins: String, button: String, accent: Int) =
    app.analytics.NotificationData(type, title, description, coins, button, accent)
