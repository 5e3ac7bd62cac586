package app.sharecard

typealias ShareCard = app.analytics.NotificationData
typealias ShareCardStore = app.analytics.AnalyticsTracker
