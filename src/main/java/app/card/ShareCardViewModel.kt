package app.card

/** The share-card screen's view model under the name its restart lambda (ComposeAction) uses. */
typealias ShareCardViewModel = app.share.ShareViewModel
