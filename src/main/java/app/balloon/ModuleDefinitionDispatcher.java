/*
 * Implements one two-argument function whose behaviour is fixed by an integer chosen at
 * construction, so a single class can serve as many small callbacks. Selectors 1 to 24 act as
 * dependency definitions: they null-check the scope and parameter arguments, pull collaborators
 * out of the DependencyScope by type, and construct device-key, device-binding, signing, metadata
 * and view-model objects. Selector 25 turns a JSONObject entry into a LibraryLink, 26 and 27
 * delegate to static factories, 28 returns its Boolean, 0 always throws, and any other value
 * merges an ExecutionContext with a ContextElement. Every throwable raised inside invoke is
 * rethrown unchanged through sneakyThrow.
 */
package app.balloon;

import android.content.Context;

import com.dranotix.authenticationsdk.internal.external.domain.ExternalTokenRefreshWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.SafetixDeviceBindingRepositoryImpl;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.SafetixDeviceKeyRepositoryImpl;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixAttestationRemoteDataSource;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixDeviceBindingLocalDataSource;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixDeviceKeyLocalDataSource;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.remote.SafetixDeviceBindingRemoteDataSource;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.BindDeviceUseCase;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete.CompleteDeviceBindingUseCase;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start.StartDeviceBindingUseCase;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired.DeviceBindingRequiredUseCase;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey.RecoverDeviceKeyUseCase;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.SafetixDeviceKeyDataStore;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceBindingKeyStore;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceCertificateChainGenerator;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceKeyPairGenerator;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixSystemKeyStoreProvider;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms.CMSSignedDataGenerator;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.PlayIntegrityTokenProvider;
import com.dranotix.authenticationsdk.loginstate.LoginStateManager;
import com.dranotix.presence.SecureEntryViewModel;
import com.dranotix.presence.metadata.domain.ConvertDeviceKeyBindingToProtobufUseCase;
import com.dranotix.presence.metadata.domain.ConvertRetMetadataToProtobufUseCase;
import com.dranotix.presence.metadata.domain.CreateRetMetadataUseCase;
import com.dranotix.presence.signing.data.DeviceSigningRepositoryImpl;
import com.dranotix.presence.signing.data.model.local.DeviceSigningLocalDataSource;
import com.dranotix.presence.signing.domain.DeviceSigningRepository;
import com.dranotix.presence.signing.domain.SignDeviceKeyUseCase;
import com.dranotix.presence.signing.local.DeviceBindingKeyStore;
import com.dranotix.presence.signing.local.SystemKeyStoreProvider;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact;

import core.UnitValue;

import concurrency.TaskDispatcher;

import errors.MissingParameterException;

import execution.ContextElement;
import execution.ExecutionContext;

import injection.DependencyScope;

import kotlin.jvm.functions.Function2;

import licenses.LibraryLink;

import naming.ClassNames;

import org.json.JSONObject;

import parameters.DefinitionParameters;

import runtime.KClassFactory;
import runtime.KClassResolver;
import runtime.NullChecks;

import storage.PreferenceStore;

/**
 * Shared two-argument function: the selector picks which dependency definition
 * or helper body runs.
 */
public final class ModuleDefinitionDispatcher implements Function2 {
    /**
     * Chooses the branch of invoke; it is final, so an instance keeps one behaviour for its whole
     * life. Values outside 0 to 28, negatives included, all reach the default branch.
     */
    public final int selector;

    /**
     * Stores the selector without checking it; an out-of-range value is not rejected here but
     * routes every call to the ExecutionContext merge.
     */
    public ModuleDefinitionDispatcher(int i) {
        this.selector = i;
    }

