package app.sequences

/**
 * Iterator shared by [GeneratorSequence] (mode 0) and [SubSequence] (mode 1).
 */
class SequenceIterator private constructor(
    val mode: Int,
    val source: SequenceSource,
) : Iterator<Any?> {

    // Mode 0:
    // -2 for initial value not computed yet
    // -1 for next value not computed yet
    //  1 for has next value
    //  0 for end of sequence
    // Mode 1: number of elements consumed from the underlying iterator
    var state = 0

    // Mode 0: the value computed ahead; mode 1: the underlying iterator
    var current: Any? = null

    /**
     * Mode 1 keeps the underlying iterator in current, and state starts at 0 elements consumed.
     */
    constructor(source: SubSequence) : this(1, source) {
        current = source.sequence.iterator()
    }

    /**
     * -2 makes the first computeNext call initialValue rather than nextValue.
     */
    constructor(source: GeneratorSequence) : this(0, source) {
        state = -2
    }

    /**
     * A null value ends the sequence. Once state is 0, hasNext and next never call the generator
     * again.
     */
    fun computeNext() {
        val generator = source as GeneratorSequence
        val value = if (state == -2) {
            generator.initialValue()
        } else {
            generator.nextValue(current!!)
        }
        current = value
        state = if (value == null) 0 else 1
    }

    // Skips the elements before the start index of the sub-sequence.
    private fun drop() {
        val range = source as SubSequence
        val iterator = current as Iterator<*>
        // Stops early if the source runs out before startIndex. Later calls skip the loop because
        // state is already at startIndex or past it.
        while (state < range.startIndex && iterator.hasNext()) {
            iterator.next()
            state++
        }
    }

    override fun hasNext(): Boolean {
        return when (mode) {
            0 -> {
                if (state < 0) {
                    computeNext()
                }
                state == 1
            }
            else -> {
                drop()
                // With startIndex 2 and endIndex 5, the elements at underlying indices 2, 3 and 4
                // are returned.
                state < (source as SubSequence).endIndex && (current as Iterator<*>).hasNext()
            }
        }
    }

    override fun next(): Any? {
        return when (mode) {
            0 -> {
                if (state < 0) {
                    computeNext()
                }
                if (state == 0) {
                    throw NoSuchElementException()
                }
                val res = current
                // The next value is computed only when hasNext or next asks for it, so nextValue
                // runs lazily.
                state = -1
                res
            }
            else -> {
                drop()
                // The underlying iterator is not checked here, so an exhausted source throws from
                // its own next().
                if (state >= (source as SubSequence).endIndex)
                    throw NoSuchElementException()
                state++
                (current as Iterator<*>).next()
            }
        }
    }
}
