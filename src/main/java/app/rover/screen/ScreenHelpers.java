/*
 * Static helpers for a screen renderer built on Jetpack Compose, plus reflection, JSON and
 * class-metadata utilities used next to it. The composable methods share one shape: open a restart
 * group on the Composer, render through library composables with flags derived from the caller's
 * bit masks, and then, if the group reports a RestartScope, store a recompose object holding the
 * same arguments so that scope can run the call again. Several of them nest: ZStackView delegates
 * to AlignedContainer, and AppBarWithOverflow builds its trigger through ScreenMenuItem.
 * toJsonObject writes an EventSnapshot field by field through serializer objects, and parseEvent
 * builds an EventSnapshot and its DeviceContext from JSON keys. The remaining helpers are
 * independent conversions such as bit packing, float formatting, locale lookup and scope merging.
 */
package app.rover.screen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.ExtractedText;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.LayoutNode$a;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import appbar.ItemClickHandler;
import appbar.MenuContent;
import appbar.MenuExpandedSetter;
import appbar.MenuItemContent;
import appbar.MenuItemRecompose;
import appbar.MenuRecompose;
import appbar.MenuToggleHandler;
import appbar.ScreenContent;
import appbar.ScreenEffect;
import appbar.ScreenRecompose;
import appbar.ToolbarItems;
import appbar.ToolbarNav;
import appbar.ToolbarRecompose;
import appbar.ToolbarTitle;

import binaries.KotlinClassFile;

import callables.CallableBase;
import callables.FieldCallable;
import callables.FunctionCallable;
import callables.PropertyCallable;
import callables.TicketImageSerializer;
import callables.UserInfo;
import callables.ValueSerializer;

import calls.MemberHolder;

import classids.ClassMapper;

import collections.ArtistAction;
import collections.CollectionUtils;
import collections.CollectionsIndexUtils;
import collections.EmptyList;
import collections.MapUtils;

import colors.PullRefreshComposables;

import com.yinzcam.venues.sba.R;

import composition.SharedHelpers;

import containers.LayerContainers;

import conversions.ArrayItems;

import core.EventTracker;
import core.LocaleProvider;
import core.Logger;
import core.SettingsComposables;

import dates.DateFormatting;

import density.DensityScope;

import dimensions.Dimension;

import app.layout.DeviceContext;
import app.layout.EventSnapshot;
import events.Location;
import events.NotificationAuthorization;
import events.PushToken;

import graphics.Color2;
import graphics.ColorUtils;

import icons.DialogIcon;

import input.EditingValue;

import internal.Intrinsics;
import internal.KoinPlatform;

import io.rover.sdk.experiences.rich.compose.model.nodes.AppBar;
import io.rover.sdk.experiences.rich.compose.model.nodes.MenuItem;
import io.rover.sdk.experiences.rich.compose.model.nodes.Screen;
import io.rover.sdk.experiences.rich.compose.model.nodes.ZStack;
import io.rover.sdk.experiences.rich.compose.model.values.ExperienceModel;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import jvm.JavaReflection;

import app.ui2.UiUtils;

import keys.SharedKey;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import layers.ContainerRecompose;
import layers.LayerModifiers;
import layers.PaddingOffsets;

import layout.Materializers;

import lists.ScopeList;

import locale.LocaleHolder;
import locale.LocaleItem;

import locals.ExperienceProviders;
import locals.ScreenLocals;

import markers.JvmAnnotations;

import material.Dividers;

import menus.DropdownMenus;
import menus.IconButtons;
import menus.TopAppBars;

import metadata.AnnotationVisitor;
import metadata.ClassKind;
import metadata.MetadataBuilder;
import metadata.ReadResult;

import model.Alignment;
import model.Appearance;
import model.ForYouPage;
import model.LoadingState;
import model.ShowPolicy;

import modifiers.ModifierRoot;

import names.ClassId;
import names.FqName;

import nodes.NodeSetter;
import nodes.NodeSetters;
import nodes.UiNode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import parameters.ParametersHolder;

import parsers.KeyedParser;

import primitives.InternalNames;
import primitives.KotlinType;

import reflection.DraggableAnchor;
import reflection.PropertyRef;
import reflection.ReflectionUtils;

import resources.StringResources;

import runtime.CompositionKey;
import runtime.LocalMap;
import runtime.MutableValue;
import runtime.RestartScope;
import runtime.RuntimeFunctions;
import runtime.RuntimeValues;
import runtime.Slots;
import runtime.UpdaterScope;

import saveable.EventClass;
import saveable.LocalStateOwner;
import saveable.StateFactory;
import saveable.StateOwner;

import scopes.MemberScope;
import scopes.ScopeArray;
import scopes.ScopeUtils;

import screens.KeyedItem;

import serializers.ContextSerializer;
import serializers.DateSerializer;
import serializers.DeviceDateSerializer;
import serializers.DeviceSerializer;
import serializers.FallbackSerializer;
import serializers.IdSerializer;
import serializers.LocationParser;
import serializers.NameSerializer;
import serializers.NotificationAuthorizationParser;
import serializers.PushTokenParser;
import serializers.TrackingSerializer;
import serializers.UserInfoSerializer;

import signatures.PrimitiveSignatureType;
import signatures.SignatureType;
import signatures.SignatureTypes;

import sizes.Icons;

import sqlite.CacheHolder;
import sqlite.StatementCache;

import stacks.AlignedContent;
import stacks.AlignedRecompose;
import stacks.ZStackContent;
import stacks.ZStackRecompose;

import state.FlexLayouts;

import strings.StringExtensions;
import strings.StringUtils;

import systembars.WindowController;

import targets.PointTarget;

import text.TextRanges;

import ui.theme.LocalConcertoColours;

import util.LazyKt;
import util.ResultKt;

import versions.Strings;
import versions.Version;

import visitors.ComposeCards;

import windows.WindowHost;

import app.feed.ModifierWrapper;

import writers.LogWriter;

/**
 * Abstract only because of onPoint; every other member is static, so the helpers are called
 * without an instance.
 */
public abstract class ScreenHelpers {
    public static DialogIcon sharedStateHolder;
    public static EventTracker eventTracker;

    public static final Point locationOnScreen(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Both entries start at zero and getLocationOnScreen overwrites them with the view's x and
        // y in screen pixels.
        int[] iArr = {0, 0};
        view.getLocationOnScreen(iArr);
        return new Point(iArr[0], iArr[1]);
    }

    /**
     * Keeps at most one StatementCache per holder, bound to one database; asking with a different
     * database replaces the stored cache.
     */
    public static StatementCache getOrCreateCache(CacheHolder cacheHolder, SQLiteDatabase sQLiteDatabase) {
        Intrinsics.checkNotNullParameter(cacheHolder, "refHolder");
        StatementCache statementCache = cacheHolder.cache;
        // A cache is reused only when its db equals the given database. If a holder first serves
        // database A and then B, the A cache is replaced, and a later call with A builds a fresh
        // one again.
        if (statementCache == null || !statementCache.db.equals(sQLiteDatabase)) {
            statementCache = new StatementCache(sQLiteDatabase);
            cacheHolder.cache = statementCache;
        }
        return statementCache;
    }

