/*
 * Stateless converter from PipelineResult to NetworkResult; UrlFetchPipeline applies its shared
 * INSTANCE right after the cache lookup.
 */
package app.image;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import network.NetworkError;
import network.NetworkResult;
import network.NetworkSuccess;

public final class PipelineToResult extends Lambda implements Function1 {
    public static final PipelineToResult INSTANCE = new PipelineToResult();

    @Override
    public Object invoke(Object obj) {
        return invoke((PipelineResult) obj);
    }

    public final NetworkResult invoke(PipelineResult pipelineResult) {
        NetworkResult result;
        Intrinsics.checkNotNullParameter(pipelineResult, "pipelineResult");
        if (pipelineResult instanceof PipelineSuccess) {
            result = new NetworkSuccess(((PipelineSuccess) pipelineResult).value);
        } else if (pipelineResult instanceof PipelineFailure) {
            // The failure's reason becomes the NetworkError cause, and the second argument is
            // always false.
            result = new NetworkError(((PipelineFailure) pipelineResult).reason, false);
        } else {
            // Any PipelineResult subtype other than these two throws NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    public PipelineToResult() {
        super(1);
    }
}
