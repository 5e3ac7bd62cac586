package app.duel

import E.LegacyAdaptingPlatformTextInputModifierNode
import g0.Matrix

// Passes the matrix values to the node's current coordinates when they are set and isAttached holds.
class LocalToScreenAdapter(private val node: LegacyAdaptingPlatformTextInputModifierNode) : (Matrix) -> Unit {
    override fun invoke(matrix: Matrix) {
        val values = matrix.values
        var ref = node.layoutCoordinates.value
        // Coordinates for which isAttached is false count as absent, so transformToScreen is not
        // called with them.
        ref = ref?.let { coordinates ->
            if (!coordinates.isAttached) null else coordinates
        }
        ref?.transformToScreen(Matrix(values))
    }
}
