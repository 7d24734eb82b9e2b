/*
 * Contract for an image choice component: it exposes results and options streams, takes choose,
 * select, cancel and submit actions, reports its id and spec, and as a Sized it measures its own
 * height.
 */
package app.imageloader;

import components.ChoiceComponent;
import components.Size;

import java.util.List;

import layout.ChoiceSpec;

import rx.operators.SubjectSubscriber;

import publisher.Publisher;

import sizing.Sized;

public interface ImageChoiceContract extends ChoiceComponent, Sized {

    Publisher getResults();

    void chooseOptions(String id, List optionIds);

    SubjectSubscriber getOptions();

    void cancel();

    void select(String selectedOption, List optionIds);

    void submit(Size size);

    String getId();

    ChoiceSpec getSpec();
}
