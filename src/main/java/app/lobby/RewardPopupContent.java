package app.lobby;

import N.Composer;
import N.ComposerImpl;
import N.b1_2;
import N.f0_2;
import app.graph.NavActionFunction;

import android.content.Context;

/**
 * Composable content that hands every captured callback, state, view model and context to a new
 * TopBarContentLambda, then renders it through K.z_2.b using TextStyles.headlineStyle.
 */
public final class RewardPopupContent implements s5.Function2 {
    public final s5.a_2 repository;
    public final s5.a_2 onAction;
    public final s5.a_2 secondRepository;
    public final s5.a_2 onDismiss;
    public final s5.a_2 onConfirm;
    public final b1_2 uasState;
    public final b1_2 comboState;
    public final GameViewModel viewModel;
    public final Context context;

    public RewardPopupContent(NavActionFunction repository, s5.a_2 onAction, NavActionFunction secondRepository, s5.a_2 onDismiss, s5.a_2 onConfirm, f0_2 uasState, f0_2 comboState, GameViewModel viewModel, Context context) {
        this.repository = repository;
        this.onAction = onAction;
        this.secondRepository = secondRepository;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.uasState = uasState;
        this.comboState = comboState;
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        // Skip recomposition when nothing changed
        if ((((Number) arg2).intValue() & 11) == 2 && ((ComposerImpl) composer).B()) {
            ((ComposerImpl) composer).Q();
        } else {
            V.a_2 textStyle = TextStyles.headlineStyle;
            // These casts always succeed for instances built here, because the constructor only
            // accepts NavActionFunction and f0_2, though the fields are declared with wider types.
            NavActionFunction repository = (NavActionFunction) this.repository;
            NavActionFunction secondRepository = (NavActionFunction) this.secondRepository;
            f0_2 uasState = (f0_2) this.uasState;
            f0_2 comboState = (f0_2) this.comboState;
            s5.a_2 onDismiss = this.onDismiss;
            s5.a_2 onConfirm = this.onConfirm;
            GameViewModel viewModel = this.viewModel;
            Context context = this.context;
            // A new instance is built on every pass that is not skipped, capturing the same nine
            // references this object holds.
            TopBarContentLambda topBarContent = new TopBarContentLambda(
                    repository,
                    this.onAction,
                    secondRepository,
                    onDismiss,
                    onConfirm,
                    uasState,
                    comboState,
                    viewModel,
                    context
            );
            int n42 = 3078;
            K.z_2.b(
                    textStyle,
                    null,
                    null,
                    V.b_2.b(-1230358211, topBarContent, composer),
                    0.0f,
                    null,
                    null,
                    composer,
                    n42,
                    246
            );
        }
        // Unit is returned on both branches, so a skipped pass looks the same to callers as a
        // rendered one.
        return f5.Unit.a;
    }
}
