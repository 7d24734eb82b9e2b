/*
 * Click handler for an option view. On a click it reaches the owner's contract holder and, if the
 * holder and its component both exist, calls select with this listener's option id and the key
 * list of the owner's optionsById. clickAction picks a switch branch, but case 0 and the default
 * run the same steps, so every value behaves alike.
 */
package app.imageloader;

import android.view.View;

import collections.CollectionUtils;

import components.ContractHolder;

import java.util.Map;

import runtime.Intrinsics;

public final class OptionClickListener implements View.OnClickListener {
    public final int clickAction;
    public final ChoiceOwner owner;
    public final String optionId;

    public OptionClickListener(ChoiceOwner owner, String str, int clickAction){
        this.clickAction= clickAction ;
        this.owner=owner;
        this.optionId=str;
    }

    @Override
    public final void onClick(View view) {
        switch (clickAction){
            case 0:
                ChoiceOwner imageChoiceOwner = owner;
                // These checks throw if owner or optionId was null at construction, since the
                // constructor does not check them.
                Intrinsics.checkNotNullParameter((Object)imageChoiceOwner, "this$0");
                String id = optionId;
                Intrinsics.checkNotNullParameter((Object)id, "$id");
                ContractHolder contractHolder = imageChoiceOwner.getContractHolder();
                if (contractHolder != null) {
                    // Throws ClassCastException if the component is not an ImageChoiceContract.
                    ImageChoiceContract imageChoiceContract = (ImageChoiceContract) contractHolder.component;
                    if (imageChoiceContract != null) {
                        imageChoiceContract.select(
                                id,
                                CollectionUtils.toList(
                                        (Iterable)((Map) imageChoiceOwner.optionsById).keySet()
                                )
                        );
                    }
                }
                return;
            // Any clickAction other than 0 lands here.
            default:
                imageChoiceOwner = owner;
                Intrinsics.checkNotNullParameter((Object)imageChoiceOwner, "this$0");
                id = optionId;
                Intrinsics.checkNotNullParameter((Object)id, "$id");
                contractHolder = imageChoiceOwner.getContractHolder();
                if (contractHolder != null) {
                    ImageChoiceContract imageChoiceContract = (ImageChoiceContract) contractHolder.component;
                    if (imageChoiceContract != null) {
                        imageChoiceContract.select(
                                id,
                                CollectionUtils.toList(
                                        (Iterable)((Map) imageChoiceOwner.optionsById).keySet()
                                )
                        );
                    }
                }
                return;
        }
    }
}
