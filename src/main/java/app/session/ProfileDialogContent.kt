/*
 * Hides one of two UiHelpers sections behind a single (Composer, Int) function type. Each public
 * constructor sets kind and maps its typed arguments onto shared untyped fields. invoke casts
 * those fields back to the types that kind needs, then calls either ProfileCard or
 * SupportTicketsSection.
 */
package app.session

import C.ValueChangeHandler
import N.ComposeRuntime
import N.Composer
import app.ui.shared.UiHelpers

/**
 * kind 0 renders ProfileCard and any other kind renders SupportTicketsSection. onAction and
 * extra hold different types in each kind.
 */
class ProfileDialogContent private constructor(
    private val kind: Int,
    private val onFirst: Function1<*, *>,
    private val onSecond: Function1<*, *>,
    private val onAction: Function0<*>,
    private val changedFlags: Int,
    private val state: Any,
    private val extra: Any,
) : (Composer, Int) -> Unit {

    /**
     * Kind 0: onName and onCountry become onFirst and onSecond, onSave becomes onAction, and
     * onVisible is kept in extra.
     */
    constructor(
        state: PublicProfileUi,
        onName: ValueChangeHandler,
        onCountry: ValueChangeHandler,
        onVisible: ValueChangeHandler,
        onSave: () -> Unit,
        changedFlags: Int
    ) : this(0, onName, onCountry, onSave, changedFlags, state, onVisible)

    /**
     * Kind 1: onDescription and onCategory become onFirst and onSecond, onSubmit becomes onAction,
     * and the tickets list is kept in extra.
     */
    constructor(
        state: SupportUiState,
        tickets: List<*>,
        onDescription: ValueChangeHandler,
        onCategory: ValueChangeHandler,
        onSubmit: () -> Unit,
        changedFlags: Int
    ) : this(1, onDescription, onCategory, onSubmit, changedFlags, state, tickets)

    /**
     * The casts succeed because the private constructor is only reached through the two typed
     * constructors, which pair each kind with matching types. Both branches ignore p2 and pass
     * changedFlags, with bit 1 set, through updateChangedFlags.
     */
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> UiHelpers.ProfileCard(
                state as PublicProfileUi,
                onFirst as ValueChangeHandler,
                onSecond as ValueChangeHandler,
                extra as ValueChangeHandler,
                onAction as () -> Unit,
                p1,
                ComposeRuntime.updateChangedFlags(changedFlags or 1)
            )

            else -> UiHelpers.SupportTicketsSection(
                state as SupportUiState,
                extra as List<*>,
                onFirst as ValueChangeHandler,
                onSecond as ValueChangeHandler,
                onAction as () -> Unit,
                p1,
                ComposeRuntime.updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
