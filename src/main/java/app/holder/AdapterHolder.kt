/*
 * Bundles many unrelated callbacks in one class. Each constructor fixes kind and stores a delegate
 * object, and each method casts delegate to the one type it needs, so a method works only on an
 * instance built with a matching delegate and otherwise throws ClassCastException. The
 * visitor-style methods take a descriptor plus a StringBuilder passed as untyped data, append text
 * through the renderer held in delegate, and return one shared value. Other methods keep a map of
 * one or many values per key, log profile-install results, gather a period's formats once every
 * child is prepared, and update a state flow in a compare-and-set loop.
 */
package app.holder

import android.app.ActivityManager
import android.content.Context
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.profileinstaller.ProfileInstallReceiver
import com.fullstory.FS
import app.util4.SegmentHolder
import app.wrap.Background
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface

/**
 * kind is read again only by j(). delegate holds whatever object the chosen constructor stored,
 * and it stays null after the (kind, flag) constructor.
 */
class AdapterHolder : i7.i_2, i10.b_2, kz.o, j5.d_2, km.n_2, r7.y0_2, la.c_2, ge.a_2, im.f_2, m9.d_2 {
    val kind: Int
    var delegate: Any? = null

    /**
     * Kinds 1, 4, 19 and 28 each get a specific delegate. Any other kind gets a fresh
     * AtomicInteger, so unlisted kinds still start with a non-null delegate.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> delegate = x10.l_2.b(Background.b)
            4 -> delegate = vb.m_2.RESPECT_PERFORMANCE
            // getCached reads this ConcurrentHashMap.
            19 -> delegate = ConcurrentHashMap<Any, Any>(16)
            // addValue, removeValue and removeScope cast delegate to this type.
            28 -> delegate = b0.z_2()
            else -> delegate = AtomicInteger()
        }
    }

    /**
     * Only kind is set. The flag argument is never read.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Keeps a delegate built by the caller as is. The kinds whose methods need a prepared object
     * use this constructor.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * q applies this function to each failure it receives.
     */
    constructor(produceNewData: (Any?) -> Any?) {
        kind = 12
        delegate = produceNewData
    }

    constructor(context: Context) {
        kind = 16
        val am = context.getSystemService("activity") as ActivityManager
        // When this bit is set in the application flags, largeMemoryClass is used instead of
        // memoryClass.
        val largeHeap = (context.applicationInfo.flags and 1048576) != 0
        val memoryClass = (if (largeHeap) am.largeMemoryClass else am.memoryClass).toLong()
        // Use a seventh of the app's memory class, in bytes.
        val targetMemory = (memoryClass * 1024 * 1024 / 7).toInt()
        // With a memory class of 256, the target is 256 * 1024 * 1024 / 7 = 38347922 bytes, and
        // that value builds the delegate.
        delegate = kq.o(targetMemory)
    }

