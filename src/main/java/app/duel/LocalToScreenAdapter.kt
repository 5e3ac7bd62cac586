package app.duel

import E.y_2
import g0.G_2

// Passes the matrix values to the node's current coordinates when they are set and isAttached holds.
class LocalToScreenAdapter(private val node: y_2) : (G_2) -> Unit {
    override fun invoke(matrix: G_2) {
        val values = matrix.values
        var ref = node.d.value
        // Coordinates for which isAttached is false count as absent, so transformToScreen is not
        // called with them.
        ref = ref?.let { coordinates ->
            if (!coordinates.isAttached) null else coordinates
        }
        ref?.transformToScreen(G_2(values))
    }
}
