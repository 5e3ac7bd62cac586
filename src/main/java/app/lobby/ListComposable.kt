/*
 * Seven private composables, each forwarding one list to a display component: tiles to ChipRow,
 * items to ListSection, rows to RowsSection, standings to Podium or LeaderboardRows, and language
 * strings to LanguageList or LanguageGrid.
 */
package app.lobby

import androidx.compose.runtime.Composable
import app.leaderboard.LeaderboardComponents
import app.leaderboard.LeaderboardRows
import app.leaderboard.Podium
import app.strings.LanguageGrid
import app.strings.LanguageList
import app.wordrush.ui.ListSection
import app.wordrush.ui.RowsSection
import app.wordrush.ui2.ChipRow

@Composable
private fun TilesListComposable(tiles: List<String>) = ChipRow(tiles)

@Composable
private fun ItemsListComposable(items: List<String>) = ListSection(items)

@Composable
private fun RowsListComposable(rows: List<String>) = RowsSection(rows)

/**
 * Podium receives the whole list as given; nothing here trims it to three.
 */
@Composable
private fun TopThreeListComposable(top3: List<LeaderboardComponents.PodiumStanding>) = Podium(top3)

@Composable
private fun LeaderboardListComposable(rows: List<LeaderboardComponents.PodiumStanding>) = LeaderboardRows(rows)

@Composable
private fun LanguageListComposable(langs: List<String>) = LanguageList(langs)

@Composable
private fun LanguageGridComposable(langs: List<String>) = LanguageGrid(langs)
