/*
 * Deferred composable body for a WordEmpireSummary: index 0 renders SummaryHeader and any other
 * index renders SummaryDetails, each given the saved flags with the lowest bit set, passed through
 * updateChangedFlags in place of the incoming changed value.
 */
package app.ui.empire

import com.selnovo.wordrush.core.network.WordEmpireSummary
import components.EmpireComponents

class EmpireSummaryContent(
    @JvmField val summary: WordEmpireSummary,
    @JvmField val flags: Int,
    @JvmField val index: Int
) : (N.Composer, Int) -> Unit {


    override fun invoke(composer: N.Composer, changed: Int) {
       when(index){
           0 -> {
               EmpireComponents.SummaryHeader(summary, composer, N.ComposeRuntime.updateChangedFlags(flags or 1))
               return  Unit
           }
           else -> {
               EmpireComponents.SummaryDetails(summary, composer, N.ComposeRuntime.updateChangedFlags(flags or 1))
               return  Unit
           }
       }
    }
}
