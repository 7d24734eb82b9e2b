/*
 * Renders a composable content lambda inside a fixed chain of ten wrapper composables, each given
 * one field of a LayerModifiers object. The outer invoke starts the chain with WebViewModifier.
 * Each wrapper receives a new composableLambda which, when called with a Modifier, repeats the
 * same flag fill and skip test and then calls the next wrapper, until LazyModifier's lambda calls
 * the stored content. The Modifier a wrapper hands to its lambda is the one carried inward, so the
 * nesting order decides which wrapper sits outside which. The captured dirty value adds extra bits
 * to the final content call.
 */
package rich.compose.render;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

import core.Unit;
import flex.FlexLayouts;
import layers.LayerModifiers;
import media.MediaRenderers;
import rich.compose.ComposeHelpers;
import modifiers.LazyComposables;
import modifiers.ResultComposables;
import rich.compose.WebViewComposables;
import runtime.Intrinsics;
import runtime.Lambda;
import scroll.PullRefreshComposables;
import surface.LayerModifierSurface;
import app.ui2.UiUtils;

/**
 * Three-argument function of a Modifier, a Composer and an int of change bits. The untyped invoke
 * unboxes the int and hands the work to the typed invoke.
 */
public final class LayerModifiersContent extends Lambda implements Function3 {
    /**
     * Innermost composable. It is called with the Modifier produced by LazyModifier's lambda, that
     * level's Composer, and bits combined from that level's flags and the captured dirty value.
     */
    final Function3<Modifier, Composer, Integer, Unit> content;
    /**
     * Supplies the per-wrapper inputs. Fields a, l, i, j, k, c, b, e, h and d are each handed to
     * exactly one wrapper, in that order from outermost to innermost.
     */
    final LayerModifiers layerModifiers;
    /**
     * Change bits captured at construction and read at a single point, the content call. After a
     * right shift by 3, only the part under mask 112 survives, so 256 contributes 32 and 8
     * contributes nothing.
     */
    final int dirty;

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        invoke((Modifier) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.a;
    }