    /**
     * Writes into the builder in this order: the prefix, modifiers and keyword (skipped when r()
     * is true), then the name, then for non-enum entries the type parameters, an optional primary
     * constructor, the supertype list and the closing type-parameter text.
     */
    override fun A(descriptor: nz.g0_2, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = delegate as k00.w_2
        val isEnumEntry = (descriptor.b() == kz.h_2.ENUM_ENTRY)

        if (!renderer.r()) {
            renderer.y(builder, descriptor, null)
            renderer.C(descriptor.w0(), builder)
            // Enum entries get no visibility text.
            if (!isEnumEntry) {
                renderer.h0(descriptor.getVisibility(), builder)
            }

            // The modality call is skipped in only two cases: an INTERFACE whose modality is
            // ABSTRACT, and a singleton kind whose modality is FINAL. Every other combination
            // reaches L.
            if ((descriptor.b() != kz.h_2.INTERFACE ||
                        descriptor.f() != kz.d0_2.ABSTRACT) &&
                (!descriptor.b().isSingleton ||
                        descriptor.f() != kz.d0_2.FINAL)) {
                renderer.L(descriptor.f(), builder, k00.w_2.v(descriptor))
            }

            renderer.K(descriptor, builder)

            // Each keyword is written only if the modifier is enabled in q() and the descriptor
            // also has that property.
            renderer.N(builder, renderer.q().contains(k00.y_2.INNER) && descriptor.h(), "inner")
            renderer.N(builder, renderer.q().contains(k00.y_2.DATA) && descriptor.x0(), "data")
            renderer.N(builder, renderer.q().contains(k00.y_2.INLINE) &&
                    descriptor.isInline(), "inline")
            renderer.N(builder, renderer.q().contains(k00.y_2.VALUE) &&
                    descriptor.g(), "value")
            renderer.N(builder, renderer.q().contains(k00.y_2.FUN) && descriptor.z(), "fun")

            // The typealias and companion checks run before the kind switch, so a companion object
            // is labelled "companion object" and not "object".
            val s = when {
                descriptor is kz.e1_2 -> "typealias"
                descriptor.t() -> "companion object"
                else -> when (descriptor.b()) {
                    kz.h_2.CLASS -> "class"
                    kz.h_2.INTERFACE -> "interface"
                    kz.h_2.ENUM_CLASS -> "enum class"
                    kz.h_2.OBJECT -> "object"
                    kz.h_2.ANNOTATION_CLASS -> "annotation class"
                    kz.h_2.ENUM_ENTRY -> "enum entry"
                }
            }
            builder.append(renderer.I(s))
        }
        // A companion object's name is written only when u() is true or its name differs from
        // i00.i_2.b. Every other declaration always gets its name through P.
        val isCompanionObject = l00.f_2.l(descriptor)
        val options = renderer.a
        if (isCompanionObject) {
            // With the option at X[31] set, "companion object" is written here only in r() mode,
            // where the keyword section above was skipped. "of" and the owner's name follow when
            // k_3() is non-null.
            if (options.G.e(k00.d0_2.X[31], options) as Boolean) {
                if (renderer.r()) {
                    builder.append("companion object")
                }
                k00.w_2.X(builder)
                val ownerDescriptor = descriptor.k_3()
                if (ownerDescriptor != null) {
                    builder.append("of ")
                    builder.append(renderer.O(ownerDescriptor.getName(), false))
                }
            }
            if (renderer.u() || descriptor.getName() != i00.i_2.b) {
                if (!renderer.r()) {
                    k00.w_2.X(builder)
                }
                builder.append(renderer.O(descriptor.getName(), true))
            }
        } else {
            if (!renderer.r()) {
                k00.w_2.X(builder)
            }
            renderer.P(descriptor, builder, true)
        }
        if (!isEnumEntry) {
            val typeParameters = descriptor.p()
            renderer.d0(typeParameters, builder, false)
            renderer.A(descriptor, builder)
            // Singleton kinds never show a primary constructor. Other kinds show one only when the
            // option at X[7] is set and L() returns non-null.
            if (!descriptor.b().isSingleton &&
                (options.i.e(k00.d0_2.X[7], options) as Boolean)) {
                val constructor = descriptor.L()
                if (constructor != null) {
                    builder.append(" ")
                    renderer.y(builder, constructor, null)
                    val declaredConstructor = constructor as nz.z_2
                    renderer.h0(declaredConstructor.getVisibility(), builder)
                    builder.append(renderer.I("constructor"))
                    renderer.g0(declaredConstructor.U(), constructor.C(), builder)
                }
            }

            // Supertypes are written only when the option at X[22] is false and hz.k_2.D rejects
            // n().
            if (!(options.x.e(k00.d0_2.X[22], options) as Boolean) &&
                !hz.k_2.D(descriptor.n())) {
                val constraints = descriptor.s().b()
                // An empty supertype list writes nothing, and so does a single entry that
                // satisfies hz.k_2.w. For two supertypes A and B the text becomes ": A, B", joined
                // by D0 through the renderer.
                if (!constraints.isEmpty() &&
                    !(constraints.size == 1 && hz.k_2.w(constraints.iterator().next() as z00.c0_2))) {
                    k00.w_2.X(builder)
                    builder.append(": ")
                    gy.a0_2.D0(constraints, builder, ", ", null, null, k00.u_2(renderer), 60)
                }
            }
            renderer.i0(typeParameters, builder)
        }
        // Every render method returns this same value. Their output exists only in the builder.
        return fy.i0_2.a
    }

