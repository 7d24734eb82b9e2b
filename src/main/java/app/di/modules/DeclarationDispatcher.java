/*
 * Packs many one-argument functions into one class, and the integer selector picks which body
 * invoke runs. Selectors 0 to 20 do small jobs on the argument: pass it to a static helper, fill a
 * serial descriptor builder, format a map entry or set a semantics flag. Selectors 21 to 28 and
 * any other value treat the argument as a KoinModule and register bean definitions or child
 * modules in it. Selector 27 builds child modules from selectors 28 and 26, and 26 builds its own
 * from 24 and 25, so instances of this class assemble one module tree. Each registration creates a
 * BeanDefinition, wraps it, declares it and, for beans bound to a second type, writes the wrapper
 * into the module's shared mappings map.
 */
package app.di.modules;

import androidx.compose.ui.semantics.SemanticsConfiguration;

import app.balloon.BalloonComposables;
import app.balloon.DispatchingFunction2;
import app.balloon.ModuleDefinitionDispatcher;
import app.balloon.ProviderAction;

import collections.CollectionUtils;
import collections.EmptyList;

import com.squareup.moshi.Moshi;
import com.dranotix.authenticationsdk.MFAErrorType;
import com.dranotix.authenticationsdk.internal.di.koin.MoshiModule;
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
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.SafetixDeviceLocalModule;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.SafetixDeviceKeyDataStore;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.SafetixDeviceLocalDataManagerModule;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceBindingKeyStore;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceCertificateChainGenerator;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceKeyPairGenerator;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceLocalKeyStoreModule;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixSystemKeyStoreProvider;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms.CMSSignedDataGenerator;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.PlayIntegrityTokenProvider;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.SafetixDeviceRemoteModule;
import com.dranotix.authenticationsdk.internal.terms.GetLocale;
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
import com.dranotix.presence.signing.local.SigningLocalModule;
import com.dranotix.presence.signing.local.SystemKeyStoreProvider;
import com.dranotix.tickets.common.TmxNotificationInfoView;
import com.dranotix.tickets.event_tickets.MFAActivityResultLauncher;
import com.dranotix.tickets.event_tickets.MicroflexTicketFetcher;
import com.dranotix.tickets.event_tickets.OneByOneHostTicketsFetcherRepo;
import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;
import com.dranotix.tickets.event_tickets.TmxSingleTicketView;
import com.dranotix.tickets.eventlist.EventsContainerFragment;
import com.dranotix.tickets.eventlist.TmxEventListAdapter;
import com.dranotix.tickets.login.ApigeeResponseMapper;
import com.dranotix.tickets.transfer.EventListItemUI;

import descriptors.SerialDescriptorBuilder;

import dsl.ModuleDsl;

import instance.ContextWrapper2;
import instance.ResponseBase;
import instance.ResponseWrapper;

import java.util.Locale;
import java.util.Map;

import json.LazyDescriptor;
import json.TicketImageSerializer;

import keys.KeyGenerator2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import module.KoinModule;

import qualifier.StringQualifier;

import reflection.KoinPlatform;

import remote.ServiceDispatcher;

import retrofit2.Retrofit;

import scope.Qualifiers;

import storage.EventClass;

import text.ForYouUiState;

/**
 * Implements Function1 so an instance can go wherever a one-argument callback or module builder is
 * expected. The cast inside each case decides which argument is accepted, not the declared type,
 * and an argument of the wrong type fails with ClassCastException.
 */
public final class DeclarationDispatcher implements Function1 {
    /**
     * Fixed at construction and read on every invoke. Values 0 to 28 select a named case. Any
     * other value, such as 29 or -1, falls through to default and registers the
     * SystemKeyStoreProvider bean.
     */
    public final int selector;

    /**
     * Accepts any int without checking it; the value only matters when invoke switches on it.
     */
    public DeclarationDispatcher(int selector) {
        this.selector = selector;
    }

