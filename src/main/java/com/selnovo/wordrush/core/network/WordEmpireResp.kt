/*
 * Pairs a summary with a list of owned words, each falling back to its default when its JSON key
 * is absent.
 */
package com.selnovo.wordrush.core.network

import kotlinx.serialization.Serializable

@Serializable
data class WordEmpireResp(
    val summary: WordEmpireSummary = WordEmpireSummary(),
    val words: List<OwnedWord> = emptyList()
)
