/*
 * Immutable screen state holding the loaded data, a loading flag and an error message.
 */
package app.ui.empire

import com.selnovo.wordrush.core.network.WordEmpireResp

data class WordEmpireUi(
    val data: WordEmpireResp?,
    val loading: Boolean,
    val error: String?
)