    // Definitions bound to a second type are also indexed in the module's mappings
    // under "<type name>:<qualifier value>:<scope qualifier>".
    @Override
    public final Object invoke(Object input) {
        // Each case returns a helper's result, a built string or Unit.INSTANCE. The registration
        // cases change the given module in place and return Unit.
        switch (selector) {
            case 0: {
                // Returns the string key that generateKey derives from the class. The same call
                // builds the first segment of every mappings key below, so a change to it changes
                // all those keys at once.
                KClass it = (KClass) input;
                return KeyGenerator2.generateKey(it);
            }
            case 1:
                // Ignores its argument.
                return Unit.INSTANCE;
            case 2:
                // Ignores its argument.
                return Unit.INSTANCE;
            case 3:
                ((SemanticsConfiguration) input).set(BalloonComposables.isBalloonKey, Unit.INSTANCE);
                // Returns Unit because the configuration was changed in place.
                return Unit.INSTANCE;
            case 4:
                // Hands the Locale to GetLocale.languageOf and returns its result unchanged.
                return GetLocale.languageOf((Locale) input);
            // Cases 5 to 18 are thin adapters: each casts the argument to the helper's parameter
            // type and returns the helper's value, so the helper alone decides what happens on
            // null or empty input.
            case 5:
                return MFAActivityResultLauncher.defaultOnSuccess((String) input);
            case 6:
                // Cases 6, 11 and 12 take MFAErrorType; cases 5, 7 to 10, 17 and 18 take String;
                // cases 14 to 16 take EventListItemUI.
                return MFAActivityResultLauncher.defaultOnError((MFAErrorType) input);
            case 7:
                return MicroflexTicketFetcher.toErrorEither((String) input);
            case 8:
                return OneByOneHostTicketsFetcherRepo.ignoreMessage((String) input);
            case 9:
                return TmxSingleTicketVariantView.ticketTypeTextCallback((String) input);
            case 10:
                return TmxSingleTicketVariantView.ticketDetailsClickedCallback((String) input);
            case 11:
                return TmxSingleTicketView.onBarcodeMFAError((MFAErrorType) input);
            case 12:
                return TmxSingleTicketView.onSaveToPhoneMFAError((MFAErrorType) input);
            case 13:
                // The argument must be the nested NotificationInfoState type, not the
                // TmxNotificationInfoView itself.
                return EventsContainerFragment.getErrorAfterAction((TmxNotificationInfoView.NotificationInfoState) input);
            case 14:
                return TmxEventListAdapter.clearListCallback((EventListItemUI) input);
            case 15:
                return TmxEventListAdapter.clearListCompletionCallback((EventListItemUI) input);
            case 16:
                return TmxEventListAdapter.updateInvitesFooterCallback((EventListItemUI) input);
            case 17:
                return ApigeeResponseMapper.venueIdSeparator((String) input);
            case 18:
                return ApigeeResponseMapper.attractionIdSeparator((String) input);
            case 19: {
                // Adds five named elements to the builder in a fixed order: JsonPrimitive,
                // JsonNull, JsonLiteral, JsonObject, JsonArray.
                SerialDescriptorBuilder descriptorBuilder = (SerialDescriptorBuilder) input;
                // Each element gets a ProviderAction with its own selector, 10 to 14, wrapped in
                // LazyDescriptor instead of a descriptor built here. If the elements are
                // reordered, keep each name paired with its selector.
                ProviderAction primitiveDescriptor = new ProviderAction(10);
                SerialDescriptorBuilder.element(descriptorBuilder, "JsonPrimitive", new LazyDescriptor(primitiveDescriptor));
                ProviderAction nullDescriptor = new ProviderAction(11);
                SerialDescriptorBuilder.element(descriptorBuilder, "JsonNull", new LazyDescriptor(nullDescriptor));
                ProviderAction literalDescriptor = new ProviderAction(12);
                SerialDescriptorBuilder.element(descriptorBuilder, "JsonLiteral", new LazyDescriptor(literalDescriptor));
                ProviderAction objectDescriptor = new ProviderAction(13);
                SerialDescriptorBuilder.element(descriptorBuilder, "JsonObject", new LazyDescriptor(objectDescriptor));
                ProviderAction arrayDescriptor = new ProviderAction(14);
                SerialDescriptorBuilder.element(descriptorBuilder, "JsonArray", new LazyDescriptor(arrayDescriptor));
                // Returns Unit because the builder was changed in place.
                return Unit.INSTANCE;
            }
            case 20: {
                // Expects a Map.Entry with a String key and a TicketImageSerializer value; any
                // other entry types fail at these casts.
                Map.Entry entry = (Map.Entry) input;
                String childString = (String) entry.getKey();
                TicketImageSerializer ticketImageSerializer = (TicketImageSerializer) entry.getValue();
                StringBuilder builder = new StringBuilder();
                // The key goes through printQuoted, followed by ':' and the value's toString. An
                // entry with key k and value v therefore yields the printed form of k, a colon,
                // then v's string form, with no spaces.
                ForYouUiState.printQuoted(builder, childString);
                builder.append(':').append(ticketImageSerializer);
                String text = builder.toString();
                return text;
            }
            case 21: {
                KoinModule koinModule = (KoinModule) input;
                // LoginStateManager is the only Singleton in this case and is wrapped in
                // ContextWrapper2. Every Singleton in the file gets ContextWrapper2 and every
                // Factory gets ResponseWrapper, so a bean's wrapper must change along with its
                // kind.
                ModuleDefinitionDispatcher loginStateDefinition = new ModuleDefinitionDispatcher(12);
                // Arguments in order: the root scope qualifier, the primary type, a null
                // qualifier, the definition function, the kind, and an empty secondary-type list
                // that later steps may extend.
                BeanDefinition loginStateBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(LoginStateManager.class), null, loginStateDefinition, Kind.Singleton, EmptyList.INSTANCE);
                // declare takes the wrapper, not the bare definition. This case keeps a reference
                // only to wrappers that need a mappings entry afterwards.
                koinModule.declare(new ContextWrapper2(loginStateBean));
                // From here on the local kind is Factory, so changing it alters every remaining
                // bean in this case.
                Kind kind = Kind.Factory;
                ModuleDefinitionDispatcher headersDefinition = new ModuleDefinitionDispatcher(3);
                BeanDefinition headersBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(HeadersBuilder.class), null, headersDefinition, kind, EmptyList.INSTANCE);
                koinModule.declare(new ResponseWrapper(headersBean));

                // The implementation is declared first and then bound to the
                // SafetixDeviceBindingRepository interface. The same wrapper object is then also
                // stored in mappings under the interface's key.
                ModuleDefinitionDispatcher bindingRepositoryDefinition = new ModuleDefinitionDispatcher(10);
                BeanDefinition bindingRepositoryBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(SafetixDeviceBindingRepositoryImpl.class), null, bindingRepositoryDefinition, kind, EmptyList.INSTANCE);
                ResponseBase bindingRepository = new ResponseWrapper(bindingRepositoryBean);
                koinModule.declare(bindingRepository);
                KClass bindingRepositoryType = KoinPlatform.defaultFactory.kclass(SafetixDeviceBindingRepository.class);
                // Read from the wrapper after declare. The secondary-type list gains the interface
                // type, combined by CollectionUtils.plus with any types already present.
                BeanDefinition bindingRepositoryDef = bindingRepository.getDefinition();
                bindingRepositoryDef.setSecondaryTypes(CollectionUtils.plus(bindingRepositoryType, bindingRepositoryDef.getSecondaryTypes()));
                StringQualifier bindingRepositoryQualifier = bindingRepositoryDef.getQualifier();
                // If getQualifier returns null, the middle segment is empty and the key reads
                // key-of-interface, then '::', then the scope qualifier's string form. A non-null
                // qualifier puts its value between the two colons.
                String bindingRepositoryKey = new StringBuilder().append(KeyGenerator2.generateKey(bindingRepositoryType)).append(':')
                        .append(bindingRepositoryQualifier != null ? bindingRepositoryQualifier.getValue() : "")
                        .append(':').append(bindingRepositoryDef.getScopeQualifier()).toString();
                // This is the module's own map, and every put in this case writes into it.
                Map mappings = koinModule.mappings;
                // Map.put replaces any earlier wrapper under the same key. Another bean bound to
                // this interface with the same qualifier and scope would therefore overwrite this
                // entry.
                mappings.put(bindingRepositoryKey, bindingRepository);