    // Each layer modifier wraps the next one; the innermost level renders the content.
    public final void invoke(Modifier modifier, Composer $composer, int $changed) {
        int $dirty;
        Intrinsics.g(modifier, "modifier");
        // When no bit under mask 14 is set, the method fills those bits itself from the result of
        // $composer.P(modifier): 4 if true, 2 if false. If the caller already set any of them,
        // $changed is used as given. Example: $changed 0 with P true gives $dirty 4, and with P
        // false gives 2.
        if (($changed & 14) == 0) {
            $dirty = $changed | ($composer.P(modifier) ? 4 : 2);
        } else {
            $dirty = $changed;
            }
        // The whole chain is replaced by $composer.z() only when the bits of $dirty under mask 91
        // equal exactly 18 and q() also returns true. $dirty 18 passes the first test, since 18 &
        // 91 = 18. $dirty 4 or 2 fails it, so the wrappers are composed. Each nested level repeats
        // this fill-then-test pair with its own Modifier, Composer and int.
        if (($dirty & 91) == 18 && $composer.q()) {
            $composer.z();
        } else {
            // WebViewModifier, the outermost wrapper, receives layerModifiers.a, the incoming
            // modifier and a composableLambda created under its own integer key, with true as the
            // third argument. Its flags are 392 combined with the bits of $dirty under mask 14,
            // shifted up by 3: $dirty 4 gives 392 | 32 = 424. Every inner wrapper call uses 384
            // instead of 392, so the outer call differs only by the extra value 8.
            WebViewComposables.WebViewModifier(layerModifiers.a, modifier, ComposableLambdaKt.composableLambda($composer, -2128887026, true, new Function3<Modifier, Composer, Integer, Unit>() {
                @Override // kotlin.jvm.functions.Function3
                public Unit invoke(Modifier modifier2, Composer $composer2, Integer num) {
                    invoke(modifier2, $composer2, num.intValue());
                    return Unit.a;
                }

                // Runs when WebViewModifier calls its lambda. modifier2 is whatever
                // WebViewModifier passes in, not necessarily the outer modifier, and it is this
                // value, not the outer one, that flows on to every later wrapper and to content.
                public final void invoke(Modifier modifier2, Composer $composer2, int $changed2) {
                    int $dirty2;
                    Intrinsics.g(modifier2, "modifier");
                    // Same fill rule as the outer level, applied to $changed2, which comes from
                    // WebViewModifier's call and not from this class's caller. So the outer $dirty
                    // does not carry over into $dirty2.
                    if (($changed2 & 14) == 0) {
                        $dirty2 = $changed2 | ($composer2.P(modifier2) ? 4 : 2);
                    } else {
                        $dirty2 = $changed2;
                        }
                    if (($dirty2 & 91) == 18 && $composer2.q()) {
                        $composer2.z();
                    } else {
                        // AccessibleContent gets layerModifiers.l. Its flags follow the inner
                        // formula 384 | (($dirty2 << 3) & 112), so $dirty2 2 yields 384 | 16 =
                        // 400, and $dirty2 4 yields 416.
                        UiUtils.AccessibleContent(layerModifiers.l, modifier2, ComposableLambdaKt.composableLambda($composer2, -1922589025, true, new Function3<Modifier, Composer, Integer, Unit>() {
                            @Override // kotlin.jvm.functions.Function3
                            public Unit invoke(Modifier modifier3, Composer $composer3, Integer num) {
                                invoke(modifier3, $composer3, num.intValue());
                                return Unit.a;
                            }

                            public final void invoke(Modifier modifier3, Composer $composer3, int $changed3) {
                                int $dirty3;
                                Intrinsics.g(modifier3, "modifier");
                                if (($changed3 & 14) == 0) {
                                    $dirty3 = $changed3 | ($composer3.P(modifier3) ? 4 : 2);
                                } else {
                                    $dirty3 = $changed3;
                                    }
                                if (($dirty3 & 91) == 18 && $composer3.q()) {
                                    $composer3.z();
                                } else {
                                    // FlexModifier, third in the chain, gets layerModifiers.i.
                                    // Because the call sits inside AccessibleContent's lambda,
                                    // FlexModifier and everything beneath it are composed only if
                                    // AccessibleContent invokes that lambda. The same holds at
                                    // every level: a wrapper that does not call its lambda cuts
                                    // off all the wrappers inside it and the content.
                                    FlexLayouts.FlexModifier(layerModifiers.i, modifier3, ComposableLambdaKt.composableLambda($composer3, 1606645946, true, new Function3<Modifier, Composer, Integer, Unit>() {
                                        @Override // kotlin.jvm.functions.Function3
                                        public Unit invoke(Modifier modifier4, Composer $composer4, Integer num) {
                                            invoke(modifier4, $composer4, num.intValue());
                                            return Unit.a;
                                        }

                                        // Level inside FlexModifier. Like every level, it checks
                                        // modifier4 with Intrinsics.g before doing anything else,
                                        // then derives $dirty4 from $changed4 alone.
                                        public final void invoke(Modifier modifier4, Composer $composer4, int $changed4) {
                                            int $dirty4;
                                            Intrinsics.g(modifier4, "modifier");
                                            if (($changed4 & 14) == 0) {
                                                $dirty4 = $changed4 | ($composer4.P(modifier4) ? 4 : 2);
                                            } else {
                                                $dirty4 = $changed4;
                                                }
                                            if (($dirty4 & 91) == 18 && $composer4.q()) {
                                                $composer4.z();
                                            } else {
                                                // ResultModifier receives layerModifiers.j, and the
                                                // very next level passes layerModifiers.k to
                                                // ResultContainer. The two ResultComposables
                                                // wrappers are therefore directly nested, with no
                                                // other wrapper between them.
                                                ResultComposables.ResultModifier(layerModifiers.j, modifier4, ComposableLambdaKt.composableLambda($composer4, -1054073205, true, new Function3<Modifier, Composer, Integer, Unit>() {
                                                    @Override // kotlin.jvm.functions.Function3
                                                    public Unit invoke(Modifier modifier5, Composer $composer5, Integer num) {
                                                        invoke(modifier5, $composer5, num.intValue());
                                                        return Unit.a;
                                                    }

                                                    public final void invoke(Modifier modifier5, Composer $composer5, int $changed5) {
                                                        int $dirty5;
                                                        Intrinsics.g(modifier5, "modifier");
                                                        if (($changed5 & 14) == 0) {
                                                            $dirty5 = $changed5 | ($composer5.P(modifier5) ? 4 : 2);
                                                        } else {
                                                            $dirty5 = $changed5;
                                                            }
                                                        if (($dirty5 & 91) == 18 && $composer5.q()) {
                                                            $composer5.z();
                                                        } else {
                                                            // ResultContainer uses field k, the Modifier that
                                                            // ResultModifier handed to modifier5, and $composer5
                                                            // from that same call, not any enclosing Composer.
                                                            // Each level consistently uses its own numbered
                                                            // modifier, composer and dirty value, so a change at
                                                            // one level must keep those names matched.
                                                            ResultComposables.ResultContainer(layerModifiers.k, modifier5, ComposableLambdaKt.composableLambda($composer5, -189494962, true, new Function3<Modifier, Composer, Integer, Unit>() {
                                                                @Override // kotlin.jvm.functions.Function3
                                                                public Unit invoke(Modifier modifier6, Composer $composer6, Integer num) {
                                                                    invoke(modifier6, $composer6, num.intValue());
                                                                    return Unit.a;
                                                                }

                                                                public final void invoke(Modifier modifier6, Composer $composer6, int $changed6) {
                                                                    int $dirty6;
                                                                    Intrinsics.g(modifier6, "modifier");
                                                                    if (($changed6 & 14) == 0) {
                                                                        $dirty6 = $changed6 | ($composer6.P(modifier6) ? 4 : 2);
                                                                    } else {
                                                                        $dirty6 = $changed6;
                                                                        }
                                                                    if (($dirty6 & 91) == 18 && $composer6.q()) {
                                                                        $composer6.z();
                                                                    } else {
                                                                        // PullRefreshModifier receives layerModifiers.c and
                                                                        // is sixth of the ten. Moving this call outward or
                                                                        // inward changes which Modifier the neighbouring
                                                                        // wrappers see, because each wrapper's lambda
                                                                        // argument becomes the next wrapper's input.
                                                                        PullRefreshComposables.PullRefreshModifier(layerModifiers.c, modifier6, ComposableLambdaKt.composableLambda($composer6, 1197183170, true, new Function3<Modifier, Composer, Integer, Unit>() {
                                                                            @Override // kotlin.jvm.functions.Function3
                                                                            public Unit invoke(Modifier modifier7, Composer $composer7, Integer num) {
                                                                                invoke(modifier7, $composer7, num.intValue());
                                                                                return Unit.a;
                                                                            }

                                                                            public final void invoke(Modifier modifier7, Composer $composer7, int $changed7) {
                                                                                int $dirty7;
                                                                                Intrinsics.g(modifier7, "modifier");
                                                                                if (($changed7 & 14) == 0) {
                                                                                    $dirty7 = $changed7 | ($composer7.P(modifier7) ? 4 : 2);
                                                                                } else {
                                                                                    $dirty7 = $changed7;
                                                                                    }
                                                                                if (($dirty7 & 91) == 18 && $composer7.q()) {
                                                                                    $composer7.z();
                                                                                } else {
                                                                                    // FrameContainer gets layerModifiers.b and encloses
                                                                                    // SurfaceModifier, MediaModifier, LazyModifier and
                                                                                    // the content, in that order.
                                                                                    ComposeHelpers.FrameContainer(layerModifiers.b, modifier7, ComposableLambdaKt.composableLambda($composer7, 218731248, true, new Function3<Modifier, Composer, Integer, Unit>() {
                                                                                        @Override // kotlin.jvm.functions.Function3
                                                                                        public Unit invoke(Modifier modifier8, Composer $composer8, Integer num) {
                                                                                            invoke(modifier8, $composer8, num.intValue());
                                                                                            return Unit.a;
                                                                                        }

                                                                                        public final void invoke(Modifier modifier8, Composer $composer8, int $changed8) {
                                                                                            int $dirty8;
                                                                                            Intrinsics.g(modifier8, "modifier");
                                                                                            if (($changed8 & 14) == 0) {
                                                                                                $dirty8 = $changed8 | ($composer8.P(modifier8) ? 4 : 2);
                                                                                            } else {
                                                                                                $dirty8 = $changed8;
                                                                                                }
                                                                                            if (($dirty8 & 91) == 18 && $composer8.q()) {
                                                                                                $composer8.z();
                                                                                            } else {
                                                                                                // SurfaceModifier takes layerModifiers.e. From here
                                                                                                // inward the chain is MediaModifier with field h,
                                                                                                // then LazyModifier with field d, then content.
                                                                                                LayerModifierSurface.SurfaceModifier(layerModifiers.e, modifier8, ComposableLambdaKt.composableLambda($composer8, 1985709342, true, new Function3<Modifier, Composer, Integer, Unit>() {
                                                                                                    @Override // kotlin.jvm.functions.Function3
                                                                                                    public Unit invoke(Modifier modifier9, Composer $composer9, Integer num) {
                                                                                                        invoke(modifier9, $composer9, num.intValue());
                                                                                                        return Unit.a;
                                                                                                    }

                                                                                                    public final void invoke(Modifier modifier9, Composer $composer9, int $changed9) {
                                                                                                        int $dirty9;
                                                                                                        Intrinsics.g(modifier9, "modifier");
                                                                                                        if (($changed9 & 14) == 0) {
                                                                                                            $dirty9 = $changed9 | ($composer9.P(modifier9) ? 4 : 2);
                                                                                                        } else {
                                                                                                            $dirty9 = $changed9;
                                                                                                            }
                                                                                                        if (($dirty9 & 91) == 18 && $composer9.q()) {
                                                                                                            $composer9.z();
                                                                                                        } else {
                                                                                                            // MediaModifier is the ninth wrapper and gets
                                                                                                            // layerModifiers.h. Its lambda's key, like each of
                                                                                                            // the ten keys used for the composableLambda calls,
                                                                                                            // differs from all the others.
                                                                                                            MediaRenderers.MediaModifier(layerModifiers.h, modifier9, ComposableLambdaKt.composableLambda($composer9, 1529009192, true, new Function3<Modifier, Composer, Integer, Unit>() {
                                                                                                                @Override // kotlin.jvm.functions.Function3
                                                                                                                public Unit invoke(Modifier modifier10, Composer $composer10, Integer num) {
                                                                                                                    invoke(modifier10, $composer10, num.intValue());
                                                                                                                    return Unit.a;
                                                                                                                }

                                                                                                                public final void invoke(Modifier modifier10, Composer $composer10, int $changed10) {
                                                                                                                    int $dirty10;
                                                                                                                    Intrinsics.g(modifier10, "modifier");
                                                                                                                    if (($changed10 & 14) == 0) {
                                                                                                                        $dirty10 = $changed10 | ($composer10.P(modifier10) ? 4 : 2);
                                                                                                                    } else {
                                                                                                                        $dirty10 = $changed10;
                                                                                                                        }
                                                                                                                    if (($dirty10 & 91) == 18 && $composer10.q()) {
                                                                                                                        $composer10.z();
                                                                                                                    } else {
                                                                                                                        // LazyModifier with layerModifiers.d is the last
                                                                                                                        // wrapper. Its lambda is the single place in the
                                                                                                                        // class where content is called.
                                                                                                                        LazyComposables.LazyModifier(layerModifiers.d, modifier10, ComposableLambdaKt.composableLambda($composer10, -703787884, true, new Function3<Modifier, Composer, Integer, Unit>() {
                                                                                                                            @Override // kotlin.jvm.functions.Function3
                                                                                                                            public Unit invoke(Modifier modifier11, Composer $composer11, Integer num) {
                                                                                                                                invoke(modifier11, $composer11, num.intValue());
                                                                                                                                return Unit.a;
                                                                                                                            }

                                                                                                                            // Innermost lambda. It runs the same flag fill on
                                                                                                                            // $changed11 and the same mask-91 test against 18
                                                                                                                            // before reaching content, so q() and z() can still
                                                                                                                            // intervene at this depth.
                                                                                                                            public final void invoke(Modifier modifier11, Composer $composer11, int $changed11) {
                                                                                                                                int $dirty11;
                                                                                                                                Intrinsics.g(modifier11, "modifier");
                                                                                                                                if (($changed11 & 14) == 0) {
                                                                                                                                    $dirty11 = $changed11 | ($composer11.P(modifier11) ? 4 : 2);
                                                                                                                                } else {
                                                                                                                                    $dirty11 = $changed11;
                                                                                                                                    }
                                                                                                                                if (($dirty11 & 91) == 18 && $composer11.q()) {
                                                                                                                                    $composer11.z();
                                                                                                                                } else {
                                                                                                                                    // The content flags are this level's bits of
                                                                                                                                    // $dirty11 under mask 14, combined with the captured
                                                                                                                                    // dirty shifted right by 3 and masked with 112.
                                                                                                                                    // Because & binds tighter than |, $dirty11 4 and
                                                                                                                                    // dirty 256 give 4 | 32 = 36. The outer $changed and
                                                                                                                                    // $dirty are not passed here; content sees only what
                                                                                                                                    // the innermost lambda computed plus the captured
                                                                                                                                    // dirty.
                                                                                                                                    content.invoke(modifier11, $composer11, $dirty11 & 14 | (dirty >> 3) & 112);
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }), $composer10, 384 | (($dirty10 << 3) & 112));
                                                                                                                    }
                                                                                                                }
                                                                                                            }), $composer9, 384 | (($dirty9 << 3) & 112));
                                                                                                        }
                                                                                                    }
                                                                                                }), $composer8, 384 | (($dirty8 << 3) & 112));
                                                                                            }
                                                                                        }
                                                                                    }), $composer7, 384 | (($dirty7 << 3) & 112));
                                                                                }
                                                                            }
                                                                        }), $composer6, 384 | (($dirty6 << 3) & 112));
                                                                    }
                                                                }
                                                            }), $composer5, 384 | (($dirty5 << 3) & 112));
                                                        }
                                                    }
                                                }), $composer4, 384 | (($dirty4 << 3) & 112));
                                            }
                                        }
                                    }), $composer3, 384 | (($dirty3 << 3) & 112));
                                }
                            }
                        }), $composer2, 384 | (($dirty2 << 3) & 112));
                    }
                }
            }), $composer, 392 | (($dirty << 3) & 112));
        }
    }

    /**
     * Captures the three values invoke later reads. The parameter order differs from the field
     * order, but each value is stored under its matching field name.
     */
    public LayerModifiersContent(LayerModifiers layerModifiers, Function3<? super Modifier, ? super Composer, ? super Integer, Unit> content, int dirty) {
        // Passes 3, the parameter count of the typed invoke, to Lambda.
        super(3);
        this.layerModifiers = layerModifiers;
        // Narrows the wildcard Function3 to exact type arguments. Generics are erased, so this
        // cast performs no check at runtime.
        this.content = (Function3<Modifier, Composer, Integer, Unit>) content;
        this.dirty = dirty;
    }
}
