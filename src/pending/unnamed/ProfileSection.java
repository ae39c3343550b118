/*
 * Holds the captured values for one of two three-argument composable bodies, chosen by the
 * constructor used. Kind 0 lays out a padded container around ProfileContent, backed by a
 * SignalingRepository. Kind 1 shows a CodeDialog. Both bodies ask the composer's R whether to emit
 * and call U otherwise. Each caches the lambdas it passes down in composer slots: it reads a slot
 * with O, rebuilds the lambda when inputs change or the slot holds Sentinels.instance, and stores
 * the new one with j0.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class ProfileSection implements ThreeArgFunction {
    public final byte kind;
    /**
     * These generic fields hold different types per kind, and invoke casts them back according to
     * kind.
     */
    public final Object first, second;
    public final me2 firstState;
    public final me2 secondState;
    public final me2 thirdState;
    public final Object fourth, fifth, sixth, seventh;

    /**
     * Kind 1 keeps showCodeDialog, showEditDialog and showDiscardDialog in firstState, secondState
     * and thirdState.
     */
    public ProfileSection(MatchInfo matchInfo, String signed, me2 showCodeDialog, me2 showEditDialog, me2 showDiscardDialog, me2 pendingReportReason, me2 editName, me2 statusUpdate, me2 avatarRequest) {
        this.kind = 1;
        this.first = matchInfo;
        this.second = signed;
        this.firstState = showCodeDialog;
        this.secondState = showEditDialog;
        this.thirdState = showDiscardDialog;
        this.fourth = pendingReportReason;
        this.fifth = editName;
        this.sixth = statusUpdate;
        this.seventh = avatarRequest;
    }

    /**
     * Kind 0 keeps loading, error and posts in the three state fields, puts scope, ctx, nav and
     * errors in fourth to seventh, and leaves second to the JSON object.
     */
    public ProfileSection(SignalingRepository client, JSONObject json, ac0 scope, Context ctx, NavigationController nav, ErrorList errors, me2 loading, me2 error, me2 posts) {
        this.kind = 0;
        this.first = client;
        this.second = json;
        this.fourth = scope;
        this.fifth = ctx;
        this.sixth = nav;
        this.seventh = errors;
        this.firstState = loading;
        this.secondState = error;
        this.thirdState = posts;
    }

    @Override
    public final Object invoke(Object boxscope, Object composer, Object i) {
        w24 unit = w24.a;
        SlotMarker empty = Sentinels.instance;
        switch (this.kind) {
            case 0: {
                SignalingRepository client = (SignalingRepository) first;
                JSONObject json = (JSONObject) second;
                ac0 scope = (ac0) fourth;
                Context ctx = (Context) fifth;
                NavigationController nav = (NavigationController) sixth;
                ErrorList errors = (ErrorList) seventh;
                uo2 insets = (uo2) boxscope;
                s91 composer0 = (s91) composer;
                int flags = (Integer) i;
                insets.getClass();
                // When the caller left both bits under mask 6 clear, composer.f on the insets sets
                // value 4 or 2; R then skips only when the bits under mask 19 equal 18.
                if ((flags & 6) == 0) {
                    flags |= (composer0.f(insets) ? 4 : 2);
                }
                if (composer0.R(flags & 1, (flags & 19) != 18)) {
                    // Each inset gets 8 added, e.g. insets.d() of 24 gives top 32, while the first
                    // and third Padding values stay fixed at 10.
                    float top = insets.d() + 8.0f;
                    float bottom = insets.c() + 8.0f;
                    Padding padding = new Padding(10.0f, top, 10.0f, bottom);
                    Border border = new Border(4.0f, true, new CoroutineUtils((byte) 8));
                    q21 modifier = gi3.b;
                    // The single | makes every h call run on each pass; only json, scope, ctx and
                    // nav are checked, so a new errors or state object alone does not rebuild the
                    // cached content.
                    boolean changed = composer0.h(json) | composer0.h(scope) | composer0.h(ctx) | composer0.h(nav);
                    Object content = composer0.O();
                    // The first pass finds Sentinels.instance in the slot and builds the content;
                    // later passes reuse it until a checked input changes.
                    if (changed || content == empty) {
                        content = new ProfileContent(errors, json, firstState, scope, ctx, secondState, thirdState, nav, (byte) 1);
                        composer0.j0(content);
                    }
                    s70.c(modifier, client, padding, border, null, null, false, null, (ComposeLambda) content, composer0, 24582, 488);
                } else {
                    composer0.U();
                }
                return unit;
            }
            default: {
                MatchInfo matchInfo = (MatchInfo) first;
                String signed = (String) second;
                me2 pendingReportReason = (me2) fourth;
                me2 editName = (me2) fifth;
                me2 statusUpdate = (me2) sixth;
                me2 avatarRequest = (me2) seventh;
                PageScope pageScope = (PageScope) boxscope;
                s91 composer1 = (s91) composer;
                int flags = (Integer) i;
                pageScope.getClass();
                if (composer1.R(flags & 1, (flags & 17) != 16)) {
                    // The dialog's text is read from firstState each time this body runs.
                    String value = (String) firstState.getValue();
                    Object dismiss = composer1.O();
                    // The dismiss callback is built only when the slot is empty, then reused on
                    // later passes whatever the inputs.
                    if (dismiss == empty) {
                        ResetLambda reset = new ResetLambda(secondState, thirdState, pendingReportReason, editName, statusUpdate, (byte) 2);
                        composer1.j0(reset);
                        dismiss = reset;
                    }
                    Callback onDismiss = (Callback) dismiss;
                    // Confirm is rebuilt when h reports matchInfo changed or f reports signed
                    // changed; avatarRequest is captured but not checked.
                    boolean changed = composer1.h(matchInfo) | composer1.f(signed);
                    Object confirm = composer1.O();
                    if (changed || confirm == empty) {
                        confirm = new ConfirmLambda(matchInfo, signed, avatarRequest, (byte) 12);
                        composer1.j0(confirm);
                    }
                    CodeDialog.show(value, onDismiss, (Callback) confirm, composer1, 48);
                } else {
                    composer1.U();
                }
                return unit;
            }
        }
    }
}