                // Same four steps as the binding repository: declare the implementation, add
                // SafetixDeviceKeyRepository as a secondary type, build that type's key, store the
                // wrapper.
                ModuleDefinitionDispatcher keyRepositoryDefinition = new ModuleDefinitionDispatcher(11);
                BeanDefinition keyRepositoryBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(SafetixDeviceKeyRepositoryImpl.class), null, keyRepositoryDefinition, kind, EmptyList.INSTANCE);
                ResponseBase keyRepository = new ResponseWrapper(keyRepositoryBean);
                koinModule.declare(keyRepository);
                KClass keyRepositoryType = KoinPlatform.defaultFactory.kclass(SafetixDeviceKeyRepository.class);
                BeanDefinition keyRepositoryDef = keyRepository.getDefinition();
                keyRepositoryDef.setSecondaryTypes(CollectionUtils.plus(keyRepositoryType, keyRepositoryDef.getSecondaryTypes()));
                StringQualifier keyRepositoryQualifier = keyRepositoryDef.getQualifier();
                String keyRepositoryKey = new StringBuilder().append(KeyGenerator2.generateKey(keyRepositoryType)).append(':')
                        .append(keyRepositoryQualifier != null ? keyRepositoryQualifier.getValue() : "")
                        .append(':').append(keyRepositoryDef.getScopeQualifier()).toString();
                mappings.put(keyRepositoryKey, keyRepository);

                // The seven use cases that follow are plain Factory declarations with no secondary
                // type and no mappings entry. The numbers given to ModuleDefinitionDispatcher are
                // per-bean values, not a running count, so they move with their type when lines
                // are reordered.
                ModuleDefinitionDispatcher attestDefinition = new ModuleDefinitionDispatcher(2);
                BeanDefinition attestBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(AttestDeviceKeyUseCase.class), null, attestDefinition, kind, EmptyList.INSTANCE);
                koinModule.declare(new ResponseWrapper(attestBean));
                ModuleDefinitionDispatcher bindDefinition = new ModuleDefinitionDispatcher(17);
                BeanDefinition bindBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(BindDeviceUseCase.class), null, bindDefinition, kind, EmptyList.INSTANCE);
                koinModule.declare(new ResponseWrapper(bindBean));
                ModuleDefinitionDispatcher completeBindingDefinition = new ModuleDefinitionDispatcher(4);
                BeanDefinition completeBindingBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(CompleteDeviceBindingUseCase.class), null, completeBindingDefinition, kind, EmptyList.INSTANCE);
                koinModule.declare(new ResponseWrapper(completeBindingBean));
                ModuleDefinitionDispatcher startBindingDefinition = new ModuleDefinitionDispatcher(7);
                BeanDefinition startBindingBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(StartDeviceBindingUseCase.class), null, startBindingDefinition, kind, EmptyList.INSTANCE);
                koinModule.declare(new ResponseWrapper(startBindingBean));
                ModuleDefinitionDispatcher bindingRequiredDefinition = new ModuleDefinitionDispatcher(13);
                BeanDefinition bindingRequiredBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(DeviceBindingRequiredUseCase.class), null, bindingRequiredDefinition, kind, EmptyList.INSTANCE);
                koinModule.declare(new ResponseWrapper(bindingRequiredBean));
                ModuleDefinitionDispatcher recoverKeyDefinition = new ModuleDefinitionDispatcher(1);
                BeanDefinition recoverKeyBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(RecoverDeviceKeyUseCase.class), null, recoverKeyDefinition, kind, EmptyList.INSTANCE);
                koinModule.declare(new ResponseWrapper(recoverKeyBean));
                ModuleDefinitionDispatcher signDefinition = new ModuleDefinitionDispatcher(14);
                BeanDefinition signBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(SignDeviceUseCase.class), null, signDefinition, kind, EmptyList.INSTANCE);
                koinModule.declare(new ResponseWrapper(signBean));

                // SafetixDeviceKeyDataStore is bound under the SafetixDeviceKeyLocalDataSource
                // type, so the key below is built from the data source type, not the data store.
                ModuleDefinitionDispatcher keyDataStoreDefinition = new ModuleDefinitionDispatcher(5);
                BeanDefinition keyDataStoreBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(SafetixDeviceKeyDataStore.class), null, keyDataStoreDefinition, kind, EmptyList.INSTANCE);
                ResponseBase keyDataStore = new ResponseWrapper(keyDataStoreBean);
                koinModule.declare(keyDataStore);
                KClass keyLocalDataSourceType = KoinPlatform.defaultFactory.kclass(SafetixDeviceKeyLocalDataSource.class);
                BeanDefinition keyDataStoreDef = keyDataStore.getDefinition();
                keyDataStoreDef.setSecondaryTypes(CollectionUtils.plus(keyLocalDataSourceType, keyDataStoreDef.getSecondaryTypes()));
                StringQualifier keyDataStoreQualifier = keyDataStoreDef.getQualifier();
                String keyDataStoreKey = new StringBuilder().append(KeyGenerator2.generateKey(keyLocalDataSourceType)).append(':')
                        .append(keyDataStoreQualifier != null ? keyDataStoreQualifier.getValue() : "")
                        .append(':').append(keyDataStoreDef.getScopeQualifier()).toString();
                mappings.put(keyDataStoreKey, keyDataStore);

                // In the same way, the binding key store is indexed under
                // SafetixDeviceBindingLocalDataSource rather than its own class.
                ModuleDefinitionDispatcher bindingKeyStoreDefinition = new ModuleDefinitionDispatcher(15);
                BeanDefinition bindingKeyStoreBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(SafetixDeviceBindingKeyStore.class), null, bindingKeyStoreDefinition, kind, EmptyList.INSTANCE);
                ResponseBase bindingKeyStore = new ResponseWrapper(bindingKeyStoreBean);
                koinModule.declare(bindingKeyStore);
                KClass bindingLocalDataSourceType = KoinPlatform.defaultFactory.kclass(SafetixDeviceBindingLocalDataSource.class);
                BeanDefinition bindingKeyStoreDef = bindingKeyStore.getDefinition();
                bindingKeyStoreDef.setSecondaryTypes(CollectionUtils.plus(bindingLocalDataSourceType, bindingKeyStoreDef.getSecondaryTypes()));
                StringQualifier bindingKeyStoreQualifier = bindingKeyStoreDef.getQualifier();
                String bindingKeyStoreKey = new StringBuilder().append(KeyGenerator2.generateKey(bindingLocalDataSourceType)).append(':')
                        .append(bindingKeyStoreQualifier != null ? bindingKeyStoreQualifier.getValue() : "")
                        .append(':').append(bindingKeyStoreDef.getScopeQualifier()).toString();
                mappings.put(bindingKeyStoreKey, bindingKeyStore);

                // The certificate chain, key pair and signed-data generators are registered by
                // their concrete types only, with no mappings entry.
                ModuleDefinitionDispatcher certificateChainDefinition = new ModuleDefinitionDispatcher(8);
                BeanDefinition certificateChainBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(SafetixDeviceCertificateChainGenerator.class), null, certificateChainDefinition, kind, EmptyList.INSTANCE);
                koinModule.declare(new ResponseWrapper(certificateChainBean));
                ModuleDefinitionDispatcher keyPairDefinition = new ModuleDefinitionDispatcher(9);
                BeanDefinition keyPairBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(SafetixDeviceKeyPairGenerator.class), null, keyPairDefinition, kind, EmptyList.INSTANCE);
                koinModule.declare(new ResponseWrapper(keyPairBean));
                ModuleDefinitionDispatcher signedDataDefinition = new ModuleDefinitionDispatcher(6);
                BeanDefinition signedDataBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(CMSSignedDataGenerator.class), null, signedDataDefinition, kind, EmptyList.INSTANCE);
                koinModule.declare(new ResponseWrapper(signedDataBean));

                // PlayIntegrityTokenProvider is indexed under SafetixAttestationRemoteDataSource.
                // It is the last of five secondary bindings in this case.
                ModuleDefinitionDispatcher integrityDefinition = new ModuleDefinitionDispatcher(16);
                BeanDefinition integrityBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(PlayIntegrityTokenProvider.class), null, integrityDefinition, kind, EmptyList.INSTANCE);
                ResponseBase integrityProvider = new ResponseWrapper(integrityBean);
                koinModule.declare(integrityProvider);
                KClass attestationDataSourceType = KoinPlatform.defaultFactory.kclass(SafetixAttestationRemoteDataSource.class);
                BeanDefinition integrityDef = integrityProvider.getDefinition();
                integrityDef.setSecondaryTypes(CollectionUtils.plus(attestationDataSourceType, integrityDef.getSecondaryTypes()));
                StringQualifier integrityQualifier = integrityDef.getQualifier();
                String integrityKey = new StringBuilder().append(KeyGenerator2.generateKey(attestationDataSourceType)).append(':')
                        .append(integrityQualifier != null ? integrityQualifier.getValue() : "")
                        .append(':').append(integrityDef.getScopeQualifier()).toString();
                mappings.put(integrityKey, integrityProvider);
                // Reached after 17 declarations, five of which also have a mappings entry.
                return Unit.INSTANCE;
            }
            case 22: {
                KoinModule koinModule = (KoinModule) input;
                // Every bean in this case uses this Factory kind and is wrapped in
                // ResponseWrapper.
                Kind kind = Kind.Factory;
                // SecureEntryViewModel, the two protobuf converters and CreateRetMetadataUseCase
                // are declared by concrete type only.
                ModuleDefinitionDispatcher viewModelDefinition = new ModuleDefinitionDispatcher(21);
                BeanDefinition viewModelBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(SecureEntryViewModel.class), null, viewModelDefinition, kind, EmptyList.INSTANCE);
                koinModule.declare(new ResponseWrapper(viewModelBean));
                ModuleDefinitionDispatcher keyBindingProtobufDefinition = new ModuleDefinitionDispatcher(23);
                BeanDefinition keyBindingProtobufBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(ConvertDeviceKeyBindingToProtobufUseCase.class), null, keyBindingProtobufDefinition, kind, EmptyList.INSTANCE);
                koinModule.declare(new ResponseWrapper(keyBindingProtobufBean));
                ModuleDefinitionDispatcher metadataProtobufDefinition = new ModuleDefinitionDispatcher(18);
                BeanDefinition metadataProtobufBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(ConvertRetMetadataToProtobufUseCase.class), null, metadataProtobufDefinition, kind, EmptyList.INSTANCE);
                koinModule.declare(new ResponseWrapper(metadataProtobufBean));
                ModuleDefinitionDispatcher createMetadataDefinition = new ModuleDefinitionDispatcher(24);
                BeanDefinition createMetadataBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(CreateRetMetadataUseCase.class), null, createMetadataDefinition, kind, EmptyList.INSTANCE);
                koinModule.declare(new ResponseWrapper(createMetadataBean));

                // DeviceSigningRepositoryImpl is also stored under the DeviceSigningRepository
                // key, following the same steps as the repositories in case 21.
                ModuleDefinitionDispatcher signingRepositoryDefinition = new ModuleDefinitionDispatcher(22);
                BeanDefinition signingRepositoryBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(DeviceSigningRepositoryImpl.class), null, signingRepositoryDefinition, kind, EmptyList.INSTANCE);
                ResponseBase signingRepository = new ResponseWrapper(signingRepositoryBean);
                koinModule.declare(signingRepository);
                KClass signingRepositoryType = KoinPlatform.defaultFactory.kclass(DeviceSigningRepository.class);
                BeanDefinition signingRepositoryDef = signingRepository.getDefinition();
                signingRepositoryDef.setSecondaryTypes(CollectionUtils.plus(signingRepositoryType, signingRepositoryDef.getSecondaryTypes()));
                StringQualifier signingRepositoryQualifier = signingRepositoryDef.getQualifier();
                String signingRepositoryKey = new StringBuilder().append(KeyGenerator2.generateKey(signingRepositoryType)).append(':')
                        .append(signingRepositoryQualifier != null ? signingRepositoryQualifier.getValue() : "")
                        .append(':').append(signingRepositoryDef.getScopeQualifier()).toString();
                // Read once here; the later binding in this case writes into the same map.
                Map mappings = koinModule.mappings;
                mappings.put(signingRepositoryKey, signingRepository);

                ModuleDefinitionDispatcher signKeyDefinition = new ModuleDefinitionDispatcher(20);
                BeanDefinition signKeyBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(SignDeviceKeyUseCase.class), null, signKeyDefinition, kind, EmptyList.INSTANCE);
                koinModule.declare(new ResponseWrapper(signKeyBean));

                // DeviceBindingKeyStore is indexed under DeviceSigningLocalDataSource, the second
                // of two secondary bindings in this case.
                ModuleDefinitionDispatcher bindingKeyStoreDefinition = new ModuleDefinitionDispatcher(19);
                BeanDefinition bindingKeyStoreBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(DeviceBindingKeyStore.class), null, bindingKeyStoreDefinition, kind, EmptyList.INSTANCE);
                ResponseBase bindingKeyStore = new ResponseWrapper(bindingKeyStoreBean);
                koinModule.declare(bindingKeyStore);
                KClass signingLocalDataSourceType = KoinPlatform.defaultFactory.kclass(DeviceSigningLocalDataSource.class);
                BeanDefinition bindingKeyStoreDef = bindingKeyStore.getDefinition();
                bindingKeyStoreDef.setSecondaryTypes(CollectionUtils.plus(signingLocalDataSourceType, bindingKeyStoreDef.getSecondaryTypes()));
                StringQualifier bindingKeyStoreQualifier = bindingKeyStoreDef.getQualifier();
                String bindingKeyStoreKey = new StringBuilder().append(KeyGenerator2.generateKey(signingLocalDataSourceType)).append(':')
                        .append(bindingKeyStoreQualifier != null ? bindingKeyStoreQualifier.getValue() : "")
                        .append(':').append(bindingKeyStoreDef.getScopeQualifier()).toString();
                mappings.put(bindingKeyStoreKey, bindingKeyStore);
                return Unit.INSTANCE;
            }
            case 23: {
                KoinModule koinModule = (KoinModule) input;
                // Cases 23, 24, 25, 28 and default pass a new module object plus a selector to
                // DispatchingFunction2 or ServiceDispatcher, which serves as the definition
                // function. Here MoshiModule is paired with selector 1.
                MoshiModule moshiModule = new MoshiModule();
                DispatchingFunction2 moshiDefinition = new DispatchingFunction2(moshiModule, 1);
                BeanDefinition moshiBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(Moshi.class), null, moshiDefinition, Kind.Singleton, EmptyList.INSTANCE);
                ResponseBase options = new ContextWrapper2(moshiBean);
                koinModule.declare(options);
                // The secondary type is Moshi, the same as the primary type, so the key is built
                // from Moshi itself. With no qualifier it reads key-of-Moshi, '::', then the root
                // scope qualifier.
                KClass moshiType = KoinPlatform.defaultFactory.kclass(Moshi.class);
                BeanDefinition definition = options.getDefinition();
                definition.setSecondaryTypes(CollectionUtils.plus(moshiType, definition.getSecondaryTypes()));
                StringQualifier qualifier = definition.getQualifier();
                String key = new StringBuilder().append(KeyGenerator2.generateKey(moshiType)).append(':')
                        .append(qualifier != null ? qualifier.getValue() : "")
                        .append(':').append(definition.getScopeQualifier()).toString();
                koinModule.mappings.put(key, options);
                return Unit.INSTANCE;
            }
            case 24: {
                KoinModule koinModule = (KoinModule) input;
                SafetixDeviceLocalDataManagerModule dataManagerModule = new SafetixDeviceLocalDataManagerModule();
                DispatchingFunction2 storeDefinition = new DispatchingFunction2(dataManagerModule, 2);
                // Registers a Singleton whose type is EventClass, built through
                // SafetixDeviceLocalDataManagerModule with selector 2. Like case 23, it is indexed
                // under its own primary type.
                BeanDefinition storeBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(EventClass.class), null, storeDefinition, Kind.Singleton, EmptyList.INSTANCE);
                ResponseBase options = new ContextWrapper2(storeBean);
                koinModule.declare(options);
                KClass storeType = KoinPlatform.defaultFactory.kclass(EventClass.class);
                BeanDefinition definition = options.getDefinition();
                definition.setSecondaryTypes(CollectionUtils.plus(storeType, definition.getSecondaryTypes()));
                StringQualifier qualifier = definition.getQualifier();
                String key = new StringBuilder().append(KeyGenerator2.generateKey(storeType)).append(':')
                        .append(qualifier != null ? qualifier.getValue() : "")
                        .append(':').append(definition.getScopeQualifier()).toString();
                koinModule.mappings.put(key, options);
                return Unit.INSTANCE;
            }
            case 25: {
                KoinModule koinModule = (KoinModule) input;
                // Same shape as case 24, for SafetixSystemKeyStoreProvider, using
                // SafetixDeviceLocalKeyStoreModule with selector 3.
                SafetixDeviceLocalKeyStoreModule keyStoreModule = new SafetixDeviceLocalKeyStoreModule();
                DispatchingFunction2 keyStoreDefinition = new DispatchingFunction2(keyStoreModule, 3);
                BeanDefinition keyStoreBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(SafetixSystemKeyStoreProvider.class), null, keyStoreDefinition, Kind.Singleton, EmptyList.INSTANCE);
                ResponseBase options = new ContextWrapper2(keyStoreBean);
                koinModule.declare(options);
                KClass keyStoreType = KoinPlatform.defaultFactory.kclass(SafetixSystemKeyStoreProvider.class);
                BeanDefinition definition = options.getDefinition();
                definition.setSecondaryTypes(CollectionUtils.plus(keyStoreType, definition.getSecondaryTypes()));
                StringQualifier qualifier = definition.getQualifier();
                String key = new StringBuilder().append(KeyGenerator2.generateKey(keyStoreType)).append(':')
                        .append(qualifier != null ? qualifier.getValue() : "")
                        .append(':').append(definition.getScopeQualifier()).toString();
                koinModule.mappings.put(key, options);
                return Unit.INSTANCE;
            }
            case 26: {
                KoinModule koinModule = (KoinModule) input;
                new SafetixDeviceLocalDataManagerModule();
                // Builds two child modules by running selectors 24 and 25 through
                // ModuleDsl.createModule and adds them to includes. Nothing is declared directly
                // in koinModule.
                KoinModule[] modules = new KoinModule[2];
                modules[0] = ModuleDsl.createModule(new DeclarationDispatcher(24));
                new SafetixDeviceLocalKeyStoreModule();
                modules[1] = ModuleDsl.createModule(new DeclarationDispatcher(25));
                // The array order, 24 then 25, is the order handed to addAll.
                CollectionUtils.addAll(koinModule.includes, modules);
                return Unit.INSTANCE;
            }
            case 27: {
                KoinModule koinModule = (KoinModule) input;
                new SafetixDeviceRemoteModule();
                // The remote child from selector 28 comes before the local child from selector 26.
                // The whole tree under this module is therefore 28, then 26 with its children 24
                // and 25.
                KoinModule[] modules = new KoinModule[2];
                modules[0] = ModuleDsl.createModule(new DeclarationDispatcher(28));
                new SafetixDeviceLocalModule();
                modules[1] = ModuleDsl.createModule(new DeclarationDispatcher(26));
                CollectionUtils.addAll(koinModule.includes, modules);
                return Unit.INSTANCE;
            }
            case 28: {
                KoinModule koinModule = (KoinModule) input;
                // One SafetixDeviceRemoteModule instance backs both definitions in this case;
                // ServiceDispatcher selectors 0 and 1 tell them apart.
                SafetixDeviceRemoteModule remoteModule = new SafetixDeviceRemoteModule();
                ServiceDispatcher retrofitDefinition = new ServiceDispatcher(remoteModule, 0);
                Kind kind = Kind.Singleton;
                // The qualifier and the Singleton kind are read once and reused for both beans in
                // this case.
                StringQualifier rootQualifier = Qualifiers.rootQualifier;
                BeanDefinition retrofitBean = new BeanDefinition(rootQualifier, KoinPlatform.defaultFactory.kclass(Retrofit.Builder.class), null, retrofitDefinition, kind, EmptyList.INSTANCE);
                ResponseBase options = new ContextWrapper2(retrofitBean);
                koinModule.declare(options);
                // Retrofit.Builder is indexed under its own type, as Moshi is in case 23.
                KClass retrofitType = KoinPlatform.defaultFactory.kclass(Retrofit.Builder.class);
                BeanDefinition definition = options.getDefinition();
                definition.setSecondaryTypes(CollectionUtils.plus(retrofitType, definition.getSecondaryTypes()));
                StringQualifier qualifier = definition.getQualifier();
                String key = new StringBuilder().append(KeyGenerator2.generateKey(retrofitType)).append(':')
                        .append(qualifier != null ? qualifier.getValue() : "")
                        .append(':').append(definition.getScopeQualifier()).toString();
                Map mappings = koinModule.mappings;
                mappings.put(key, options);

                // The remote data source goes through the same steps and writes into the mappings
                // map read above.
                ServiceDispatcher dataSourceDefinition = new ServiceDispatcher(remoteModule, 1);
                BeanDefinition dataSourceBean = new BeanDefinition(rootQualifier, KoinPlatform.defaultFactory.kclass(SafetixDeviceBindingRemoteDataSource.class), null, dataSourceDefinition, kind, EmptyList.INSTANCE);
                ResponseBase options2 = new ContextWrapper2(dataSourceBean);
                koinModule.declare(options2);
                KClass dataSourceType = KoinPlatform.defaultFactory.kclass(SafetixDeviceBindingRemoteDataSource.class);
                BeanDefinition definition2 = options2.getDefinition();
                definition2.setSecondaryTypes(CollectionUtils.plus(dataSourceType, definition2.getSecondaryTypes()));
                StringQualifier qualifier2 = definition2.getQualifier();
                String key2 = new StringBuilder().append(KeyGenerator2.generateKey(dataSourceType)).append(':')
                        .append(qualifier2 != null ? qualifier2.getValue() : "")
                        .append(':').append(definition2.getScopeQualifier()).toString();
                mappings.put(key2, options2);
                return Unit.INSTANCE;
            }
            default: {
                // Reached for any selector not listed above. Registers SystemKeyStoreProvider as a
                // Factory through SigningLocalModule with selector 4. It is the only
                // ResponseWrapper outside cases 21 and 22.
                KoinModule koinModule = (KoinModule) input;
                SigningLocalModule signingLocalModule = new SigningLocalModule();
                DispatchingFunction2 keyStoreDefinition = new DispatchingFunction2(signingLocalModule, 4);
                BeanDefinition keyStoreBean = new BeanDefinition(Qualifiers.rootQualifier, KoinPlatform.defaultFactory.kclass(SystemKeyStoreProvider.class), null, keyStoreDefinition, Kind.Factory, EmptyList.INSTANCE);
                ResponseBase options = new ResponseWrapper(keyStoreBean);
                koinModule.declare(options);
                KClass keyStoreType = KoinPlatform.defaultFactory.kclass(SystemKeyStoreProvider.class);
                BeanDefinition definition = options.getDefinition();
                // As in cases 23, 24, 25 and 28, the secondary type added is the primary type
                // itself, so the key is built from SystemKeyStoreProvider.
                definition.setSecondaryTypes(CollectionUtils.plus(keyStoreType, definition.getSecondaryTypes()));
                StringQualifier qualifier = definition.getQualifier();
                String key = new StringBuilder().append(KeyGenerator2.generateKey(keyStoreType)).append(':')
                        .append(qualifier != null ? qualifier.getValue() : "")
                        .append(':').append(definition.getScopeQualifier()).toString();
                koinModule.mappings.put(key, options);
                return Unit.INSTANCE;
            }
        }
    }
}