    /**
     * Both arguments arrive as Object and are cast per branch, so arguments of the wrong type for
     * the selected branch fail with ClassCastException at the cast, before any work is done. In
     * definition branches obj is the scope and obj2 the definition parameters; the other branches
     * give the two slots their own meanings.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The whole switch sits in one try, so any failure, checked or not, leaves through the
        // same rethrow path.
        try {
            switch (this.selector) {
                case 0:
                    // Only the second argument is checked and the first is ignored. Whatever is
                    // passed, this branch never returns a value, so any attempt to merge this
                    // property fails with the exception below.
                    NullChecks.checkParameterNotNull((UnitValue) obj2, "<unused var>");
                    throw new IllegalStateException("merge function called on unmergeable property IsBalloon. A dialog should not be a child of a clickable/focusable node.");
                case 1:
                    // The strings passed to the null checks are labels for the failure message
                    // only; a null scope or parameter object fails here before any resolution
                    // starts.
                    NullChecks.checkParameterNotNull((DependencyScope) obj, "$this$factory");
                    NullChecks.checkParameterNotNull((DefinitionParameters) obj2, "<unused var>");
                    // Resolution is by requested type alone, with the two trailing arguments left
                    // null; if the scope cannot supply a SafetixDeviceKeyRepository, the failure
                    // comes from resolve and propagates unchanged.
                    return new RecoverDeviceKeyUseCase((SafetixDeviceKeyRepository) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(SafetixDeviceKeyRepository.class), null, null));
                case 2:
                    NullChecks.checkParameterNotNull((DependencyScope) obj, "$this$factory");
                    NullChecks.checkParameterNotNull((DefinitionParameters) obj2, "<unused var>");
                    return new AttestDeviceKeyUseCase((SafetixDeviceBindingRepository) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(SafetixDeviceBindingRepository.class), null, null));
                case 3: {
                    // This is the only definition branch that reads its parameters, so the
                    // parameters object must be non-null and must hold String values.
                    DefinitionParameters params = (DefinitionParameters) obj2;
                    NullChecks.checkParameterNotNull((DependencyScope) obj, "$this$factory");
                    NullChecks.checkParameterNotNull(params, "params");
                    // The resolver is fetched once and reused for all three lookups and their
                    // error messages.
                    KClassResolver resolver = KClassFactory.instance;
                    // Each of the three lookups asks the parameters for a String; the first null
                    // result aborts construction with MissingParameterException naming the fully
                    // qualified type. For example, a caller that supplies no strings fails at this
                    // first lookup and HeadersBuilder is never built.
                    Object first = params.find(resolver.classFor(String.class));
                    if (first == null) {
                        throw new MissingParameterException("No value found for type '" + ClassNames.fullName(resolver.classFor(String.class)) + "'");
                    }
                    Object second = params.find(resolver.classFor(String.class));
                    if (second == null) {
                        throw new MissingParameterException("No value found for type '" + ClassNames.fullName(resolver.classFor(String.class)) + "'");
                    }
                    Object third = params.find(resolver.classFor(String.class));
                    if (third == null) {
                        throw new MissingParameterException("No value found for type '" + ClassNames.fullName(resolver.classFor(String.class)) + "'");
                    }
                    // The values are handed to HeadersBuilder in lookup order: first, second,
                    // third.
                    return new HeadersBuilder((String) first, (String) second, (String) third);
                }
                case 4:
                    NullChecks.checkParameterNotNull((DependencyScope) obj, "$this$factory");
                    NullChecks.checkParameterNotNull((DefinitionParameters) obj2, "<unused var>");
                    return new CompleteDeviceBindingUseCase((SafetixDeviceBindingRepository) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(SafetixDeviceBindingRepository.class), null, null));
                case 5:
                    NullChecks.checkParameterNotNull((DependencyScope) obj, "$this$factory");
                    NullChecks.checkParameterNotNull((DefinitionParameters) obj2, "<unused var>");
                    // A PreferenceStore and a TaskDispatcher are resolved in that order; the order
                    // only decides which missing definition is reported first.
                    return new SafetixDeviceKeyDataStore((PreferenceStore) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(PreferenceStore.class), null, null), (TaskDispatcher) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(TaskDispatcher.class), null, null));
                case 6:
                    NullChecks.checkParameterNotNull((DependencyScope) obj, "$this$factory");
                    NullChecks.checkParameterNotNull((DefinitionParameters) obj2, "<unused var>");
                    // No dependencies are resolved; a new generator is created on each call.
                    return new CMSSignedDataGenerator();
                case 7:
                    NullChecks.checkParameterNotNull((DependencyScope) obj, "$this$factory");
                    NullChecks.checkParameterNotNull((DefinitionParameters) obj2, "<unused var>");
                    return new StartDeviceBindingUseCase((SafetixDeviceBindingRepository) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(SafetixDeviceBindingRepository.class), null, null));
                case 8:
                    NullChecks.checkParameterNotNull((DependencyScope) obj, "$this$factory");
                    NullChecks.checkParameterNotNull((DefinitionParameters) obj2, "<unused var>");
                    // Cases 8 and 9 both depend only on SafetixSystemKeyStoreProvider, and case 15
                    // resolves both of their product types alongside that provider.
                    return new SafetixDeviceCertificateChainGenerator((SafetixSystemKeyStoreProvider) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(SafetixSystemKeyStoreProvider.class), null, null));
                case 9:
                    NullChecks.checkParameterNotNull((DependencyScope) obj, "$this$factory");
                    NullChecks.checkParameterNotNull((DefinitionParameters) obj2, "<unused var>");
                    return new SafetixDeviceKeyPairGenerator((SafetixSystemKeyStoreProvider) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(SafetixSystemKeyStoreProvider.class), null, null));
                case 10:
                    NullChecks.checkParameterNotNull((DependencyScope) obj, "$this$factory");
                    NullChecks.checkParameterNotNull((DefinitionParameters) obj2, "<unused var>");
                    // Four data sources are resolved left to right in constructor order; case 11
                    // resolves three of the same data source types in a different order for its
                    // own constructor.
                    return new SafetixDeviceBindingRepositoryImpl((SafetixDeviceBindingRemoteDataSource) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(SafetixDeviceBindingRemoteDataSource.class), null, null), (SafetixDeviceBindingLocalDataSource) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(SafetixDeviceBindingLocalDataSource.class), null, null), (SafetixAttestationRemoteDataSource) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(SafetixAttestationRemoteDataSource.class), null, null), (SafetixDeviceKeyLocalDataSource) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(SafetixDeviceKeyLocalDataSource.class), null, null));
                case 11:
                    NullChecks.checkParameterNotNull((DependencyScope) obj, "$this$factory");
                    NullChecks.checkParameterNotNull((DefinitionParameters) obj2, "<unused var>");
                    return new SafetixDeviceKeyRepositoryImpl((SafetixDeviceKeyLocalDataSource) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(SafetixDeviceKeyLocalDataSource.class), null, null), (SafetixDeviceBindingRemoteDataSource) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(SafetixDeviceBindingRemoteDataSource.class), null, null), (SafetixDeviceBindingLocalDataSource) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(SafetixDeviceBindingLocalDataSource.class), null, null));
                case 12:
                    // Unlike the other definitions, the scope is labelled for a single rather than
                    // a factory, yet the body still constructs a fresh LoginStateManager on every
                    // invocation, so any sharing depends on how the scope caches the result.
                    NullChecks.checkParameterNotNull((DependencyScope) obj, "$this$single");
                    NullChecks.checkParameterNotNull((DefinitionParameters) obj2, "<unused var>");
                    return new LoginStateManager();
                case 13:
                    NullChecks.checkParameterNotNull((DependencyScope) obj, "$this$factory");
                    NullChecks.checkParameterNotNull((DefinitionParameters) obj2, "<unused var>");
                    // The five resolved types are the products of cases 11, 1, 2, 14 and 17, so
                    // this definition can only succeed once all of those types can be resolved
                    // from the scope.
                    return new DeviceBindingRequiredUseCase((SafetixDeviceKeyRepository) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(SafetixDeviceKeyRepository.class), null, null), (RecoverDeviceKeyUseCase) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(RecoverDeviceKeyUseCase.class), null, null), (AttestDeviceKeyUseCase) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(AttestDeviceKeyUseCase.class), null, null), (SignDeviceUseCase) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(SignDeviceUseCase.class), null, null), (BindDeviceUseCase) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(BindDeviceUseCase.class), null, null));
                case 14:
                    NullChecks.checkParameterNotNull((DependencyScope) obj, "$this$factory");
                    NullChecks.checkParameterNotNull((DefinitionParameters) obj2, "<unused var>");
                    return new SignDeviceUseCase((SafetixDeviceBindingRepository) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(SafetixDeviceBindingRepository.class), null, null));
                case 15:
                    NullChecks.checkParameterNotNull((DependencyScope) obj, "$this$factory");
                    NullChecks.checkParameterNotNull((DefinitionParameters) obj2, "<unused var>");
                    // The first three collaborators are the types built by cases 6, 9 and 8,
                    // resolved together with the shared SafetixSystemKeyStoreProvider; if any one
                    // is missing, the failure surfaces from resolve.
                    return new SafetixDeviceBindingKeyStore((CMSSignedDataGenerator) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(CMSSignedDataGenerator.class), null, null), (SafetixDeviceKeyPairGenerator) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(SafetixDeviceKeyPairGenerator.class), null, null), (SafetixDeviceCertificateChainGenerator) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(SafetixDeviceCertificateChainGenerator.class), null, null), (SafetixSystemKeyStoreProvider) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(SafetixSystemKeyStoreProvider.class), null, null));
                case 16:
                    NullChecks.checkParameterNotNull((DependencyScope) obj, "$this$factory");
                    NullChecks.checkParameterNotNull((DefinitionParameters) obj2, "<unused var>");
                    // The Android Context is taken from the scope rather than passed in, so the
                    // scope must be able to supply a Context.
                    return new PlayIntegrityTokenProvider((Context) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(Context.class), null, null));
                case 17:
                    NullChecks.checkParameterNotNull((DependencyScope) obj, "$this$factory");
                    NullChecks.checkParameterNotNull((DefinitionParameters) obj2, "<unused var>");
                    // Resolves the use cases built by cases 7, 4, 14 and 2 plus the binding
                    // repository type from case 10. Because case 13 needs a BindDeviceUseCase, the
                    // type it depends on also needs all five of these.
                    return new BindDeviceUseCase((StartDeviceBindingUseCase) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(StartDeviceBindingUseCase.class), null, null), (SafetixDeviceBindingRepository) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(SafetixDeviceBindingRepository.class), null, null), (CompleteDeviceBindingUseCase) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(CompleteDeviceBindingUseCase.class), null, null), (SignDeviceUseCase) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(SignDeviceUseCase.class), null, null), (AttestDeviceKeyUseCase) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(AttestDeviceKeyUseCase.class), null, null));
                case 18:
                    NullChecks.checkParameterNotNull((DependencyScope) obj, "$this$factory");
                    NullChecks.checkParameterNotNull((DefinitionParameters) obj2, "<unused var>");
                    // Depends on the converter type that case 23 builds with no arguments.
                    return new ConvertRetMetadataToProtobufUseCase((ConvertDeviceKeyBindingToProtobufUseCase) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(ConvertDeviceKeyBindingToProtobufUseCase.class), null, null));
                case 19:
                    NullChecks.checkParameterNotNull((DependencyScope) obj, "$this$factory");
                    NullChecks.checkParameterNotNull((DefinitionParameters) obj2, "<unused var>");
                    // Uses SystemKeyStoreProvider, a different type from the
                    // SafetixSystemKeyStoreProvider used by cases 8, 9 and 15.
                    return new DeviceBindingKeyStore((SystemKeyStoreProvider) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(SystemKeyStoreProvider.class), null, null));
                case 20:
                    NullChecks.checkParameterNotNull((DependencyScope) obj, "$this$factory");
                    NullChecks.checkParameterNotNull((DefinitionParameters) obj2, "<unused var>");
                    return new SignDeviceKeyUseCase((DeviceSigningRepository) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(DeviceSigningRepository.class), null, null));
                case 21:
                    NullChecks.checkParameterNotNull((DependencyScope) obj, "$this$factory");
                    NullChecks.checkParameterNotNull((DefinitionParameters) obj2, "<unused var>");
                    // The view model's three collaborators are the products of cases 20, 24 and
                    // 18, resolved in constructor order.
                    return new SecureEntryViewModel((SignDeviceKeyUseCase) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(SignDeviceKeyUseCase.class), null, null), (CreateRetMetadataUseCase) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(CreateRetMetadataUseCase.class), null, null), (ConvertRetMetadataToProtobufUseCase) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(ConvertRetMetadataToProtobufUseCase.class), null, null));
                case 22:
                    NullChecks.checkParameterNotNull((DependencyScope) obj, "$this$factory");
                    NullChecks.checkParameterNotNull((DefinitionParameters) obj2, "<unused var>");
                    // Case 20's SignDeviceKeyUseCase asks the scope for DeviceSigningRepository,
                    // the interface type this implementation is built for.
                    return new DeviceSigningRepositoryImpl((DeviceSigningLocalDataSource) ((DependencyScope) obj).resolve(KClassFactory.instance.classFor(DeviceSigningLocalDataSource.class), null, null));
                case 23:
                    NullChecks.checkParameterNotNull((DependencyScope) obj, "$this$factory");
                    NullChecks.checkParameterNotNull((DefinitionParameters) obj2, "<unused var>");
                    return new ConvertDeviceKeyBindingToProtobufUseCase();
                case 24:
                    NullChecks.checkParameterNotNull((DependencyScope) obj, "$this$factory");
                    NullChecks.checkParameterNotNull((DefinitionParameters) obj2, "<unused var>");
                    return new CreateRetMetadataUseCase();
                case 25:
                    // Here the first argument is one JSON object and the second is its key, so
                    // each call maps one entry to one LibraryLink.
                    JSONObject jSONObject = (JSONObject) obj;
                    String str = (String) obj2;
                    NullChecks.checkParameterNotNull(jSONObject, "$this$forEachObject");
                    NullChecks.checkParameterNotNull(str, "key");
                    // The name is mandatory: getString throws JSONException when it is absent, and
                    // that checked exception escapes through sneakyThrow. The value check that
                    // follows also guards against a null return.
                    String string = jSONObject.getString("name");
                    NullChecks.checkValueNotNull(string, "getString(...)");
                    // The remaining fields use optString, which yields a default instead of
                    // throwing, so only a missing name stops the link from being built; the key
                    // becomes the last constructor argument.
                    return new LibraryLink(string, jSONObject.optString("url"), jSONObject.optString("year"), jSONObject.optString("spdxId"), jSONObject.optString("content"), str);
                case 26:
                    // No null checks here: a null Integer or String passes through the casts as
                    // is, and what happens then is up to failWithServerError.
                    return ExternalTokenRefreshWrapper.failWithServerError((Integer) obj, (String) obj2);
                case 27:
                    // Same pattern as case 26: the two strings go straight to Contact.create in
                    // argument order, and the second slot carries data rather than definition
                    // parameters.
                    return Contact.create((String) obj, (String) obj2);
                case 28:
                    // Returns the same Boolean it receives; the unboxing call makes a null
                    // argument fail with NullPointerException instead of being returned.
                    Boolean bool = (Boolean) obj;
                    bool.booleanValue();
                    return bool;
                default:
                    // Reached for every selector not listed above; combines the context with the
                    // element through plus and returns the result.
                    return ((ExecutionContext) obj).plus((ContextElement) obj2);
            }
        } catch (Throwable thrown) {
            // Rethrows the caught throwable itself, not a wrapper, so callers see the original
            // type and message; the throw keyword only marks that control flow ends here, since
            // sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from JSONObject.getString) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked or unchecked throwable is
        // thrown without a throws clause on invoke; the RuntimeException return type exists only
        // so callers can write throw in front of the call.
        throw (T) thrown;
    }
}
