/*
 * Composable content that emits one layout node, a column centred vertically and horizontally, and
 * places a Switch showing the captured checked state inside it. The node is created on first
 * insertion and reused afterwards. Its measure policy, composition locals, key hash and modifier
 * are set before the Switch is emitted as its child. The whole body is skipped when the flags
 * match the tested value and the composer may skip.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.LayoutNode$a;

import arrangement.VerticalArrangement;
import core.Unit;
import hashing.LongHashing;
import jvm.Intrinsics;
import jvm.LambdaBase;
import kotlin.jvm.functions.Function2;
import layout.ArrangementCompanion;
import layout.ColumnMeasure;
import layout.MeasurePolicy;
import node.LayoutNodeConstructors;
import node.LayoutNodeSetBlock;
import runtime.ComposeUtils;
import runtime.CompositionContext;
import switches.SwitchComposables;
import ui.Alignment;
import ui.ModifierBuilders;
import ui.ModifierCompanion;

public final class SwitchLayoutContent extends LambdaBase implements Function2 {
    final boolean checkedState;

    public SwitchLayoutContent(boolean z) {
        super(2);
        checkedState = z;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        invoke((Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int intValue) {
        if ((intValue & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            VerticalArrangement arrangement = ArrangementCompanion.center;
            boolean checked = checkedState;
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            MeasurePolicy measurePolicy = ColumnMeasure.create(arrangement, Alignment.centerHorizontally, composer, 6);
            int currentCompositeKeyHash = composer.getCompoundKeyHash();
            CompositionContext localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ModifierBuilders.materialize(composer, modifierCompanion);
            LayoutNode$a constructor = LayoutNodeConstructors.constructor;
            // Without an applier, invalidApplier is called and the branch ends in throw null, so
            // this path always ends in an exception.
            if (composer.getApplier() == null) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // While inserting, a new node is created with the layout node constructor; on
            // recomposition the existing node is reused instead.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeUtils.set(composer, measurePolicy, LayoutNodeConstructors.setMeasurePolicy);
            ComposeUtils.set(composer, localMap, LayoutNodeConstructors.setCompositionLocals);
            LayoutNodeSetBlock setKeyHash = LayoutNodeConstructors.setCompositeKeyHash;
            // The key hash is written only when inserting or when it differs from the remembered
            // value, which avoids a redundant set on every recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), currentCompositeKeyHash)) {
                LongHashing.setCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, setKeyHash);
            }
            ComposeUtils.set(composer, modifier, LayoutNodeConstructors.setModifier);
            // The Switch is emitted between startReusableNode and endNode, which makes it a child
            // of this column node.
            SwitchComposables.Switch(null, checked, false, null, composer, 3072, 5);
            composer.endNode();
        }
    }
}