    /**
     * Returns false as soon as any reflected member exists and reports isAccessible() false. A
     * member that reflection cannot find (null) does not count against the result. If nothing is
     * found at all, the result is true.
     */
    public static final boolean isPropertyAccessible(PropertyRef propertyRef) {
        if (propertyRef instanceof TicketImageSerializer) {
            TicketImageSerializer ticketImageSerializer = (TicketImageSerializer) propertyRef;
            AccessibleObject java_field = JavaReflection.getJavaField(propertyRef);
            // The ternary yields false for a null field, so a missing field never causes an early
            // return.
            if (java_field != null ? !java_field.isAccessible() : false) {
                return false;
            }
            AccessibleObject java_method = JavaReflection.getJavaMethod(propertyRef.getGetter());
            if (java_method != null ? !java_method.isAccessible() : false) {
                return false;
            }
            AccessibleObject java_method2 = JavaReflection.getJavaMethod(ticketImageSerializer.getSetter());
            if (java_method2 != null ? !java_method2.isAccessible() : false) {
                return false;
            }
        } else {
            // Non-TicketImageSerializer properties are checked on field and getter only; there is
            // no setter to look at.
            AccessibleObject java_field2 = JavaReflection.getJavaField(propertyRef);
            if (java_field2 != null ? !java_field2.isAccessible() : false) {
                return false;
            }
            AccessibleObject java_method3 = JavaReflection.getJavaMethod(propertyRef.getGetter());
            if (java_method3 != null ? !java_method3.isAccessible() : false) {
                return false;
            }
        }
        return true;
    }

    public static final ParametersHolder createVarargList(Object... objArr) {
        // Whatever ArtistAction.asList builds from the varargs is handed to ParametersHolder
        // together with the constant 2.
        List asList = ArtistAction.asList(objArr);
        return new ParametersHolder(2, asList);
    }

    /**
     * Returns a saveable EventClass that persists across recompositions, with its owner refreshed
     * on every call.
     */
    public static final EventClass rememberLocalStateHolder(Composer composer) {
        composer.startReplaceGroup(-796080049);
        // No input keys are passed (an empty Object array), so the saved instance is restored
        // through EventClass.Saver rather than rebuilt from changing inputs.
        EventClass eventClass = (EventClass) FlexLayouts.rememberSaveable(new Object[0], EventClass.Saver, null, StateFactory.INSTANCE, composer, 3072, 4);
        // The owner is assigned on every call, not only on creation, so a restored EventClass
        // always points at the owner currently provided by LocalStateOwner.local.
        eventClass.owner = (StateOwner) composer.A(LocalStateOwner.local);
        composer.G();
        return eventClass;
    }

