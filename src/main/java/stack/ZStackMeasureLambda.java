/*
 * Computes a ZStack's intrinsic size for a proposed Size by measuring only the children that share
 * the highest weight, read through ComposeCards.getWeightInfo. A first pass measures those
 * children at the proposed size, only to fill in any unbounded proposed dimension with the largest
 * finite measured value. A second pass measures them again at that resolved size. The result takes
 * the largest width and the largest height independently, so the two can come from different
 * children. An empty child list yields 0 by 0.
 */
package stack;

import android.os.Trace;
import android.util.Size;

import cl.OneDReader;

import gy.CollectionSizeUtils;
import gy.CollectionUtils;
import gy.CollectionsIndexUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import ke.ComposeCards;

import lx.WeightInfo;

import kotlin.jvm.functions.Function1;

import s2.Measurable;

import uy.Intrinsics;
import uy.LambdaBase;

public final class ZStackMeasureLambda extends LambdaBase implements Function1 {
    final List<Measurable> $measurables;

    public ZStackMeasureLambda(List<? extends Measurable> list) {
        super(1);
        this.$measurables = (List<Measurable>) list;
    }

    public final Size invoke(Size size) {
        // The Size must be non-null; its width and height are read once and reused by both passes.
        Intrinsics.checkNotNullParameter(size, "<name for destructuring parameter 0>");
        int iWidth = size.getWidth();
        int iHeight = size.getHeight();
        List<Measurable> list = this.$measurables;
        if (list.isEmpty()) {
            return new Size(0, 0);
        }
        Iterable iterable = list;
        ArrayList arrayList = new ArrayList(CollectionSizeUtils.collectionSizeOrDefault(iterable, 10));
        int i = 0;
        for (Object obj : iterable) {
            int i2 = i + 1;
            // Guards the running index against int overflow before it is stored as the child's
            // position.
            if (i < 0) {
                CollectionsIndexUtils.throwIndexOverflow();
                throw null;
            }
            Measurable measurable = (Measurable) obj;
            WeightInfo weightInfoY = ComposeCards.getWeightInfo(measurable);
            int iIntValue = 0;
            // Children without weight info, or with a null weight, get weight 0, so when no
            // weights are set every child ties and all are measured.
            if (weightInfoY != null) {
                Integer num = weightInfoY.weight;
                if (num != null) {
                    iIntValue = num.intValue();
                }
            }
            arrayList.add(new CardItem(measurable, i, iIntValue));
            i = i2;
        }
        // The child list is non-empty here, so this scan always finds the highest weight.
        Iterator it = arrayList.iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException();
        }
        int i4 = ((CardItem) it.next()).weight;
        while (it.hasNext()) {
            int i5 = ((CardItem) it.next()).weight;
            if (i4 < i5) {
                i4 = i5;
            }
        }
        // Keeps every child tied at the highest weight; e.g. weights 0, 2, 2 keep the last two.
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : arrayList) {
            if (((CardItem) obj2).weight == i4) {
                arrayList2.add(obj2);
            }
        }
        ArrayList arrayList3 = new ArrayList();
        for (Object obj3 : arrayList) {
            if (((CardItem) obj3).weight != i4) {
                arrayList3.add(obj3);
            }
        }
        Trace.beginSection("ZStack::intrinsicMeasure::fallback");
        ArrayList arrayList4 = new ArrayList(CollectionSizeUtils.collectionSizeOrDefault(arrayList2, 10));
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            arrayList4.add(OneDReader.measureSize(((CardItem) it2.next()).measurable, new Size(iWidth, iHeight)));
        }
        ArrayList arrayList5 = new ArrayList(CollectionSizeUtils.collectionSizeOrDefault(arrayList4, 10));
        Iterator it3 = arrayList4.iterator();
        while (it3.hasNext()) {
            arrayList5.add(Integer.valueOf(((Size) it3.next()).getWidth()));
        }
        // Unbounded measured widths are left out so they cannot win the maximum.
        ArrayList arrayList6 = new ArrayList();
        for (Object obj4 : arrayList5) {
            if (((Number) obj4).intValue() != Integer.MAX_VALUE) {
                arrayList6.add(obj4);
            }
        }
        Integer num2 = (Integer) CollectionUtils.maxOrNull(arrayList6);
        // If every measured width was unbounded, the proposed width is used.
        int iIntValue2 = num2 != null ? num2.intValue() : iWidth;
        ArrayList arrayList7 = new ArrayList(CollectionSizeUtils.collectionSizeOrDefault(arrayList4, 10));
        Iterator it4 = arrayList4.iterator();
        while (it4.hasNext()) {
            arrayList7.add(Integer.valueOf(((Size) it4.next()).getHeight()));
        }
        ArrayList arrayList8 = new ArrayList();
        for (Object obj5 : arrayList7) {
            if (((Number) obj5).intValue() != Integer.MAX_VALUE) {
                arrayList8.add(obj5);
            }
        }
        Integer num3 = (Integer) CollectionUtils.maxOrNull(arrayList8);
        // A bounded proposed width is kept; only an unbounded one is replaced. E.g. proposed
        // (MAX_VALUE, 200) with measured widths 120 and MAX_VALUE resolves to width 120, height
        // 200.
        int iIntValue3 = iWidth != Integer.MAX_VALUE ? iWidth : iIntValue2;
        // Height follows the same rule and stays unbounded when no measured height is finite.
        int iIntValue4 = iHeight != Integer.MAX_VALUE ? iHeight : num3 != null ? num3.intValue() : iHeight;
        Size size2 = new Size(iIntValue3, iIntValue4);
        // The trace section covers only the first pass; the second pass runs outside it.
        Trace.endSection();
        ArrayList arrayList9 = new ArrayList(CollectionSizeUtils.collectionSizeOrDefault(arrayList2, 10));
        Iterator it5 = arrayList2.iterator();
        while (it5.hasNext()) {
            CardItem cardItem = (CardItem) it5.next();
            // Each second-pass size is kept together with the child's original index.
            arrayList9.add(new ArtistUiState(OneDReader.measureSize(cardItem.measurable, new Size(size2.getWidth(), size2.getHeight())), cardItem.index));
        }
        Iterator it6 = arrayList9.iterator();
        if (!it6.hasNext()) {
            throw new NoSuchElementException();
        }
        // There is at least one top-weight child, so these scans always have a first element.
        int iWidth2 = ((ArtistUiState) it6.next()).size.getWidth();
        while (it6.hasNext()) {
            int iWidth3 = ((ArtistUiState) it6.next()).size.getWidth();
            if (iWidth2 < iWidth3) {
                iWidth2 = iWidth3;
            }
        }
        Iterator it7 = arrayList9.iterator();
        if (!it7.hasNext()) {
            throw new NoSuchElementException();
        }
        int iHeight2 = ((ArtistUiState) it7.next()).size.getHeight();
        while (it7.hasNext()) {
            int iHeight3 = ((ArtistUiState) it7.next()).size.getHeight();
            if (iHeight2 < iHeight3) {
                iHeight2 = iHeight3;
            }
        }
        return new Size(iWidth2, iHeight2);
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((Size) obj);
    }
}
