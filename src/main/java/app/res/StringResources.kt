package app.res

/** The Word Empire screen and its pieces under the package name the compiled restart lambdas (ComposeAction) use. */
typealias StringResources = app.ui.StringResources