    /**
     * B, a, h and x return 0, C and D return 1, d returns its second argument, and l returns
     * Long.MIN_VALUE + 1. None of them reads kind or delegate.
     */
    override fun B(): Long {
        return 0
    }

    override fun C(value: Long): Long {
        return 1
    }

    override fun D(first: Long, second: Long): Long {
        return 1
    }

    /**
     * Calls the no-argument constructor held in delegate. Each reflective failure is rethrown as a
     * RuntimeException that names the constructor through nm.c_2.b.
     */
    override fun E(): Any? {
        val constructor = delegate as Constructor<*>
        return try {
            constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + nm.c_2.b(constructor) + "' with no args", e
            )
        } catch (e: InvocationTargetException) {
            // The cause passed on is the constructor's own exception, not the
            // InvocationTargetException that wraps it.
            throw RuntimeException(
                "Failed to invoke constructor '" + nm.c_2.b(constructor) + "' with no args",
                e.cause
            )
        } catch (e: IllegalAccessException) {
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.11.0). " +
                        "Certain ReflectionAccessFilter features require Java >= 9 " +
                        "to work correctly. If you are not using ReflectionAccessFilter, " +
                        "report this to the Gson maintainers.", e
            )
        }
    }

    override fun a(value: Long): Long {
        return 0
    }

    /**
     * Adds value under key without replacing what is there. The first value is stored bare. A
     * second, different object turns the entry into a b0.d0_2 holding both. Later values go into
     * that container. Adding the identical object again to a bare entry leaves the entry
     * unchanged.
     */
    fun addValue(key: Any?, value: Any?) {
        val set = delegate as b0.z_2
        val hash = set.d(key)
        // This code treats a negative d(key) result as absent and uses its bitwise inverse as the
        // slot to fill. For example, -6 gives slot 5, so key and value are written at index 5 of b
        // and c.
        val absent = hash < 0
        val old = if (absent) null else set.c[hash]
        val newValue: Any?
        if (old != null) {
            if (old is b0.d0_2) {
                old.d(value)
                newValue = old
            } else if (old !== value) {
                val container = b0.d0_2()
                container.d(old)
                container.d(value)
                newValue = container
            } else {
                newValue = old
            }
        } else {
            newValue = value
        }

        if (absent) {
            val index = hash.inv()
            set.b[index] = key
            set.c[index] = newValue
        } else {
            set.c[hash] = newValue
        }
    }

    /**
     * Maps a result code to its name and logs it. Codes 6, 7 and 8 log at error level with the
     * Serializable as the Throwable. Other codes log at debug level, and unlisted codes log an
     * empty string. The code is then stored on the receiver held in delegate.
     */
    override fun b(code: Int, serializable: Serializable?) {
        val type = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code == 7 ||
            code == 8 ||
            code == 6
        ) {
            // serializable must be null or a Throwable here, or the cast throws
            // ClassCastException.
            FS.log_e("ProfileInstaller", type, serializable as Throwable?)
        } else {
            FS.log_d("ProfileInstaller", type)
        }
        (delegate as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * The " in " suffix appears only when a.n() is true. P writes into the same builder, because
     * append returns it.
     */
    override fun c(packageFragment: nz.l0_2, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = delegate as k00.w_2
        renderer.T(packageFragment.h, "package-fragment", builder)
        if (renderer.a.n()) {
            val target = builder.append(" in ")
            renderer.P(packageFragment.k_3(), target, false)
        }
        return fy.i0_2.a
    }

    override fun d(first: Long, second: Long): Long {
        return second
    }

    /**
     * Maps each supertype of the class descriptor to its descriptor. A supertype is dropped when
     * it has no reference or its reference is not a kz.g_2. The resolver's f() result replaces the
     * descriptor when it is non-null.
     */
    override fun e(current: Any?): Iterable<*> {
        val descriptor = current as kz.g_2
        val resolver = delegate as jz.y_2
        val neighbors = descriptor.s().b().mapNotNull { supertype ->
            val ref = (supertype as z00.c0_2).Y().a() ?: return@mapNotNull null
            val superDescriptor = ref.a() as? kz.g_2 ?: return@mapNotNull null
            resolver.f(superDescriptor) ?: superDescriptor
        }
        return neighbors
    }

    /**
     * source is ignored. The period held in delegate is what gets passed to t.f.
     */
    override fun f(source: r7.z0) {
        val period = delegate as l7.m_2
        period.t.f(period)
    }

    override fun g(getter: nz.s0_2, data: Any?): Any? {
        renderAccessor(getter, data as StringBuilder, "getter")
        return fy.i0_2.a
    }

    /**
     * Returns null when the factory has no drop-data provider. Otherwise it wraps the provider,
     * used as the InvocationHandler, in a dynamic proxy that implements
     * DropDataContentProviderBoundaryInterface, created through the class loader of o40.a_2.
     */
    override fun getDropDataProvider(): DropDataContentProviderBoundaryInterface? {
        val factory = delegate as WebViewProviderFactoryBoundaryInterface
        val provider =
            factory.dropDataProvider
        if (provider == null) {
            return null
        }
        val proxy = Proxy.newProxyInstance(
            o40.a_2::class.java.classLoader,
            arrayOf<Class<*>?>(DropDataContentProviderBoundaryInterface::class.java),
            provider
        )
        return DropDataContentProviderBoundaryInterface::class.java.cast(proxy)
    }

    fun getSession(): k7.d_2 {
        return delegate as k7.d_2
    }

    /**
     * The same z6.i_2.a is returned on every call, and getSessionState likewise always returns 1.
     */
    fun getSessionId(): UUID {
        return z6.i_2.a
    }

    fun getSessionState(): Int {
        return 1
    }

    /**
     * setState is the writer that matches this reader.
     */
    fun getState(): j5.q1_2 {
        return (delegate as x10.m1_2).value as j5.q1_2
    }

    /**
     * If the loader's b() is 1, returns a fixed state holding true. Otherwise it creates a new
     * mutable state starting at false and passes that state and this holder to loader.g through
     * l3.h_2. Each call therefore creates and registers a separate state.
     */
    fun getSource(): k1.e3_2 {
        val loader = s5.j_2.a()
        val state: k1.e3_2
        if (loader.b() == 1) {
            state = l3.l_2(true)
        } else {
            val mutableState: ParcelableSnapshotMutableState = k1.s_2.v(false, k1.z0.i)
            loader.g(l3.h_2(mutableState, this))
            state = mutableState
        }
        return state
    }

    override fun h(first: Long, second: Long): Long {
        return 0
    }

    override fun i(constructorDescriptor: nz.n_2, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = delegate as k00.w_2
        renderer.y(builder, constructorDescriptor, null)
        val options = renderer.a
        var printed2ndModifier = false
        // Visibility is written unless the option at X[13] is false and the containing class's
        // modality is SEALED. The Boolean that h0 returns feeds isObviousPrimary.
        if ((options.o_2.e(k00.d0_2.X[13], options) as Boolean) ||
            constructorDescriptor.x().f() != kz.d0_2.SEALED
        ) {
            printed2ndModifier = renderer.h0(constructorDescriptor.getVisibility(), builder)
        }
        renderer.J(builder, constructorDescriptor)

        // The "constructor" keyword is dropped only when the option at X[40] is false, G is true
        // and h0 returned false. Any other combination writes the keyword.
        val isObviousPrimary =
            !(options.P.e(k00.d0_2.X[40], options) as Boolean) &&
                    constructorDescriptor.G &&
                    !printed2ndModifier
        if (!isObviousPrimary) {
            builder.append(renderer.I("constructor"))
        }
        val containingClass = constructorDescriptor.k()
        // With the option at X[25] set, the containing class name and the constructor's type
        // parameters follow. A space comes first only if the keyword was written.
        if (options.A.e(k00.d0_2.X[25], options) as Boolean) {
            if (!isObviousPrimary) {
                builder.append(" ")
            }
            renderer.P(containingClass, builder, true)
            renderer.d0(constructorDescriptor.getTypeParameters(), builder, false)
        }
        renderer.g0(constructorDescriptor.U(), constructorDescriptor.C(), builder)

        // For a constructor whose G is false, the option at X[15] appends " : this(...)". It lists
        // the primary constructor's parameters for which Y0() is false and m is null, joined with
        // ", " inside parentheses. If no parameter passes, nothing is added.
        if ((options.q.e(k00.d0_2.X[15], options) as Boolean) && !constructorDescriptor.G) {
            val declaredConstructor = containingClass.L() as nz.z_2?
            if (declaredConstructor != null) {
                val parent = declaredConstructor.U().filter { param ->
                    val valueParameter = (param as nz.c1)
                    !valueParameter.Y0() && valueParameter.m == null
                }
                if (parent.isNotEmpty()) {
                    builder.append(" : ")
                    val `this` = "this"
                    builder.append(renderer.I(`this`))
                    builder.append(gy.a0_2.E0(parent, ", ", "(", ")", k00.t_2.INSTANCE, 24))
                }
            }
        }
        // This matches the X[25] check above, so the closing type-parameter text appears only when
        // the class name was written.
        if (options.A.e(k00.d0_2.X[25], options) as Boolean) {
            renderer.i0(constructorDescriptor.getTypeParameters(), builder)
        }
        return fy.i0_2.a
    }

    /**
     * Kind 24 builds an ld.k_2 from fields f and g of a b9.c0_2 delegate. Every other kind treats
     * delegate as an fl.d_2 and passes its fields d through j to ld.q_2 in that order.
     */
    override fun j(): Any {
        when (kind) {
            24 -> {
                val handler = delegate as b9.c0_2
                val signer = handler.f as fe.f_2
                val updatable = handler.g as SegmentHolder
                return ld.k_2(signer, updatable)
            }

            else -> {
                val holder = delegate as fl.d_2
                val outer = holder.d as od.d_2
                val online = holder.h as ld.n_2
                val offline = holder.i as ld.n_2
                val inner = holder.e as od.d_2
                val untyped = holder.f as od.d_2
                val noop = holder.g as od.d_2
                val noRemote = holder.j as SegmentHolder
                return ld.q_2(
                    outer,
                    inner,
                    untyped,
                    noop,
                    online,
                    offline,
                    noRemote
                )
            }
        }
    }

    override fun k(descriptor: nz.r0_2, data: Any?): Any? {
        val builder = data as StringBuilder
        k00.w_2.n(delegate as k00.w_2, descriptor, builder)
        return fy.i0_2.a
    }

    override fun l(first: Long, second: Long): Long {
        return Long.MIN_VALUE + 1
    }

    /**
     * value is ignored, and the delegate itself is returned.
     */
    override fun m(value: Long): j7.j_2 {
        return delegate as j7.j_2
    }

    /**
     * Works like c, but uses "package", the field g and the suffix " in context of " followed by
     * f.
     */
    override fun n(packageView: nz.e0_2, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = delegate as k00.w_2
        renderer.T(packageView.g, "package", builder)
        if (renderer.a.n()) {
            val target = builder.append(" in context of ")
            renderer.P(packageView.f, target, false)
        }
        return fy.i0_2.a
    }

    override fun o() {
        FS.log_d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    fun onDetach(listener: b9.c0_2) {
    }

    /**
     * Counts down period.u. Only a call that brings it to zero or below goes on: it gathers every
     * child's formats, in child order, into one array for r7.c1 and then notifies t with the
     * period.
     */
    fun onPeriodPrepared() {
        val period = delegate as l7.m_2
        // The decrement happens before the test, so with u = 3 the third call proceeds.
        if (--period.u > 0) {
            return
        }
        // Two passes are needed. The first sums L.d to size the array, and the second copies each
        // entry. For example, children with 2 and 3 entries fill indices 0–1 and 2–4 of a
        // five-slot array. c() is called before every read of L.
        var total = 0
        for (child in period.w) {
            child.c()
            total += child.L.d
        }
        val formats = arrayOfNulls<z6.s0_2>(total)
        var index = 0
        for (child in period.w) {
            child.c()
            val count = child.L.d
            var j = 0
            while (j < count) {
                child.c()
                formats[index] = child.L.a(j)
                j++
                index++
            }
        }
        period.v = r7.c1(formats)
        period.t.v(period)
    }

    fun onReset(listener: b9.c0_2) {
    }

    override fun p(typeParameter: nz.m_2, data: Any?): Any? {
        val builder = data as StringBuilder
        (delegate as k00.w_2).b0(typeParameter, builder, true)
        return fy.i0_2.a
    }

    /**
     * delegate must be the function stored by the kind 12 constructor. Its result is returned
     * unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun q(failure: j5.c_2): Any? {
        return (delegate as (Any?) -> Any?).invoke(failure)
    }

    /**
     * Only the name is appended. The renderer is not used.
     */
    override fun r(descriptor: nz.a0_2, data: Any?): Any? {
        val builder = data as StringBuilder
        builder.append(descriptor.getName())
        return fy.i0_2.a
    }

    /**
     * Visits every occupied slot of the map in delegate and removes scope from its value. A
     * container drops scope, and its slot is cleared once the container's b() is true. A bare
     * value is cleared only when it is the same object as scope.
     */
    fun removeScope(scope: Any?) {
        val map = delegate as b0.z_2
        val metadata = map.a
        // Each metadata Long holds eight slot bytes. last is the index of the final group scanned,
        // and a metadata array shorter than two entries means nothing is visited.
        val last = metadata.size - 2
        if (last < 0) {
            return
        }
        var i = 0
        while (true) {
            var slot = metadata[i]
            // A metadata byte with its high bit clear marks an occupied slot.
            val specialSlots = (slot.inv() shl 7) and slot and -9187201950435737472
            // When the mask equals the constant, the group's inner loop is skipped and the walk
            // moves on to the next group.
            if (specialSlots != -9187201950435737472L) {
                // For i < last, i - last is negative, its inverse is non-negative, and the shift
                // gives 0, so bitCount is 8. At i == last the inverse is -1 and the shift gives 1,
                // so bitCount is 7.
                val bitCount = 8 - ((i - last).inv() ushr 31)
                for (j in 0 until bitCount) {
                    // Each pass tests the low byte, then shifts slot right by eight, so byte j of
                    // group i is slot i * 8 + j. For example, group 2, byte 3 is slot 19.
                    if ((slot and 255) < 128) {
                        val index = (i shl 3) + j
                        val value = map.c[index]
                        val keyRemoved = if (value is b0.d0_2) {
                            value.j(scope)
                            value.b()
                        } else {
                            value === scope
                        }
                        if (keyRemoved) {
                            map.h(index)
                        }
                    }
                    slot = slot shr 8
                }
                // Only the final group has bitCount 7, so this return ends the walk once that
                // group is done.
                if (bitCount != 8) {
                    return
                }
            }
            if (i == last) {
                return
            } else {
                ++i
            }
        }
    }

    /**
     * Returns false for a missing key or a value that is not found. A container that becomes b()
     * after the removal is dropped with g(key). A bare value is matched with == (equals), and a
     * match removes the key.
     */
    fun removeValue(key: Any?, value: Any?): Boolean {
        val set = delegate as b0.z_2
        val old = set.e(key)
        if (old == null) {
            return false
        }
        return if (old is b0.d0_2) {
            val removed = old.j(value)
            if (removed && old.b()) {
                set.g(key)
            }
            removed
        } else {
            if (old == value) {
                set.g(key)
                true
            } else {
                false
            }
        }
    }

    /**
     * Output depends on the option at X[32]. PRETTY writes the K prefix, then for example "getter
     * for ", then the result of Y0() rendered through n. DEBUG renders the accessor as a full
     * function. Any other value appends nothing.
     */
    fun renderAccessor(accessor: kz.s0_2, builder: StringBuilder, s: String) {
        val renderer = delegate as k00.w_2
        val options = renderer.a
        val customJ2Cl = options.H.e(k00.d0_2.X[32], options) as k00.i0_2
        when (customJ2Cl) {
            k00.i0_2.PRETTY -> {
                renderer.K(accessor, builder)
                builder.append(s + " for ")
                k00.w_2.n(renderer, (accessor as nz.p0_2).Y0(), builder)
            }
            k00.i0_2.DEBUG -> renderFunction(accessor, builder)
            else -> {}
        }
    }

    /**
     * When r() is false, the modifier section, the "fun" keyword and the leading type parameters
     * are written, and the option at X[5] removes only the modifiers. The name, value parameters,
     * the W call, the return type and the closing type-parameter text follow in every case.
     */
    fun renderFunction(function: kz.x_2, builder: StringBuilder) {
        val renderer = delegate as k00.w_2
        val options = renderer.a
        if (!renderer.r()) {
            if (!(options.g.e(k00.d0_2.X[5], options) as Boolean)) {
                renderer.y(builder, function, null)
                renderer.C(function.j0(), builder)
                renderer.h0(function.getVisibility(), builder)
                renderer.M(builder, function)

                if (options.S.e(k00.d0_2.X[43], options) as Boolean) {
                    renderer.K(function, builder)
                }
                renderer.S(builder, function)
                if (options.S.e(k00.d0_2.X[43], options) as Boolean) {
                    // "operator" and "infix" are shown when no entry of l() has them, or when the
                    // option at X[39] is set. An empty l() always lets them show. If an entry of
                    // l() is an operator function, "operator" appears only with X[39] set.
                    val isOperatorVamped = function.isOperator() &&
                            (function.l().none { (it as kz.x_2).isOperator() } ||
                                    (options.O.e(k00.d0_2.X[39], options) as Boolean))

                    val isInfixVamped = function.isInfix() &&
                            (function.l().none { (it as kz.x_2).isInfix() } ||
                                    (options.O.e(k00.d0_2.X[39], options) as Boolean))

                    renderer.N(builder, function.J(), "tailrec")
                    renderer.N(builder, function.isSuspend(), "suspend")
                    renderer.N(builder, function.isInline(), "inline")
                    renderer.N(builder, isInfixVamped, "infix")
                    renderer.N(builder, isOperatorVamped, "operator")
                } else {
                    renderer.N(builder, function.isSuspend(), "suspend")
                }

                renderer.J(builder, function)

                // The two marker comments are added only when u() is true.
                if (renderer.u()) {
                    if (function.o0()) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
                    }
                    if (function.s0()) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
                    }
                }
            }
            builder.append(renderer.I("fun"))
            builder.append(" ")
            renderer.d0(function.getTypeParameters(), builder, true)
            renderer.V(builder, function)
        }
        renderer.P(function, builder, true)
        renderer.g0(function.U(), function.C(), builder)
        renderer.W(builder, function)

        val renderType = function.getReturnType()
        // With the option at X[10] set, no return type is written. With X[9] false, it is written
        // unless it is null or matches hz.k_2.C against hz.r_2.d. With X[9] true, it is always
        // written, as "[NULL]" when missing.
        if (!(options.l.e(k00.d0_2.X[10], options) as Boolean)) {
            if (!(options.k.e(k00.d0_2.X[9], options) as Boolean) && renderType != null) {
                if (!hz.k_2.C(renderType, hz.r_2.d)) {
                    builder.append(": ")
                    builder.append(renderer.Y(renderType))
                }
            } else {
                builder.append(": ")
                builder.append(if (renderType == null) "[NULL]" else renderer.Y(renderType))
            }
        }
        renderer.i0(function.getTypeParameters(), builder)
    }

    /**
     * The text order is prefix, visibility from i, K, "typealias", name, type parameters, A, then
     * " = " and the type from a1(). typeAlias must also be an x00.m0_2, or the cast throws.
     */
    override fun s(typeAlias: nz.h_2, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = delegate as k00.w_2
        renderer.y(builder, typeAlias, null)
        renderer.h0(typeAlias.i, builder)
        renderer.K(typeAlias, builder)
        builder.append(renderer.I("typealias"))
        builder.append(" ")
        renderer.P(typeAlias, builder, true)
        renderer.d0(typeAlias.p(), builder, false)
        renderer.A(typeAlias, builder)
        builder.append(" = ").append(renderer.Y((typeAlias as x00.m0_2).a1()))
        return fy.i0_2.a
    }

    /**
     * newState replaces an f1_2 or Background.b outright. It replaces an e_2 only when newState.a
     * is larger, so a current a of 2 gives way to 5, but 5 against 5 keeps the current value. A b1
     * is kept as is, and any other value throws fy.n_2.
     */
    fun setState(newState: j5.q1_2) {
        val mutableStateFlow = delegate as x10.m1_2
        var prevValue: Any?
        var superState: Any?
        do {
            prevValue = mutableStateFlow.value
            superState = prevValue as j5.q1_2?
            if (superState !is j5.f1_2 && superState != Background.b) {
                if (superState !is j5.e_2) {
                    if (superState !is j5.b1) {
                        throw fy.n_2()
                    }
                } else if (newState.a > superState.a) {
                    superState = newState
                }
            } else {
                superState = newState
            }
            // The flow stores null as a sentinel object.
            val sentinelNull = y10.c_2.b
            if (prevValue == null) {
                prevValue = sentinelNull
            }
            if (superState == null) {
                superState = sentinelNull
            }
        } while (!mutableStateFlow.j(prevValue, superState))
    }

    override fun t(setter: nz.t0_2, data: Any?): Any? {
        val builder = data as StringBuilder
        renderAccessor(setter, builder, "setter")
        return fy.i0_2.a
    }

    /**
     * Both Boolean arguments to f0 are always true here.
     */
    override fun u(valueParameter: nz.c1, data: Any?): Any? {
        val renderer = delegate as k00.w_2
        renderer.f0(valueParameter, true, data as StringBuilder, true)
        return fy.i0_2.a
    }

    override fun w(data: Any?, descriptor: nz.j0_2): Any? {
        val renderer = delegate as k00.w_2
        renderer.P(descriptor, data as StringBuilder, true)
        return fy.i0_2.a
    }

    override fun x(first: Long, second: Long): Long {
        return 0
    }

    override fun y(function: kz.x_2, data: Any?): Any? {
        renderFunction(function, data as StringBuilder)
        return fy.i0_2.a
    }

    /**
     * Returns true for every instance.
     */
    override fun z(): Boolean {
        return true
    }

    /**
     * Looks up the map stored for descriptor in the ConcurrentHashMap of kind 19 and returns its
     * entry for key. A descriptor with no stored map gives null. key may be null and is passed to
     * the inner map's get as is.
     */
    fun getCached(descriptor: h20.g_2, key: l20.o?): Any? {
        @Suppress("UNCHECKED_CAST")
        val cache = (delegate as ConcurrentHashMap<Any, Any>)[descriptor] as Map<Any?, Any?>?
        return cache?.get(key)
    }
}
