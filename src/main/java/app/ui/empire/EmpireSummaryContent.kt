package app.ui.empire

import com.selnovo.wordrush.core.network.WordEmpireSummary
import components.EmpireComponents

class EmpireSummaryContent(
    @JvmField val summary: WordEmpireSummary,
    @JvmField val flags: Int,
    @JvmField val index: Int
) : (N.n_2, Int) -> Unit {


    override fun invoke(composer: N.n_2, changed: Int) {
       // Index 0 draws the header and every other index draws the details. Both forward the saved
       // flags with the lowest bit set.
       when(index){
           0 -> {
               EmpireComponents.SummaryHeader(summary, composer, N.d_2.Y(flags or 1))
               return  Unit
           }
           else -> {
               EmpireComponents.SummaryDetails(summary, composer, N.d_2.Y(flags or 1))
               return  Unit
           }
       }
    }
}
