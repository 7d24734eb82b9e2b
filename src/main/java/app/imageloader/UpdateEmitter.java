/*
 * Final step of the presenter's submit chain. It pushes each combined id-to-ImageUpdate map into
 * the presenter's resultSubject, which getResults exposes.
 */
package app.imageloader;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import lang.Unit;

import runtime.Intrinsics;
import runtime.LambdaBase;

public final class UpdateEmitter extends LambdaBase implements Function1 {
  final ImageChoicePresenter this$0;

  @Override
  public Object invoke(Object o) {
    invoke((Map) o);
    return Unit.INSTANCE;
  }

  public final void invoke(Map<String, ImageUpdate> map) {
    Intrinsics.checkNotNullParameter(map, "it");
    // Runs on mainScheduler, because submit places observeOn before this subscriber.
    this.this$0.resultSubject.onNext(map);
  }

  public UpdateEmitter(ImageChoicePresenter presenter) {
    super(1);
    this.this$0 = presenter;
  }
}