    /**
     * Looks up str in a map of locale keys to string tables. It tries an exact language tag first,
     * then any key for the same language, and falls back to returning the key itself.
     */
    public static final String localizedString(String str, Map map) {
        String str2;
        Object obj;
        Intrinsics.checkNotNullParameter(map, "<this>");
        Intrinsics.checkNotNullParameter(str, "key");
        LocaleProvider localeProvider = LocaleHolder.current;
        // Only element 0 of the locale list is consulted, so the list must hold at least one
        // locale. For a locale of en-US the first lookup uses the key "en-US".
        Map map2 = (Map) map.get(((LocaleItem) localeProvider.getLocales().list.get(0)).locale.toLanguageTag());
        if (map2 != null && (str2 = (String) map2.get(str)) != null) {
            return str2;
        }
        // Second pass: for language "en", the first key in the map's iteration order that equals
        // "en" or starts with "en-" or "en_" is chosen. With keys "fr" and "en-GB", "en-GB" wins.
        String language = ((LocaleItem) localeProvider.getLocales().list.get(0)).locale.getLanguage();
        Iterator it = ((Iterable) map.keySet()).iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            String str3 = (String) obj;
            // The prefix checks include the separator, so language "en" does not match a key such
            // as "eng".
            if (Intrinsics.areEqual(str3, language) || StringExtensions.startsWith(str3, language + "-", false) || StringExtensions.startsWith(str3, language + "_", false)) {
                break;
            }
        }
        // When the chosen table lacks str, or no key matched, str itself is returned. A missing
        // translation therefore shows the raw key.
        Map map3 = (Map) map.get((String) obj);
        if (map3 != null && (str2 = (String) map3.get(str)) != null) {
            str = str2;
        }
        return str;
    }

    public static final Modifier scaleModifier(Modifier modifier, float f) {
        // A factor of exactly 1.0 returns the modifier unchanged and adds nothing. Any other value
        // is passed twice, as the first two numeric arguments, with fixed trailing arguments.
        return (f == 1.0f && f == 1.0f) ? modifier : androidx.compose.ui.graphics.a_2.b(modifier, f, f, 0.0f, 0.0f, 0.0f, null, false, 131068);
    }

    /**
     * Calls setAccessible(true) on every reflected member behind a callable that reflection can
     * find. Any callable type not handled here raises UnsupportedOperationException.
     */
    public static final void makeAccessible(CallableBase callableBase) {
        // This check must come before the PropertyCallable branch: the same object is cast to
        // PropertyCallable here and also has its setter opened. Under the later branch it would
        // only get field and getter.
        if (callableBase instanceof TicketImageSerializer) {
            PropertyCallable propertyCallable = (PropertyCallable) callableBase;
            AccessibleObject java_field = JavaReflection.getJavaField(propertyCallable);
            if (java_field != null) {
                java_field.setAccessible(true);
            }
            AccessibleObject java_method = JavaReflection.getJavaMethod(propertyCallable.getGetter());
            if (java_method != null) {
                java_method.setAccessible(true);
            }
            AccessibleObject java_method2 = JavaReflection.getJavaMethod(((TicketImageSerializer) callableBase).getSetter());
            if (java_method2 != null) {
                java_method2.setAccessible(true);
            }
        } else if (callableBase instanceof PropertyCallable) {
            PropertyCallable propertyCallable = (PropertyCallable) callableBase;
            AccessibleObject java_field2 = JavaReflection.getJavaField(propertyCallable);
            if (java_field2 != null) {
                java_field2.setAccessible(true);
            }
            AccessibleObject java_method3 = JavaReflection.getJavaMethod(propertyCallable.getGetter());
            if (java_method3 != null) {
                java_method3.setAccessible(true);
            }
        } else if (callableBase instanceof FieldCallable) {
            AccessibleObject java_field3 = JavaReflection.getJavaField(((FieldCallable) callableBase).getProperty());
            if (java_field3 != null) {
                java_field3.setAccessible(true);
            }
            AccessibleObject java_method4 = JavaReflection.getJavaMethod((FunctionCallable) callableBase);
            if (java_method4 != null) {
                java_method4.setAccessible(true);
            }
        } else if (callableBase instanceof UserInfo) {
            AccessibleObject java_field4 = JavaReflection.getJavaField(((UserInfo) callableBase).getProperty());
            if (java_field4 != null) {
                java_field4.setAccessible(true);
            }
            AccessibleObject java_method5 = JavaReflection.getJavaMethod((FunctionCallable) callableBase);
            if (java_method5 != null) {
                java_method5.setAccessible(true);
            }
        } else if (callableBase instanceof FunctionCallable) {
            AccessibleObject java_method6 = JavaReflection.getJavaMethod((FunctionCallable) callableBase);
            if (java_method6 != null) {
                java_method6.setAccessible(true);
            }
            // Besides the method, the member held by the reflection info's member holder is
            // opened, but only when it is an AccessibleObject. Any holder along the chain may be
            // null, and then this step is skipped.
            DraggableAnchor reflectionInfo = ReflectionUtils.getReflectionInfo(callableBase);
            MemberHolder memberHolder2;
            Member member = (reflectionInfo == null || (memberHolder2 = reflectionInfo.getMemberHolder()) == null) ? null : memberHolder2.getMember();
            AccessibleObject accessibleObject2 = member instanceof AccessibleObject ? (AccessibleObject) member : null;
            if (accessibleObject2 != null) {
                accessibleObject2.setAccessible(true);
            }
            DraggableAnchor reflectionInfo2 = ReflectionUtils.getReflectionInfo((FunctionCallable) callableBase);
            MemberHolder memberHolder;
            // The constructor holder is checked separately, and only a Constructor member is
            // opened; any other member type is ignored.
            Member member2 = (reflectionInfo2 == null || (memberHolder = reflectionInfo2.getConstructorHolder()) == null) ? null : memberHolder.getMember();
            Constructor constructor = member2 instanceof Constructor ? (Constructor) member2 : null;
            if (constructor != null) {
                constructor.setAccessible(true);
            }
        } else {
            // The message includes both the callable and its runtime class to identify the
            // unexpected type.
            throw new UnsupportedOperationException("Unknown callable: " + callableBase + " (" + callableBase.getClass() + ')');
        }
    }

    /**
     * Wraps a non-null name in a SharedKey; a null name fails the parameter check first.
     */
    public static final SharedKey createSourceName(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        return new SharedKey(str);
    }

    public static final Dimension createDimension(float f) {
        return new Dimension(f, 2);
    }

    public static final long toIntPairSize(long j) {
        // Splits j into its high and low 32-bit halves and repacks them through Icons.packInts.
        // For j = 0x0000000A_00000014 the halves are 10 and 20.
        return Icons.packInts((int) (j >> 32), (int) (j & 4294967295L));
    }

    /**
     * Formats f with exactly one decimal place after rounding; NaN and the infinities get fixed
     * strings before any arithmetic.
     */
    public static final String formatFloat(float f) {
        if (Float.isNaN(f)) {
            return "NaN";
        }
        if (Float.isInfinite(f)) {
            return f < 0.0f ? "-Infinity" : "Infinity";
        }
        // max is always 1, so pow is 10 and the String.valueOf(f3) branch is the one taken.
        int max = Math.max(1, 0);
        float pow = (float) Math.pow(10.0f, (double) max);
        float f2 = f * pow;
        int i = (int) f2;
        // Scales, truncates and rounds up when the dropped fraction is at least 0.5. For 2.36: f2
        // = 23.6, i = 23, fraction 0.6, result 24 / 10 = 2.4, printed "2.4".
        float f3 = ((float) (f2 - ((float) i) >= 0.5f ? i + 1 : i)) / pow;
        return max > 0 ? String.valueOf(f3) : String.valueOf((int) f3);
    }

    /**
     * Renders a menu item as an icon button whose click runs function0, or nothing when it is
     * null. Bit 4 of i2 means the caller left function0 at its default.
     */
    public static final void ScreenMenuItem(MenuItem menuItem, ForYouPage forYouPage, Function0 function0, Composer composer, int i, int i2) {
        Composer startRestartGroup = composer.startRestartGroup(-55263445);
        // When bit 4 of i2 is set, whatever was passed for function0 is replaced with null.
        if ((i2 & 4) != 0) {
            function0 = null;
        }
        startRestartGroup.startReplaceableGroup(1157296644);
        // A new ItemClickHandler is stored only when changed is true or the read slot is
        // Slots.EMPTY. Otherwise the earlier handler object is reused, so the click lambda keeps
        // its identity across recompositions.
        boolean changed = startRestartGroup.P(function0);
        Object remembered = startRestartGroup.e();
        if (changed || remembered == Slots.EMPTY) {
            remembered = new ItemClickHandler(function0);
            startRestartGroup.H(remembered);
        }
        startRestartGroup.M();
        // The button content is a composable lambda capturing menuItem and forYouPage. 24576 and
        // 14 are the flag words passed to IconButton.
        IconButtons.IconButton((Function0) remembered, null, false, null, ComposableLambdaKt.composableLambda(startRestartGroup, -157580345, true, new MenuItemContent(menuItem, forYouPage)), startRestartGroup, 24576, 14);
        // If the group yields a scope, its updater gets a MenuItemRecompose with the original i
        // and i2, so a rerun gets the same defaults handling.
        RestartScope scope = startRestartGroup.u();
        if (scope != null) {
            scope.updater = new MenuItemRecompose(menuItem, forYouPage, function0, i, i2);
        }
    }

    /**
     * Draws a Divider coloured with dividerColor from LocalConcertoColours. The caller may omit
     * modifier by setting bit 1 of i2.
     */
    public static final void ThemedBackground(Modifier modifier, Composer composer, int i, int i2) {
        int i3;
        Composer startRestartGroup = composer.startRestartGroup(-111705118);
        // Bit 1 of i2 marks modifier as defaulted; the low bits of i3 then become 6. Otherwise
        // they get 4 or 2 from the result of startRestartGroup.P(modifier), unless the caller
        // already filled bits 1 to 3.
        int i4 = i2 & 1;
        if (i4 != 0) {
            i3 = i | 6;
        } else if ((i & 14) == 0) {
            i3 = (startRestartGroup.P(modifier) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        // The body is skipped only when (i3 & 11) == 2 and q() returns true. Example: i = 0 and
        // P(modifier) false gives i3 = 2, and 2 & 11 = 2.
        if ((i3 & 11) != 2 || !startRestartGroup.q()) {
            if (i4 != 0) {
                modifier = ModifierRoot.INSTANCE;
            }
            // The default ModifierRoot.INSTANCE is substituted only inside the drawing branch.
            // Only the modifier's low flag bits (i3 & 14) are forwarded.
            Dividers.Divider(modifier, LocalConcertoColours.currentColours(startRestartGroup).dividerColor, 0.0f, 0L, 0, startRestartGroup, i3 & 14, 28);
        } else {
            startRestartGroup.z();
        }
        RestartScope scope = startRestartGroup.u();
        if (scope != null) {
            scope.updater = new ModifierWrapper(modifier, i, i2);
        }
    }

    public static final long packInts(int i, int i2) {
        // Masking the low int stops sign extension from overwriting the high half. packInts(1, -1)
        // gives 0x00000001FFFFFFFF; without the mask, -1 would turn the whole long into -1.
        return ((long) i) << 32 | (((long) i2) & 4294967295L);
    }

    /**
     * Emits one layout node whose measure policy is built from the loadingState offsets, then runs
     * content inside it with the given modifier. A null loadingState gives zero offsets.
     */
    public static final void ScreenContainer(LoadingState loadingState, Modifier modifier, Function3 function3, Composer composer, int i) {
        int i2;
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        Intrinsics.checkNotNullParameter(function3, "content");
        Composer startRestartGroup = composer.startRestartGroup(-1621749391);
        // Each parameter gets a three-bit slot in i2: loadingState in bits 1 to 3, modifier in 4
        // to 6, content in 7 to 9. A slot the caller left at zero is filled from P or k, with the
        // larger value when the call returns true.
        if ((i & 14) == 0) {
            i2 = (startRestartGroup.P(loadingState) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            i2 |= startRestartGroup.P(modifier) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i2 |= startRestartGroup.k(function3) ? 256 : 128;
        }
        // 731 masks the low two bits of each three-bit slot. If all three slots took the smaller
        // value, i2 = 2 | 16 | 128 = 146, and the body can be skipped when q() is also true.
        if ((i2 & 731) != 146 || !startRestartGroup.q()) {
            DensityScope density = (DensityScope) startRestartGroup.A(platform.UiLocals.density);
            // The x and y of loadingState are converted with density.roundToPx, so PaddingOffsets
            // receives whole pixel values.
            int offsetX = loadingState != null ? density.roundToPx(loadingState.x) : 0;
            PaddingOffsets paddingOffsets = new PaddingOffsets(offsetX, loadingState != null ? density.roundToPx(loadingState.y) : 0);
            startRestartGroup.startReplaceableGroup(-1323940314);
            ModifierRoot modifierRoot = ModifierRoot.INSTANCE;
            int keyHash = startRestartGroup.I();
            LocalMap localMap = startRestartGroup.D();
            UiNode.Companion.getClass();
            LayoutNode$a constructor = NodeSetters.constructor;
            ComposableLambda materializer = Materializers.materializerOf(modifierRoot);
            // A null t() leads to RuntimeFunctions.invalidApplier(), and the method never
            // continues to emit the node.
            if (startRestartGroup.t() == null) {
                RuntimeFunctions.invalidApplier();
                throw null;
            }
            startRestartGroup.p();
            // The branch on l() chooses between passing the node constructor to v and calling F.
            // Both paths must run before the setters below.
            if (startRestartGroup.l()) {
                startRestartGroup.v(constructor);
            } else {
                startRestartGroup.F();
            }
            // The PaddingOffsets object is installed through setMeasurePolicy, so it determines
            // how the node's children are placed.
            RuntimeFunctions.set(startRestartGroup, paddingOffsets, NodeSetters.setMeasurePolicy);
            RuntimeFunctions.set(startRestartGroup, localMap, NodeSetters.setLocalMap);
            NodeSetter setKeyHash = NodeSetters.setCompositeKeyHash;
            // The key hash is written only when l() is true or the stored value differs from
            // keyHash, which avoids redundant updates.
            if (startRestartGroup.l() || !Intrinsics.areEqual(startRestartGroup.e(), Integer.valueOf(keyHash))) {
                SharedHelpers.updateKeyHash(keyHash, startRestartGroup, keyHash, setKeyHash);
            }
            SharedHelpers.startContent(0, materializer, new UpdaterScope(startRestartGroup), startRestartGroup, 2058660585);
            // The content lambda receives the modifier and i2 shifted right by three and masked
            // with 126. That moves the modifier and content slots down into the first two slots of
            // the lambda's own flags.
            function3.invoke(modifier, startRestartGroup, Integer.valueOf((i2 >> 3) & 126));
            startRestartGroup.M();
            startRestartGroup.N();
            startRestartGroup.M();
        } else {
            startRestartGroup.z();
        }
        RestartScope scope = startRestartGroup.u();
        if (scope != null) {
            scope.updater = new ContainerRecompose(loadingState, modifier, function3, i);
        }
    }

    /**
     * Finds the hosting Window, builds a WindowController for it, and gathers screen values from
     * ScreenLocals. It then launches a ScreenEffect and provides ScreenContent with everything
     * collected.
     */
    public static final void ScreenWindowAppearance(Screen screen, Appearance appearance, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(screen, "node");
        Intrinsics.checkNotNullParameter(appearance, "appearance");
        Composer startRestartGroup = composer.startRestartGroup(-1308096747);
        startRestartGroup.startReplaceableGroup(-1394666629);
        startRestartGroup.startReplaceableGroup(-1903091299);
        CompositionKey localView = AndroidCompositionLocals_androidKt.f_3;
        // The first choice is the parent of the current view when that parent is a WindowHost; its
        // window is used directly.
        ViewParent parent = ((View) startRestartGroup.A(localView)).getParent();
        WindowHost windowHost = parent instanceof WindowHost ? (WindowHost) parent : null;
        Window window = windowHost != null ? windowHost.getWindow() : null;
        // Falls back to the context chain. If the chain ends in a context that is neither an
        // Activity nor a ContextWrapper, window stays null, and the WindowController is built with
        // null.
        if (window == null) {
            Context baseContext = ((View) startRestartGroup.A(localView)).getContext();
            Intrinsics.checkNotNullExpressionValue(baseContext, "LocalView.current.context");
            // Unwrap context wrappers until an Activity is reached
            while (true) {
                if (baseContext instanceof Activity) {
                    window = ((Activity) baseContext).getWindow();
                } else if (baseContext instanceof ContextWrapper) {
                    baseContext = ((ContextWrapper) baseContext).getBaseContext();
                    Intrinsics.checkNotNullExpressionValue(baseContext, "baseContext");
                    continue;
                }
                break;
            }
        }
        startRestartGroup.M();
        // The controller is rebuilt only when changed is true or the slot is empty, so a new
        // Window yields a new WindowController.
        startRestartGroup.startReplaceableGroup(1157296644);
        boolean changed = startRestartGroup.P(window);
        Object remembered = startRestartGroup.e();
        RuntimeValues empty = Slots.EMPTY;
        if (changed || remembered == empty) {
            remembered = new WindowController(window);
            startRestartGroup.H(remembered);
        }
        startRestartGroup.M();
        WindowController windowController = (WindowController) remembered;
        startRestartGroup.M();
        // All of these values come from composition locals; a missing builder, or one returning
        // null, leaves map3 as an empty map.
        boolean z = ((Boolean) startRestartGroup.A(ScreenLocals.darkMode)).booleanValue();
        Object session = startRestartGroup.A(ScreenLocals.sessionId);
        Map map = (Map) startRestartGroup.A(ScreenLocals.params);
        String str = (String) startRestartGroup.A(ScreenLocals.appTitle);
        String str2 = (String) startRestartGroup.A(ScreenLocals.appSubtitle);
        Uri uri = (Uri) startRestartGroup.A(ScreenLocals.imageUri);
        Map map2 = (Map) startRestartGroup.A(ScreenLocals.extras);
        Function0 function0 = (Function0) startRestartGroup.A(ScreenLocals.builder);
        Map map3;
        if (function0 == null || (map3 = (Map) function0.invoke()) == null) {
            map3 = MapUtils.emptyMap();
        }
        // The colour is computed from screen.t and the dark-mode flag only when the slot is
        // Slots.EMPTY. It is kept as a Color2 holder, and a later change to z does not recompute
        // it within this group.
        startRestartGroup.startReplaceableGroup(-492369756);
        Object rememberedColor = startRestartGroup.e();
        if (rememberedColor == empty) {
            rememberedColor = new Color2(PullRefreshComposables.resolveColor(screen.t, z));
            startRestartGroup.H(rememberedColor);
        }
        startRestartGroup.M();
        long color = ((Color2) rememberedColor).value;
        // The effect key is the constant Boolean.TRUE, so it never differs between recompositions.
        // The effect captures the controller, colour, screen and appearance.
        RuntimeFunctions.launchedEffect(startRestartGroup, Boolean.TRUE, new ScreenEffect(windowController, color, screen, appearance, null));
        // Every value gathered above, plus the resolved colour, is captured by ScreenContent and
        // rendered under ExperienceProviders.DEFAULT with flags 54.
        ExperienceProviders.DEFAULT.Provide(ComposableLambdaKt.composableLambda(startRestartGroup, -571851, true, new ScreenContent(screen, map3, map, map2, session, str2, str, uri, color, z)), startRestartGroup, 54);
        RestartScope scope = startRestartGroup.u();
        if (scope != null) {
            scope.updater = new ScreenRecompose(screen, appearance, i);
        }
    }

    /**
     * Renders content inside a Layer, aligned by alignment. Bits 1, 2, 4 and 8 of i2 mark
     * alignment, layerModifiers, modifier and content as defaulted.
     */
    public static final void AlignedContainer(Alignment alignment, LayerModifiers layerModifiers, Modifier modifier, Function2 function2, Composer composer, int i, int i2) {
        int i3;
        Intrinsics.checkNotNullParameter(function2, "content");
        Composer startRestartGroup = composer.startRestartGroup(1378382019);
        // Slots follow parameter order: alignment bits 1 to 3, layerModifiers 4 to 6, modifier 7
        // to 9, content 10 to 12. A defaulted layerModifiers only sets 16 and is never checked
        // through P.
        int i4 = i2 & 1;
        if (i4 != 0) {
            i3 = i | 6;
        } else if ((i & 14) == 0) {
            i3 = (startRestartGroup.P(alignment) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        int i5 = i2 & 2;
        if (i5 != 0) {
            i3 |= 16;
        }
        int i6 = i2 & 4;
        if (i6 != 0) {
            i3 |= 384;
        } else if ((i & 896) == 0) {
            i3 |= startRestartGroup.P(modifier) ? 256 : 128;
        }
        if ((i2 & 8) != 0) {
            i3 |= 3072;
        } else if ((i & 7168) == 0) {
            i3 |= startRestartGroup.k(function2) ? 2048 : 1024;
        }
        // Skipping needs bit 2 of i2 set, the masked flags equal to 1170, and q() true. With i =
        // 0, i2 = 2 and every check false: 2 + 16 + 128 + 1024 = 1170.
        if (i5 == 2 && (i3 & 5851) == 1170 && startRestartGroup.q()) {
            startRestartGroup.z();
        } else {
            startRestartGroup.n();
            // When bit 1 of i is set and E() is false, defaults are not evaluated again, and only
            // the layerModifiers slot bits are cleared.
            if ((i & 1) != 0 && !startRestartGroup.E()) {
                startRestartGroup.z();
                if (i5 != 0) {
                    i3 &= -113;
                }
            } else {
                // Defaults are CENTER alignment, a new LayerModifiers and ModifierRoot.INSTANCE,
                // each applied only when its i2 bit is set.
                if (i4 != 0) {
                    alignment = Alignment.CENTER;
                }
                if (i5 != 0) {
                    layerModifiers = new LayerModifiers();
                    // -113 is the complement of 112, so this clears bits 4 to 6, the slot of the
                    // freshly created layerModifiers.
                    i3 &= -113;
                }
                if (i6 != 0) {
                    modifier = ModifierRoot.INSTANCE;
                }
            }
            startRestartGroup.O();
            // (i3 >> 3) & 112 moves the modifier slot (896) into the second slot of Layer's flags.
            // For example 256 becomes 32, matching modifier as Layer's second argument.
            LayerContainers.Layer(layerModifiers, modifier, ComposableLambdaKt.composableLambda(startRestartGroup, -24700538, true, new AlignedContent(alignment, function2, i3)), startRestartGroup, (i3 >> 3 & 112) | 392);
        }
        RestartScope scope = startRestartGroup.u();
        if (scope != null) {
            scope.updater = new AlignedRecompose(alignment, layerModifiers, modifier, function2, i, i2);
        }
    }

    public static final void ZStackView(ZStack zStack, Modifier modifier, Composer composer, int i, int i2) {
        Intrinsics.checkNotNullParameter(zStack, "node");
        Composer startRestartGroup = composer.startRestartGroup(-471355459);
        // Bit 2 of i2 means modifier was omitted; ModifierRoot.INSTANCE is used.
        if ((i2 & 2) != 0) {
            modifier = ModifierRoot.INSTANCE;
        }
        LayerModifiers layerModifiers = new LayerModifiers(zStack);
        ComposableLambda content = ComposableLambdaKt.composableLambda(startRestartGroup, -710550478, true, new ZStackContent(zStack));
        // The node's own field s serves as alignment, and a LayerModifiers is built from the node.
        // (i << 3) & 896 moves the modifier bits from slot 112 to AlignedContainer's slot 896;
        // 3136 adds fixed bits for the layerModifiers and content slots. Example: i = 16 gives 128
        // | 3136 = 3264.
        AlignedContainer(zStack.s, layerModifiers, modifier, content, startRestartGroup, ((i << 3) & 896) | 3136, 0);
        RestartScope scope = startRestartGroup.u();
        if (scope != null) {
            scope.updater = new ZStackRecompose(zStack, modifier, i, i2);
        }
    }

    /**
     * Shows an overflow icon button that toggles a DropdownMenu listing the items in list. The
     * expanded state lives in a remembered boolean.
     */
    public static final void AppBarWithOverflow(List list, ForYouPage forYouPage, Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(-358083022);
        // The state starts as false and is created only when the slot is empty, so it survives
        // recompositions.
        startRestartGroup.startReplaceableGroup(-492369756);
        Object remembered = startRestartGroup.e();
        RuntimeValues empty = Slots.EMPTY;
        if (remembered == empty) {
            remembered = RuntimeFunctions.mutableStateOf(Boolean.FALSE, RuntimeValues.equalityPolicy);
            startRestartGroup.H(remembered);
        }
        startRestartGroup.M();
        MutableValue expanded = (MutableValue) remembered;
        // The synthetic MenuItem has an empty id, a title from the dropdown string resource,
        // ShowPolicy.ALWAYS and icon name "more_vert"; 3276798 is the mask passed with these
        // arguments.
        MenuItem item = new MenuItem("", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, StringResources.ToolbarContent_stringResource(startRestartGroup, R.string.rover_screen_layer_appbar_dropdown_title),
                ShowPolicy.ALWAYS, "more_vert", null, null, 3276798, null);
        // The toggle handler and, below, the dismiss setter are each rebuilt only when the state
        // object differs or the slot is empty. Both are bound to the same expanded state.
        startRestartGroup.startReplaceableGroup(1157296644);
        boolean changed = startRestartGroup.P(expanded);
        Object toggle = startRestartGroup.e();
        if (changed || toggle == empty) {
            toggle = new MenuToggleHandler(expanded);
            startRestartGroup.H(toggle);
        }
        startRestartGroup.M();
        // 8 | (i & 112) passes this call's forYouPage slot through unchanged, since forYouPage is
        // the second parameter in both methods.
        ScreenMenuItem(item, forYouPage, (Function0) toggle, startRestartGroup, 8 | (i & 112), 0);
        boolean booleanValue = ((Boolean) expanded.getValue()).booleanValue();
        startRestartGroup.startReplaceableGroup(1157296644);
        boolean changed2 = startRestartGroup.P(expanded);
        Object dismiss = startRestartGroup.e();
        if (changed2 || dismiss == empty) {
            dismiss = new MenuExpandedSetter(expanded);
            startRestartGroup.H(dismiss);
        }
        startRestartGroup.M();
        // The menu reads expanded.getValue() during this composition, so a change to the state
        // causes this scope to recompose. The menu items come from MenuContent(list).
        DropdownMenus.DropdownMenu(booleanValue, (Function0) dismiss, null, 0L, null, null, ComposableLambdaKt.composableLambda(startRestartGroup, -758752795, true, new MenuContent(list)), startRestartGroup, 1572864, 60);
        RestartScope scope = startRestartGroup.u();
        if (scope != null) {
            scope.updater = new MenuRecompose(list, forYouPage, i);
        }
    }

    public static final void AppBarView(AppBar appBar, long j, long j2, long j3, Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(-60574378);
        // The model comes from ScreenLocals.model; without one, map is null and ToolbarItems
        // receives null.
        ExperienceModel experienceModel = (ExperienceModel) startRestartGroup.A(ScreenLocals.model);
        Map map = experienceModel != null ? experienceModel.e : null;
        float f = (float) 0;
        // The bar background is built from j3 and ColorUtils.defaultShape, while j2 goes to
        // TopAppBar separately, and f (zero) is passed after the 0L argument.
        Modifier background = androidx.compose.foundation.a_2.b(ModifierRoot.INSTANCE, j3, ColorUtils.defaultShape);
        // (i << 6) & 57344 moves the j2 slot (bits 7 to 9) to bits 13 to 15, the slot of
        // TopAppBar's fifth argument. For example, 256 becomes 16384.
        TopAppBars.TopAppBar(ComposableLambdaKt.composableLambda(startRestartGroup, -775795950, true, new ToolbarItems(map, appBar)), background, ComposableLambdaKt.composableLambda(startRestartGroup, -365185584, true, new ToolbarTitle(appBar, j, i)), ComposableLambdaKt.composableLambda(startRestartGroup, 469522055, true, new ToolbarNav(appBar)), j2, 0L, f, startRestartGroup, ((i << 6) & 57344) | 1576326, 32);
        RestartScope scope = startRestartGroup.u();
        if (scope != null) {
            scope.updater = new ToolbarRecompose(appBar, j, j2, j3, i);
        }
    }

    /**
     * Returns true at the first character that is a letter or has code 128 or higher. "123" gives
     * false, "12a" gives true, and "1€" gives true even though € is not a letter.
     */
    public static final boolean containsLetter(String str) {
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            // Any non-ASCII character counts, so accented text and symbols beyond ASCII both make
            // the result true.
            if (Intrinsics.compare(charAt, 128) >= 0 || Character.isLetter(charAt)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sums dimension resources in density-independent units; an empty list yields 0.
     */
    public static final float sumDimensions(List list, Resources resources) {
        float f = (float) 0;
        Iterable iterable = (Iterable) list;
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // getDimension returns pixels, and dividing by density converts back. Two 16dp
            // dimensions at density 2 give 32 / 2 + 32 / 2 = 32.
            f += resources.getDimension(((Number) it.next()).intValue()) / resources.getDisplayMetrics().density;
        }
        return f;
    }

    public static final ExtractedText toExtractedText(EditingValue value) {
        ExtractedText extractedText = new ExtractedText();
        extractedText.text = value.text.getText();
        extractedText.startOffset = 0;
        // The whole text is reported as one block starting at offset 0, with partialEndOffset set
        // to its length.
        extractedText.partialEndOffset = value.text.getText().length();
        // Per ExtractedText, a partialStartOffset of -1 marks the content as the full text rather
        // than a partial change.
        extractedText.partialStartOffset = -1;
        long j = value.selection;
        // The selection is packed into one long and unpacked through TextRanges into start and
        // end.
        extractedText.selectionStart = TextRanges.start(j);
        extractedText.selectionEnd = TextRanges.end(j);
        // Single-line flag when the text has no line break
        extractedText.flags = !StringUtils.containsChar(value.text.getText(), '\n') ? 1 : 0;
        return extractedText;
    }

    public static final JSONObject toJsonObject(EventSnapshot eventSnapshot, DateFormatting dateFormatting) {
        Intrinsics.checkNotNullParameter(eventSnapshot, "<this>");
        Intrinsics.checkNotNullParameter(dateFormatting, "dateFormatting");
        JSONObject jSONObject = new JSONObject();
        // These three serializers are written with no secondary serializer, after the name field
        // and before the id.
        List serializers = CollectionsIndexUtils.listOf(new ValueSerializer[]{TrackingSerializer.INSTANCE, UserInfoSerializer.INSTANCE, ContextSerializer.INSTANCE});
        // Writes use a fixed order: name with a DateSerializer, the three listed serializers, id
        // with FallbackSerializer, and finally the device under the key "device". The same
        // dateFormatting reaches every date-aware serializer.
        SettingsComposables.writeField(jSONObject, eventSnapshot, NameSerializer.INSTANCE, new DateSerializer(dateFormatting));
        Iterator it = serializers.iterator();
        while (it.hasNext()) {
            SettingsComposables.writeField(jSONObject, eventSnapshot, (ValueSerializer) it.next(), null);
        }
        SettingsComposables.writeField(jSONObject, eventSnapshot, IdSerializer.INSTANCE, FallbackSerializer.INSTANCE);
        // The device context is written through writeFieldNamed under the explicit key "device",
        // with dates formatted by DeviceDateSerializer.
        SettingsComposables.writeFieldNamed(jSONObject, eventSnapshot, DeviceSerializer.INSTANCE, "device", new DeviceDateSerializer(dateFormatting));
        return jSONObject;
    }

    /**
     * Maps a primitive signature type to the object type of its wrapper when z is true. All other
     * inputs, and every input when z is false, come back unchanged.
     */
    public static final Object mapPrimitiveType(Object obj, boolean z) {
        KotlinType kotlinType;
        Intrinsics.checkNotNullParameter(obj, "possiblyPrimitiveType");
        // With z true, obj is cast to SignatureType, so a value of another type throws
        // ClassCastException here.
        if (z) {
            obj = (SignatureType) obj;
            // Only a PrimitiveSignatureType with a non-null primitive is replaced. Its wrapper's
            // FqName is resolved to an internal name, and SignatureTypes.objectType builds the
            // replacement.
            if ((obj instanceof PrimitiveSignatureType) && (kotlinType = ((PrimitiveSignatureType) obj).primitive) != null) {
                String internalName = InternalNames.byFqName(kotlinType.getWrapperFqName()).getInternalName();
                Intrinsics.checkNotNullExpressionValue(internalName, "getInternalName(...)");
                obj = SignatureTypes.objectType(internalName);
            }
        }
        return obj;
    }

    /**
     * Appends the class name, an opening brace and the hex identity hash; null appends the word
     * "null" and nothing else.
     */
    public static void appendObjectIdentity(Object obj, StringBuilder builder) {
        if (obj == null) {
            builder.append("null");
            return;
        }
        String simpleName = obj.getClass().getSimpleName();
        // Anonymous classes have an empty simple name, so the binary name's last segment is used:
        // "example.Outer$1" becomes "Outer$1". A name with no dot is kept whole.
        if (simpleName.length() <= 0) {
            simpleName = obj.getClass().getName();
            int lastIndexOf = simpleName.lastIndexOf('.');
            if (lastIndexOf > 0) {
                simpleName = simpleName.substring(lastIndexOf + 1);
            }
        }
        builder.append(simpleName);
        builder.append('{');
        // identityHashCode ignores any overridden hashCode, so two equal but distinct objects
        // still print different values.
        builder.append(Integer.toHexString(System.identityHashCode(obj)));
    }

    public static void checkArgumentCount(MemberHolder memberHolder, Object[] objArr) {
        Intrinsics.checkNotNullParameter(objArr, "args");
        // The argument count must equal the arity exactly; extra and missing arguments both throw
        // IllegalArgumentException, with a message built from the expected arity and the count
        // given.
        if (PullRefreshComposables.arity(memberHolder) != objArr.length) {
            throw new IllegalArgumentException(SharedHelpers.buildWithCount(new StringBuilder("Callable expects ").append(PullRefreshComposables.arity(memberHolder)).append(" arguments, but "), " were provided.", objArr.length));
        }
    }

    /**
     * Reads class-level annotations into a MetadataBuilder, then builds a ReadResult if a kind and
     * data were found and the version check allows it. Returns null when there is no result.
     */
    public static KotlinClassFile readKotlinMetadata(Class cls) {
        // Every builder field is reset before the annotations are scanned, so any value left over
        // cannot leak into this class.
        MetadataBuilder builder = new MetadataBuilder();
        builder.data = null;
        builder.packageName = null;
        builder.flags = 0;
        builder.strings = null;
        builder.localStrings = null;
        builder.abiStrings = null;
        builder.kind = null;
        builder.extraStrings = null;
        Annotation[] declaredAnnotations = cls.getDeclaredAnnotations();
        Intrinsics.checkNotNullExpressionValue(declaredAnnotations, "getDeclaredAnnotations(...)");
        for (Annotation annotation : declaredAnnotations) {
            Intrinsics.checkNotNull(annotation);
            Class annotationType = ResultKt.javaClass(ResultKt.annotationClass(annotation));
            ClassId classId = ClassMapper.classIdOf(annotationType);
            FqName packageFqName = classId.getPackageFqName();
            AnnotationVisitor annotationVisitor;
            // Annotations are routed by package: METADATA gets visitor mode 0, FILE_FACADE mode 1.
            // Others reach the registry only when MetadataBuilder.isSkippable is false and no kind
            // is set yet.
            if (packageFqName.equals(JvmAnnotations.METADATA)) {
                annotationVisitor = new AnnotationVisitor(builder, 0);
            } else if (packageFqName.equals(JvmAnnotations.FILE_FACADE)) {
                annotationVisitor = new AnnotationVisitor(builder, 1);
            } else if (!MetadataBuilder.isSkippable && builder.kind == null) {
                ClassKind kind = (ClassKind) MetadataBuilder.registry.get(classId);
                if (kind != null) {
                    builder.kind = kind;
                    annotationVisitor = new AnnotationVisitor(builder, 2);
                } else {
                    annotationVisitor = null;
                }
            } else {
                annotationVisitor = null;
            }
            if (annotationVisitor != null) {
                ComposeCards.processAnnotation(annotationVisitor, annotation, annotationType);
            }
        }
        Version version = Version.LATEST;
        ReadResult result = null;
        readHeader:
        if (builder.kind != null && builder.data != null) {
            int[] iArr = builder.data;
            // Bit 8 of flags is passed to Version along with the data array.
            Version version2 = new Version(iArr, (builder.flags & 8) != 0);
            // On an incompatible version, strings moves to abiStrings and strings becomes null,
            // yet a ReadResult is still built below.
            if (!version2.isCompatibleWith(version)) {
                builder.abiStrings = builder.strings;
                builder.strings = null;
            } else {
                ClassKind classKind = builder.kind;
                // With a compatible version, a CLASS, FILE_FACADE or MULTIFILE_CLASS_PART kind
                // whose strings are missing leaves the labelled block early, so result stays null.
                if ((classKind == ClassKind.CLASS || classKind == ClassKind.FILE_FACADE || classKind == ClassKind.MULTIFILE_CLASS_PART) && builder.strings == null) {
                    break readHeader;
                }
            }
            // extraStrings is normalized in place only when present.
            String[] strArr = builder.extraStrings;
            if (strArr != null) {
                Strings.normalize(strArr);
            }
            ClassKind classKind2 = builder.kind;
            String[] strArr2 = builder.strings;
            String[] strArr3 = builder.abiStrings;
            String[] strArr4 = builder.localStrings;
            String str = builder.packageName;
            result = new ReadResult(classKind2, version2, strArr2, strArr3, strArr4, str, builder.flags);
        }
        // A null result means no usable header; otherwise the class and result are wrapped
        // together.
        if (result == null) {
            return null;
        }
        return new KotlinClassFile(cls, result);
    }

    /**
     * Merges scopes into one. EMPTY entries are dropped and nested ScopeArrays are flattened.
     */
    public static MemberScope combineScopes(String str, Iterable iterable) {
        MemberScope memberScope;
        Intrinsics.checkNotNullParameter(str, "debugName");
        Intrinsics.checkNotNullParameter(iterable, "scopes");
        ScopeList scopeList = new ScopeList();
        Iterator it = iterable.iterator();
        while (true) {
            // memberScope holds ScopeUtils.EMPTY on every pass, both as the value compared against
            // here and as the return value when nothing is collected.
            boolean hasNext = it.hasNext();
            memberScope = ScopeUtils.EMPTY;
            if (!hasNext) {
                break;
            }
            MemberScope memberScope2 = (MemberScope) it.next();
            if (memberScope2 != memberScope) {
                // ScopeArray contents are added one by one, so [EMPTY, A, ScopeArray(B, C)]
                // collects [A, B, C].
                if (memberScope2 instanceof ScopeArray) {
                    CollectionUtils.addAll(scopeList, ((ScopeArray) memberScope2).scopes);
                } else {
                    scopeList.add(memberScope2);
                }
            }
        }
        int i = scopeList.size;
        // No scopes gives EMPTY, one scope is returned itself without wrapping, and two or more
        // become a ScopeArray named by str.
        if (i != 0) {
            memberScope = i != 1
                    ? new ScopeArray(str, (MemberScope[]) scopeList.toArray(new MemberScope[0]))
                    : (MemberScope) scopeList.get(0);
        }
        return memberScope;
    }

    /**
     * Builds an EventSnapshot from JSON. The attributes object, name, timestamp, id, the device
     * object and device.userInfo are read as required; the other device keys are read as optional
     * values.
     */
    public static final EventSnapshot parseEvent(JSONObject jSONObject, DateFormatting dateFormatting) throws JSONException {
        Intrinsics.checkNotNullParameter(jSONObject, "json");
        Intrinsics.checkNotNullParameter(dateFormatting, "dateFormatting");
        // getJSONObject throws JSONException when the key is absent or not an object, so a missing
        // "attributes" or "device" aborts the whole parse.
        JSONObject jSONObject2 = jSONObject.getJSONObject("attributes");
        Intrinsics.checkNotNullExpressionValue(jSONObject2, "json.getJSONObject(\"attributes\")");
        LinkedHashMap attributes = FlexLayouts.toMap(jSONObject2);
        String string = SettingsComposables.getString(jSONObject, "name");
        Date date = SettingsComposables.getDate(jSONObject, "timestamp", dateFormatting, true);
        // UUID.fromString throws IllegalArgumentException for a malformed id, which the declared
        // JSONException does not cover.
        UUID fromString = UUID.fromString(SettingsComposables.getString(jSONObject, "id"));
        JSONObject jSONObject3 = jSONObject.getJSONObject("device");
        Intrinsics.checkNotNullExpressionValue(jSONObject3, "json.getJSONObject(\"device\")");
        String trackingMode = SettingsComposables.optString(jSONObject3, "trackingMode");
        String appBuild = SettingsComposables.optString(jSONObject3, "appBuild");
        String appIdentifier = SettingsComposables.optString(jSONObject3, "appIdentifier");
        String appVersion = SettingsComposables.optString(jSONObject3, "appVersion");
        String carrierName = SettingsComposables.optString(jSONObject3, "carrierName");
        String deviceIdentifier = SettingsComposables.optString(jSONObject3, "deviceIdentifier");
        String deviceManufacturer = SettingsComposables.optString(jSONObject3, "deviceManufacturer");
        String deviceModel = SettingsComposables.optString(jSONObject3, "deviceModel");
        String deviceName = SettingsComposables.optString(jSONObject3, "deviceName");
        Boolean isCellularEnabled = SettingsComposables.optBoolean(jSONObject3, "isCellularEnabled");
        Boolean isLocationServicesEnabled = SettingsComposables.optBoolean(jSONObject3, "isLocationServicesEnabled");
        Boolean isWifiEnabled = SettingsComposables.optBoolean(jSONObject3, "isWifiEnabled");
        String locationAuthorization = SettingsComposables.optString(jSONObject3, "locationAuthorization");
        String localeLanguage = SettingsComposables.optString(jSONObject3, "localeLanguage");
        String localeRegion = SettingsComposables.optString(jSONObject3, "localeRegion");
        String localeScript = SettingsComposables.optString(jSONObject3, "localeScript");
        Boolean isDarkModeEnabled = SettingsComposables.optBoolean(jSONObject3, "isDarkModeEnabled");
        NotificationAuthorization notificationAuthorization = (NotificationAuthorization) LazyKt.parse(NotificationAuthorizationParser.INSTANCE, SettingsComposables.optString(jSONObject3, "notificationAuthorization"));
        String operatingSystemName = SettingsComposables.optString(jSONObject3, "operatingSystemName");
        String operatingSystemVersion = SettingsComposables.optString(jSONObject3, "operatingSystemVersion");
        String pushEnvironment = SettingsComposables.optString(jSONObject3, "pushEnvironment");
        // pushToken and location are read with optJSONObject, so an absent object passes null to
        // LazyKt.parse.
        PushToken pushToken = (PushToken) LazyKt.parse(new PushTokenParser(dateFormatting), jSONObject3.optJSONObject("pushToken"));
        String radio = SettingsComposables.optString(jSONObject3, "radio");
        Integer screenWidth = SettingsComposables.optInt(jSONObject3, "screenWidth");
        Integer screenHeight = SettingsComposables.optInt(jSONObject3, "screenHeight");
        String sdkVersion = SettingsComposables.optString(jSONObject3, "sdkVersion");
        String timeZone = SettingsComposables.optString(jSONObject3, "timeZone");
        JSONObject userInfoJson = jSONObject3.getJSONObject("userInfo");
        Intrinsics.checkNotNullExpressionValue(userInfoJson, "json.getJSONObject(\"userInfo\")");
        LinkedHashMap userInfo = FlexLayouts.toMap(userInfoJson);
        Boolean isTestDevice = SettingsComposables.optBoolean(jSONObject3, "isTestDevice");
        Location location = (Location) LazyKt.parse(new LocationParser(dateFormatting), jSONObject3.optJSONObject("location"));
        JSONArray conversionsJson = jSONObject3.optJSONArray("conversions");
        List conversions;
        // A missing "conversions" array, or a null list from toList, yields EmptyList.INSTANCE.
        if (conversionsJson == null || (conversions = CollectionUtils.toList(new ArrayItems(conversionsJson))) == null) {
            conversions = EmptyList.INSTANCE;
        }
        String lastSeen = SettingsComposables.optString(jSONObject3, "lastSeen");
        // Arguments follow the DeviceContext parameter order, not the order of reading:
        // deviceIdentifier is read before deviceManufacturer but passed after deviceModel.
        DeviceContext deviceContext = new DeviceContext(trackingMode, appBuild, appIdentifier, appVersion, carrierName,
                deviceManufacturer, deviceModel, deviceIdentifier, deviceName, isCellularEnabled, isLocationServicesEnabled,
                isWifiEnabled, locationAuthorization, localeLanguage, localeRegion, localeScript, isDarkModeEnabled,
                notificationAuthorization, operatingSystemName, operatingSystemVersion, pushEnvironment, pushToken, radio,
                screenWidth, screenHeight, sdkVersion, timeZone, isTestDevice, location, userInfo, conversions, lastSeen);
        // namespace is optional, unlike name and id.
        String optString = SettingsComposables.optString(jSONObject, "namespace");
        Intrinsics.checkNotNullExpressionValue(fromString, "fromString(json.safeGetString(\"id\"))");
        return new EventSnapshot(string, attributes, date, fromString, optString, deviceContext);
    }

    /**
     * Applies function1 to each object in the array, keeping only non-null results; a null array
     * gives EmptyList.INSTANCE.
     */
    public static final List mapJsonArray(JSONArray jSONArray, Function1 function1) throws JSONException {
        // Each element must be a JSONObject; any other element makes getJSONObject throw. If
        // function1 returns null for the middle item of three, the list has two items.
        if (jSONArray == null) {
            return EmptyList.INSTANCE;
        }
        ArrayList arrayList = new ArrayList();
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jSONObject = jSONArray.getJSONObject(i);
            Intrinsics.checkNotNullExpressionValue(jSONObject, "getJSONObject(...)");
            Object invoke = function1.invoke(jSONObject);
            if (invoke != null) {
                arrayList.add(invoke);
            }
        }
        return arrayList;
    }

    /**
     * Parses each value of jSONObject with keyedParser, passing both the object and its key; a
     * null input gives EmptyList.INSTANCE.
     */
    public static final List mapJsonObject(JSONObject jSONObject, KeyedParser keyedParser) throws JSONException {
        if (jSONObject == null) {
            return EmptyList.INSTANCE;
        }
        ArrayList arrayList = new ArrayList();
        Iterator keys = jSONObject.keys();
        Intrinsics.checkNotNullExpressionValue(keys, "keys(...)");
        while (keys.hasNext()) {
            String str = (String) keys.next();
            // Every value must be an object, or getJSONObject throws. Order follows keys()
            // iteration, and parser results are added as returned, with no null filtering.
            JSONObject jSONObject2 = jSONObject.getJSONObject(str);
            Intrinsics.checkNotNullExpressionValue(jSONObject2, "getJSONObject(...)");
            Intrinsics.checkNotNull(str);
            arrayList.add(keyedParser.invoke(jSONObject2, str));
        }
        return arrayList;
    }

    /**
     * The default key is the qualified name of the item's runtime class, as given by
     * KoinPlatform.instance.classOf.
     */
    public static String defaultScreenKey(KeyedItem keyedItem) {
        // When classOf yields no qualified name, an IllegalStateException asks the caller to
        // supply a key.
        String key = KoinPlatform.instance.classOf(keyedItem.getClass()).getQualifiedName();
        if (key != null) {
            return key;
        }
        throw new IllegalStateException("Default ScreenKey not found, please provide your own key");
    }

    /**
     * Converts the Android key code into the long form produced by UiUtils.keyOf.
     */
    public static final long toKeyCode(KeyEvent keyEvent) {
        return UiUtils.keyOf(keyEvent.getKeyCode());
    }

    /**
     * Builds a Logger tagged "Rover::" plus the simple class name of obj, for example "Rover::Foo"
     * for an instance of Foo.
     */
    public static final Logger createLogger(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "<this>");
        Object writer = FlexLayouts.fallback;
        // FlexLayouts.fallback is preferred when set; otherwise a new LogWriter is built each
        // call.
        if (writer == null) {
            writer = new LogWriter(13);
        }
        return new Logger(19, writer, "Rover::".concat(obj.getClass().getSimpleName()));
    }

    /**
     * Maps KeyEvent actions: ACTION_DOWN (0) gives 2, ACTION_UP (1) gives 1, and every other
     * action, such as ACTION_MULTIPLE, gives 0.
     */
    public static final int keyActionType(KeyEvent keyEvent) {
        int action = keyEvent.getAction();
        if (action != 0) {
            return action != 1 ? 0 : 1;
        }
        return 2;
    }

    /**
     * The only instance member; a subclass receives the target and the x and y coordinates.
     */
    public abstract void onPoint(PointTarget target, float x, float y);
}
